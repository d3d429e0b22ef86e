/*
 * Mirrors events from the Android Calendar Provider into the app's reminder store.
 * syncCalendarEvents first maps each calendar id to a CalendarAccountInfo. It then turns each
 * event row into a Reminder, filling in the title, the local start time, a repeat mode from
 * toRepeatMode, the end of repeat and, via loadEarlyReminders, the early reminders. Each Reminder
 * is inserted into ReminderDatabase, updated there, or left alone, and the set of ids it saw goes
 * to repo.removeOrphanCalendarReminders. In all three calendar readers, visibility saved in
 * AppPreferences overrides the provider's VISIBLE flag; that store is keyed by account name and
 * calendar name joined with an underscore. startCalendarSync runs a DeferredAction2 on a worker
 * thread, and removeExcludedDate and the UTC helpers work on the same calendar-sourced reminders.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.fragment.app.FragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class CalendarReminderUtils {


    public static final int STATUS_OK = 0;

    /**
     * Decides whether two early-reminder lists match for the change check in syncCalendarEvents. A
     * list that differs only in early-reminder types, notification ids or UTC millis still counts
     * as the same.
     */
    public static boolean sameEarlyReminders(ArrayList<Reminder.EarlyReminder> a, ArrayList<Reminder.EarlyReminder> b) {
        if (a == b) return true;
        // A null list and an empty list are treated as equal, so a stored reminder without early
        // reminders matches a fresh one that got an empty list.
        boolean emptyA = (a == null || a.isEmpty());
        boolean emptyB = (b == null || b.isEmpty());
        if (emptyA && emptyB) return true;
        if (emptyA != emptyB) return false;
        if (a.size() != b.size()) return false;


        // The comparison is positional and order-sensitive. [A, B] against [B, A] returns false
        // even though the same items are present.
        for (int i = 0; i < a.size(); i++) {
            Reminder.EarlyReminder x = a.get(i);
            Reminder.EarlyReminder y = b.get(i);

            // Null slots match only other null slots at the same index.
            if (x == null && y == null) continue;
            if (x == null || y == null) return false;

            // Compare the reminder label and its date
            if (!Objects.equals(x.getEarly_reminder(), y.getEarly_reminder())) return false;
            // Only the label and the formatted date are compared. loadEarlyReminders gives each
            // item a fresh random notification id on every sync, so comparing ids would make every
            // synced reminder look changed.
            if (!Objects.equals(x.getEarly_reminder_date(), y.getEarly_reminder_date())) return false;
        }
        return true;
    }

    /**
     * Keeps the local wall-clock reading and reinterprets it as UTC. In a zone at UTC+2, an
     * instant shown locally as 10:00 (08:00 UTC) becomes the instant that reads 10:00 in UTC. The
     * result is the input plus two hours, the zone's offset at that instant.
     */
    public static long localToUtcMillis(long localMillis) {
        // Zero is passed through as a "no time" value rather than being shifted by the zone
        // offset.
        if (localMillis == 0) {
            return 0;
        }
        try {

            // The default-zone Calendar supplies the wall-clock fields that are copied across
            // below.
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTimeInMillis(localMillis);


            // getInstance starts at the current time, but every field from YEAR down to
            // MILLISECOND is overwritten, so nothing of the current time survives into the result.
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcCalendar.set(Calendar.YEAR, localCalendar.get(Calendar.YEAR));
            utcCalendar.set(Calendar.MONTH, localCalendar.get(Calendar.MONTH));
            utcCalendar.set(Calendar.DATE, localCalendar.get(Calendar.DATE));
            utcCalendar.set(Calendar.HOUR_OF_DAY, localCalendar.get(Calendar.HOUR_OF_DAY));
            utcCalendar.set(Calendar.MINUTE, localCalendar.get(Calendar.MINUTE));
            utcCalendar.set(Calendar.SECOND, localCalendar.get(Calendar.SECOND));
            utcCalendar.set(Calendar.MILLISECOND, localCalendar.get(Calendar.MILLISECOND));


            long utcMillis = utcCalendar.getTimeInMillis();
            return utcMillis;
        } catch (Exception e) {

            // On any exception the input is returned unchanged, so callers always get a usable
            // value.
            return localMillis;
        }
    }


    /**
     * The inverse of localToUtcMillis: it reads the UTC wall-clock fields and sets them in the
     * default zone. At UTC+2, an instant reading 10:00 UTC becomes 10:00 local, which is 08:00
     * UTC, so the result is the input minus two hours. Around a DST change, a wall-clock time that
     * is skipped or repeated locally is resolved by Calendar's lenient handling.
     */
    public static long utcToLocalMillis(long utcMillis) {
        if (utcMillis == 0) {
            return 0;
        }
        try {

            TimeZone localTz = TimeZone.getDefault();


            // The UTC calendar exposes the input instant as UTC fields for copying.
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcCalendar.setTimeInMillis(utcMillis);


            // Every field is overwritten here too, so the current time that getInstance starts
            // from does not leak into the result.
            Calendar localCalendar = Calendar.getInstance(localTz);
            localCalendar.set(Calendar.YEAR, utcCalendar.get(Calendar.YEAR));
            localCalendar.set(Calendar.MONTH, utcCalendar.get(Calendar.MONTH));
            localCalendar.set(Calendar.DATE, utcCalendar.get(Calendar.DATE));
            localCalendar.set(Calendar.HOUR_OF_DAY, utcCalendar.get(Calendar.HOUR_OF_DAY));
            localCalendar.set(Calendar.MINUTE, utcCalendar.get(Calendar.MINUTE));
            localCalendar.set(Calendar.SECOND, utcCalendar.get(Calendar.SECOND));
            localCalendar.set(Calendar.MILLISECOND, utcCalendar.get(Calendar.MILLISECOND));


            long localMillis = localCalendar.getTimeInMillis();
            String timezoneId = localTz.getID();

            return localMillis;
        } catch (Exception e) {

            // Any failure falls back to the unconverted input.
            return utcMillis;
        }
    }

    /**
     * Builds a map from calendar _ID, read as a string, to account, name and visibility for every
     * calendar the provider returns. Every entry built here has localAccount false; only
     * syncCalendarEvents derives that flag from the account type.
     */
    public static HashMap<String, CalendarAccountInfo> loadCalendarSettings(ContentResolver resolver) {

        HashMap<String, CalendarAccountInfo> settings = new HashMap<>();

        String[] projection = {
                CalendarContract.Calendars._ID, // 0
                CalendarContract.Calendars.NAME, // 1
                CalendarContract.Calendars.ACCOUNT_NAME, // 2
                CalendarContract.Calendars.VISIBLE // 3
        };

        // try-with-resources closes the cursor on every path. A null cursor yields an empty map
        // rather than null.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)) {
            if (cursor == null) {
                return settings;
            }
            while (cursor.moveToNext()) {

                // Columns are looked up by name on each row. A missing column gives -1, and the
                // field then falls back to an empty string or to not visible.
                int idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                int nameIndex = cursor.getColumnIndex(CalendarContract.Calendars.NAME);
                int accountNameIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME);
                int visibleIndex = cursor.getColumnIndex(CalendarContract.Calendars.VISIBLE);


                String id = idIndex != -1 ? cursor.getString(idIndex) : "";
                String calendar_name = nameIndex != -1 ? cursor.getString(nameIndex) : "";
                String account_name = accountNameIndex != -1 ? cursor.getString(accountNameIndex) : "";
                boolean isDeviceCalendar = false;
                boolean isVisible = false;
                if (visibleIndex != -1) {
                    isVisible = cursor.getInt(visibleIndex) == 1;
                }


                // Calendars without a NAME take the account name, which also feeds the preference
                // key below.
                if (calendar_name == null || calendar_name.isEmpty()) {
                    calendar_name = account_name;
                }


                // With account "work" and calendar "Home" the key is "work_Home". An unnamed
                // calendar on account "work" gives "work_work".
                String combinedKey = account_name + "_" + calendar_name;


                // A saved preference for this account and calendar pair wins over the provider's
                // VISIBLE value.
                CalData calendarAccountDetailData = AppPreferences.getInstance().getCalendarAccountDetails().get(combinedKey);
                if (calendarAccountDetailData != null) {
                    isVisible = calendarAccountDetailData.isVisible;
                }

                CalendarAccountInfo info = new CalendarAccountInfo();
                info.calendarName = calendar_name;
                info.accountName = account_name;
                info.visible = isVisible;
                info.localAccount = isDeviceCalendar;

                // A second row with the same id would replace the earlier entry.
                settings.put(id, info);
            }
        } catch (Exception e) {
            // Any exception stops reading, and the entries collected before it are still returned.
            e.getMessage();

        }
        return settings;
    }

    /**
     * Groups the provider's calendars by account name for display. It returns one AccountCalendars
     * per distinct account, each listing that account's CalendarEntry items in provider order.
     */
    public static ArrayList<AccountCalendars> getCalendarGroups(FragmentActivity activity) {

        ContentResolver contentResolver = activity.getContentResolver();

        HashMap<String, AccountCalendars> accountsMap;


        accountsMap = new HashMap<>();

        String[] projection = {
                CalendarContract.Calendars._ID, // 0
                CalendarContract.Calendars.NAME, // 1
                CalendarContract.Calendars.ACCOUNT_NAME, // 2
                CalendarContract.Calendars.ACCOUNT_TYPE, // 3
                CalendarContract.Calendars.VISIBLE // 4
        };

        // No selection or sort is given, so every calendar the provider exposes is read, in its
        // default order.
        Cursor calendarCursor = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                null,
                null,
                null);


        if (calendarCursor != null) {
            while (calendarCursor.moveToNext()) {
                // Columns are read by position, so these indexes must keep matching the order of
                // the projection array above.
                long userCalID = calendarCursor.getLong(0);
                String displayName = calendarCursor.getString(1);
                String accountName = calendarCursor.getString(2);
                String accountType = calendarCursor.getString(3);
                boolean isVisible = calendarCursor.getInt(4) == 1;


                // The same name fallback and preference key as loadCalendarSettings, so both
                // methods resolve the same visibility for a calendar.
                if (displayName == null || displayName.isEmpty()) {
                    displayName = accountName;
                }


                String combinedKey = accountName + "_" + displayName;


                CalData calendarAccountDetailData = AppPreferences.getInstance().getCalendarAccountDetails().get(combinedKey);
                if (calendarAccountDetailData != null) {
                    isVisible = calendarAccountDetailData.isVisible;
                }

                // The first row for an account creates its group; later rows for the same account
                // are appended to that group's list.
                if (accountsMap.containsKey(accountName)) {
                    accountsMap.get(accountName).calendars.add(new CalendarEntry(userCalID, accountName, displayName, isVisible));
                } else {
                    ArrayList<CalendarEntry> list = new ArrayList<>();
                    list.add(new CalendarEntry(userCalID, accountName, displayName, isVisible));
                    accountsMap.put(accountName, new AccountCalendars(accountName, list));
                }


            }
            // The cursor is closed after the loop, and only when the query returned one.
            calendarCursor.close();
        }

        ArrayList<AccountCalendars> accountCalendars = new ArrayList<>();

        // The result follows HashMap iteration order, so accounts are not in any guaranteed order.
        for (Map.Entry<String, AccountCalendars> entry : accountsMap.entrySet()) {
            accountCalendars.add(entry.getValue());
        }
        FontUtils.toJsonSafe(accountCalendars);

        return accountCalendars;
    }

    /**
     * Reads the provider's reminder rows for one event and stores them on r as early reminders,
     * each with a label, a type, a random notification id and an absolute time. It then copies the
     * soonest upcoming one into r's single early-reminder fields. r's task date must already be
     * set, because the absolute times are computed from it.
     */
    public static void loadEarlyReminders(ContentResolver cr, String eventId, Reminder r) {

        ArrayList<Reminder.EarlyReminder> list = new ArrayList<>();
        // Tracks minute offsets already used, so that duplicate provider rows, for example the
        // same offset with different methods, produce one early reminder.
        HashSet<Integer> seenMinutes = new HashSet<>();

        final String[] projection = { CalendarContract.Reminders.MINUTES, CalendarContract.Reminders.METHOD };
        // The event id is bound as a selection argument rather than concatenated into the query.
        final String where = CalendarContract.Reminders.EVENT_ID + " = ?";
        final String[] args = { eventId };

        try (Cursor c = cr.query(CalendarContract.Reminders.CONTENT_URI, projection, where, args, null)) {
            if (c != null) {
                int minIdx = c.getColumnIndex(CalendarContract.Reminders.MINUTES);
                while (c.moveToNext()) {
                    // A missing MINUTES column yields -1, which the next check then skips.
                    int minutes = minIdx != -1 ? c.getInt(minIdx) : -1;

                    // negative offsets are skipped, except -540
                    if (minutes < 0 && minutes != -540) continue;

                    // HashSet.add returns false for a repeat, so only the first row with a given
                    // offset is kept.
                    if (!seenMinutes.add(minutes)) continue;

                    String label = ReminderUtils.getEarlyReminderLabel(minutes);
                    String earlyReminderDate = null;
                    long earlyReminderDateUtc = 0;


                    // Without a task date the early reminder keeps a null date and 0 millis, and
                    // it is then never chosen by time below.
                    if (r.getTask_date() != null) {
                        try {
                            Date taskDate = DateFormats.TASK_DATE_FORMAT.parse(r.getTask_date());
                            if (taskDate != null) {
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(taskDate);

                                // Preset labels get their offset from
                                // CreateReminderSheet.applyPresetOffset. Any other label subtracts
                                // the raw minutes, so 45 minutes on a 10:00 task gives 09:15.
                                switch (label) {
                                    case "On the day, 9 AM":
                                    case "3 months before, 9 AM":
                                    case "1 month before, 9 AM":
                                    case "1 Week before, 9 AM":
                                    case "6 months before, 9 AM":
                                    case "15 minutes before":
                                    case "30 minutes before":
                                    case "2 Weeks before, 9 AM":
                                    case "2 days before, 9 AM":
                                    case "2 hours before":
                                    case "Day before, 5 PM":
                                    case "Day before, 9 AM":
                                    case "1 hour before":
                                    case "5 minutes before":
                                    case "10 minutes before":
                                        CreateReminderSheet.applyPresetOffset(cal, label);
                                        break;
                                    default:
                                        cal.add(Calendar.MINUTE, -minutes);
                                        break;
                                }

                                // Seconds and milliseconds are zeroed so the stored time falls on
                                // a whole minute.
                                cal.set(Calendar.SECOND, 0);
                                cal.set(Calendar.MILLISECOND, 0);

                                // These epoch millis come from the default-zone Calendar, and the
                                // string uses the same task-date format as the reminder itself.
                                earlyReminderDateUtc = cal.getTimeInMillis();
                                earlyReminderDate = DateFormats.TASK_DATE_FORMAT.format(cal.getTime());
                            }
                        } catch (Exception e) {
                            // A parse or offset failure leaves this early reminder with no date
                            // and zero millis, but it is still added to the list.
                            e.getMessage();
                        }
                    }


                    // The notification id is random, so each load gives a different id;
                    // sameEarlyReminders therefore ignores ids.
                    int notificationId = Math.abs(UUID.randomUUID().hashCode());

                    // The type uses the same preset label list as the offset switch above, so
                    // preset offsets and PRESET types always agree.
                    Reminder.EarlyReminderType type =
                            switch (label) {
                                case "On the day, 9 AM",
                                        "3 months before, 9 AM",
                                        "1 month before, 9 AM",
                                        "1 Week before, 9 AM",
                                        "6 months before, 9 AM",
                                        "15 minutes before",
                                        "30 minutes before",
                                        "2 Weeks before, 9 AM",
                                        "2 days before, 9 AM",
                                        "2 hours before",
                                        "Day before, 5 PM",
                                        "Day before, 9 AM",
                                        "1 hour before",
                                        "5 minutes before",
                                        "10 minutes before" -> Reminder.EarlyReminderType.PRESET;
                                default -> Reminder.EarlyReminderType.CUSTOM;
                            };

                    list.add(new Reminder.EarlyReminder(label, type, notificationId, earlyReminderDate, earlyReminderDateUtc));
                }
            }
        } catch (Exception e) {
            e.getMessage();

        }

        // The list is stored even when the query failed or returned nothing, so r never keeps
        // early reminders from an earlier load.
        r.setEarly_reminders(list);


        // Picks one representative early reminder for r's single-value fields.
        if (!list.isEmpty()) {
            Reminder.EarlyReminder soonest = null;
            long now = System.currentTimeMillis();
            long soonestMillis = Long.MAX_VALUE;
            // A taskDateTime of 0 means the task date is missing or unparsable, and the upper
            // bound on candidates is then dropped.
            long taskDateTime = 0;

            try {
                String taskDateStr = r.getTask_date();
                if (taskDateStr != null && !taskDateStr.isEmpty()) {
                    taskDateTime = Objects.requireNonNull(DateFormats.TASK_DATE_FORMAT.parse(taskDateStr)).getTime();
                }
            } catch (Exception ignored) {
            }

            for (Reminder.EarlyReminder e : list) {
                long millis = e.getEarly_reminder_date_utc();
                // A candidate must be in the future, earlier than the current best and before the
                // task. With the task at 10:00, now 08:30, and reminders at 09:00 and 09:45, the
                // 09:00 reminder wins.
                if (millis > now && millis < soonestMillis && (taskDateTime == 0 || millis < taskDateTime)) {
                    soonestMillis = millis;
                    soonest = e;
                }
            }

            // If no reminder qualifies, for example when all of them are already past, the first
            // one in provider order is used.
            if (soonest == null) soonest = list.get(0);

            r.setEarly_reminder(soonest.getEarly_reminder());
            r.setEarly_reminder_date(soonest.getEarly_reminder_date());
            r.setEarly_reminder_notification_id(soonest.getEarly_reminder_notification_id());
            r.setEarlyReminderDateUtc(soonest.getEarly_reminder_date_utc());
        } else {
            // An empty list resets r to the "None" state with no date, id 0 and zero millis.
            r.setEarly_reminder("None");
            r.setEarly_reminder_date(null);
            r.setEarly_reminder_notification_id(0);
            r.setEarlyReminderDateUtc(0);
        }
    }

    /**
     * Reconciles calendar-sourced reminders for one date against eventIdList, the event ids that
     * should be present on that date. An absent one-off reminder is deleted. An absent repeating
     * reminder is deleted if its event is gone from the provider, or has this date added to its
     * excluded dates otherwise. A repeating reminder that is present gets this date removed from
     * its exclusions. eventIdList must be non-null, or the first qualifying reminder throws and
     * the outer catch ends the method.
     */
    public static void removeExcludedDate(FragmentActivity activity, ContentResolver contentResolver, ReminderDatabase repo, Date targetDate, HashSet<String> eventIdList) {
        if (activity == null || targetDate == null) return;

        Objects.toString(eventIdList);
        targetDate.toString();
        try {
            // The date key uses ReminderSheetFragment.DATE_FORMAT, and the same string is stored
            // in and matched against each excluded-dates list.
            String dateKey = ReminderSheetFragment.DATE_FORMAT.format(targetDate);
            ArrayList<Reminder> remindersForDate = repo.getRemindersForDate(dateKey);

            if (remindersForDate.isEmpty()) return;

            for (Reminder reminder : remindersForDate) {
                if (reminder == null) continue;


                // Only reminders tagged as calendar and also flagged as coming from the calendar
                // are touched; all other reminders on that date are left alone.
                if (reminder.getTag_id() != TagType.calendar || !reminder.isFromCalendar()) continue;

                String reminderId = reminder.getReminder_id();
                if (reminderId == null || reminderId.isEmpty()) continue;

                // A null mode or "None", compared case-insensitively, counts as non-repeating.
                boolean isRepeating = reminder.getRepeatReminderMode() != null && !reminder.getRepeatReminderMode().equalsIgnoreCase("None");


                if (!eventIdList.contains(reminderId)) {

                    if (!isRepeating) {
                        // A one-off reminder whose event is not in the list for this date is
                        // removed outright.
                        repo.deleteReminder(reminder, reminderId);
                        reminder.getTitle();
                    } else {
                        // Check if the event still exists in the Android Calendar Provider
                        boolean eventExistsInProvider = false;
                        if (!reminderId.isEmpty()) {
                            try {
                                String[] projection = {CalendarContract.Events._ID};
                                String selection = CalendarContract.Events._ID + " = ?";
                                String[] selectionArgs = {reminderId};

                                boolean found = false;
                                // Looks up the event by _ID. Any returned row means the series
                                // still exists in the provider.
                                try (Cursor cursor = contentResolver.query(
                                        CalendarContract.Events.CONTENT_URI,
                                        projection, selection, selectionArgs, null)) {
                                    if (cursor != null && cursor.getCount() > 0) {
                                        found = true;
                                    }
                                }
                                // A query failure leaves eventExistsInProvider false, which then
                                // deletes the reminder below.
                                eventExistsInProvider = found;
                            } catch (Exception e) {
                                e.getMessage();

                            }
                        }

                        if (!eventExistsInProvider) {
                            // Event no longer exists in the provider, so delete the reminder
                            repo.deleteReminder(reminder, reminderId);
                            reminder.getTitle();
                            continue;
                        }
                        // Event still exists: exclude this date from the repeating reminder

                        ArrayList<String> excluded = reminder.getExcludedDates();
                        // A reminder without an exclusion list gets a new one, which is attached
                        // only when this date is actually added.
                        if (excluded == null) excluded = new ArrayList<>();

                        boolean newlyExcluded = false;

                        // The date is added at most once, and the database is written only when
                        // the list changed, so repeated calls for the same date do nothing.
                        if (!excluded.contains(dateKey)) {
                            excluded.add(dateKey);
                            reminder.setExcludedDates(excluded);
                            newlyExcluded = true;
                        }

                        if (newlyExcluded) {
                            // The reminder is stored again as JSON with its new exclusions; the
                            // date argument is passed as null.
                            repo.updateReminderDateAndJson(reminderId, null, JsonUtils.getInstance().toJson(reminder), reminder);
                            reminder.getTitle();
                        }
                    }
                } else {


                    // The event is present on this date again, so a previous exclusion of the date
                    // is undone and saved.
                    if (isRepeating && reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(dateKey)) {
                        reminder.getExcludedDates().remove(dateKey);
                        repo.updateReminderDateAndJson(reminderId, null, JsonUtils.getInstance().toJson(reminder), reminder);
                        reminder.getTitle();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the whole pass; reminders processed before it keep their changes.
            e.getMessage();

            e.printStackTrace();
        }
    }

    /**
     * True only when the rule's BYDAY lists exactly one day equal to day, compared
     * case-insensitively. "FREQ=WEEKLY;BYDAY=MO" with "MO" gives true, while "BYDAY=MO,WE" gives
     * false for every day.
     */
    public static boolean containsWeekday(String rrule, String day) {
        if (rrule == null || rrule.isEmpty()) return false;
        String byday = null;
        // The "BYDAY=" prefix is matched case-sensitively, and only the first BYDAY part is
        // considered.
        for (String part : rrule.split(";")) {
            if (part.startsWith("BYDAY=")) {
                byday = part.substring("BYDAY=".length());
                break;
            }
        }
        if (byday == null) return false;
        String[] days = byday.split(",");
        return days.length == 1 && days[0].trim().equalsIgnoreCase(day);
    }

    /**
     * Runs a full provider-to-database sync. Calendars are read into accountMap, then every event
     * row becomes a Reminder, exception instances are folded into their parent's exclusions, and
     * each result is inserted or updated. Finally the seen ids go to orphan removal, the scheduler
     * is refreshed, and when isFromManual is false an ErrorRunnable(8) is posted to the main
     * thread. isFrom is passed only into the analytics bundle for new reminders.
     */
    public static void syncCalendarEvents(FragmentActivity activity, String isFrom, boolean isFromManual) {
        ContentResolver contentResolver = activity.getContentResolver();
        HashMap<String, CalendarAccountInfo> accountMap = new HashMap<>();


        String[] projection = {
                CalendarContract.Calendars._ID, // 0
                CalendarContract.Calendars.NAME, // 1
                CalendarContract.Calendars.ACCOUNT_NAME, // 2
                CalendarContract.Calendars.ACCOUNT_TYPE, // 3
                CalendarContract.Calendars.VISIBLE // 4
        };
        // A null calendar cursor returns before any event is read, so nothing is synced, removed
        // or rescheduled.
        try (Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {

                int idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                int nameIndex = cursor.getColumnIndex(CalendarContract.Calendars.NAME);
                int accountIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME);
                int typeIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE);
                int visibleIndex = cursor.getColumnIndex(CalendarContract.Calendars.VISIBLE);


                String id = idIndex != -1 ? cursor.getString(idIndex) : "";
                String calendar_name = nameIndex != -1 ? cursor.getString(nameIndex) : "";
                String account_name = accountIndex != -1 ? cursor.getString(accountIndex) : "";
                String account_type = typeIndex != -1 ? cursor.getString(typeIndex) : "";
                boolean isVisible = false;
                if (visibleIndex != -1) {
                    isVisible = cursor.getInt(visibleIndex) == 1;
                }


                if (calendar_name == null || calendar_name.isEmpty()) {
                    calendar_name = account_name;
                }


                String combinedKey = account_name + "_" + calendar_name;


                CalData calendarAccountDetailData = AppPreferences.getInstance().getCalendarAccountDetails().get(combinedKey);
                if (calendarAccountDetailData != null) {
                    isVisible = calendarAccountDetailData.isVisible;
                }

                // A calendar counts as on-device when its account type is "LOCAL" or "PHONE" in
                // any case, or when it is null or empty. That flag later decides whether deleted
                // events are skipped.
                boolean isDeviceCalendar = "LOCAL".equalsIgnoreCase(account_type) || "LOCAL".equalsIgnoreCase(account_type) || "PHONE".equalsIgnoreCase(account_type) || account_type == null || account_type.isEmpty();

                // Entries are keyed by calendar _ID as a string, matching the CALENDAR_ID string
                // read from each event row.
                accountMap.put(id, new CalendarAccountInfo(calendar_name, account_name, isVisible, isDeviceCalendar));
            }
        } catch (Exception e) {
            e.getMessage();

        }
        FontUtils.toJsonSafe(accountMap);


        // Events are read in ascending DTSTART order. That sets the order in which colors are
        // handed out and reminders are processed.
        try (Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{
                CalendarContract.Events._ID, // 0
                CalendarContract.Events.TITLE, // 1
                CalendarContract.Events.DTSTART, // 2
                CalendarContract.Events.DTEND, // 3
                CalendarContract.Events.ALL_DAY, // 4
                CalendarContract.Events.RRULE, // 5
                CalendarContract.Events.CALENDAR_ID, // 6
                CalendarContract.Events.EVENT_TIMEZONE, // 7
                CalendarContract.Events.HAS_ALARM, // 8
                CalendarContract.Events.ORIGINAL_ID, // 9
                CalendarContract.Events.ORIGINAL_INSTANCE_TIME, // 10
                CalendarContract.Events.DELETED, // 11
                CalendarContract.Events.STATUS // 12
        }, null, null, CalendarContract.Events.DTSTART + " ASC")) {


            // A null event cursor ends the sync before any database change.
            if (cursor == null) {
                return;
            }
            ArrayList<Reminder> reminders = new ArrayList<>();

            // Each new reminder takes the next of seven color strings in turn.
            ArrayList<String> colors = new ArrayList<>();
            colors.add("#BAF0EF");
            colors.add("#FACCEB");
            colors.add("#D5D8FF");
            colors.add("#D0DEAE");
            colors.add("#F5D3CD");
            colors.add("#E7C6F0");
            colors.add("#F2E4BB");


            // Shuffling means the first event does not always get the same color on different
            // syncs.
            Collections.shuffle(colors);
            int colorIndex = 0;

            ReminderDatabase repo = new ReminderDatabase(activity);
            // Maps a parent event id to the "d-MMMM-yyyy" dates of its modified or cancelled
            // instances. This is filled during the loop and applied only after it.
            HashMap<String, ArrayList<String>> allExceptionsMap = new HashMap<>();
            SimpleDateFormat exDatFmt = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
            while (cursor.moveToNext()) {

                Reminder reminder = new Reminder();

                // This random id is kept only for new reminders; a changed existing reminder takes
                // the stored id back below.
                reminder.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));

                reminder.setTag_id(TagType.calendar);
                reminder.setFromCalendar(true);
                reminder.setCarryForward(false);

                // The index wraps after the seventh color, so the eighth event reuses the first
                // color.
                reminder.setColor(colors.get(colorIndex));
                colorIndex++;
                if (colorIndex == colors.size()) {
                    colorIndex = 0;
                }


                int eventIdIdx = cursor.getColumnIndex(CalendarContract.Events._ID);
                int titleIdx = cursor.getColumnIndex(CalendarContract.Events.TITLE);
                int dtStartIdx = cursor.getColumnIndex(CalendarContract.Events.DTSTART);
                int allDayIdx = cursor.getColumnIndex(CalendarContract.Events.ALL_DAY);
                int rruleIdx = cursor.getColumnIndex(CalendarContract.Events.RRULE);
                int calendarIdIdx = cursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID);
                int tzIdx = cursor.getColumnIndex(CalendarContract.Events.EVENT_TIMEZONE);
                int hasAlarmIdx = cursor.getColumnIndex(CalendarContract.Events.HAS_ALARM);
                int originalIdIdx = cursor.getColumnIndex(CalendarContract.Events.ORIGINAL_ID);
                int originalInstanceTimeIdx = cursor.getColumnIndex(CalendarContract.Events.ORIGINAL_INSTANCE_TIME);
                int statusIdx = cursor.getColumnIndex(CalendarContract.Events.STATUS);
                int deletedIdx = cursor.getColumnIndex(CalendarContract.Events.DELETED);

                String originalEventId = (originalIdIdx != -1) ? cursor.getString(originalIdIdx) : null;
                long originalInstanceTime = (originalInstanceTimeIdx != -1) ? cursor.getLong(originalInstanceTimeIdx) : 0;
                int status = (statusIdx != -1) ? cursor.getInt(statusIdx) : CalendarContract.Events.STATUS_CONFIRMED;

                // A row with an ORIGINAL_ID is a single-instance exception of a recurring event.
                boolean isExceptionException = (originalEventId != null && !originalEventId.isEmpty());
                String eventTz = (tzIdx != -1) ? cursor.getString(tzIdx) : null;
                // The original instance date is recorded against the parent. The exception row
                // itself continues and can still become a reminder of its own.
                if (isExceptionException) {

                    long exactExceptionMillis = originalInstanceTime;
                    // Only an event whose zone id is "UTC", compared case-insensitively, has its
                    // instance time shifted; any other zone uses the provider millis as they are.
                    if (eventTz != null && eventTz.equalsIgnoreCase("UTC")) {
                        exactExceptionMillis = utcToLocalMillis(originalInstanceTime);
                    }
                    String exDateStr = exDatFmt.format(new Date(exactExceptionMillis));
                    ArrayList<String> exList = allExceptionsMap.get(originalEventId);
                    if (exList == null) {
                        exList = new ArrayList<>();
                        allExceptionsMap.put(originalEventId, exList);
                    }
                    exList.add(exDateStr);
                }

                // Skip cancelled events
                if (status == CalendarContract.Events.STATUS_CANCELED) {
                    // The exception bookkeeping above runs first, so a cancelled instance still
                    // excludes its date from the parent series while producing no reminder itself.
                    String title = cursor.getString(titleIdx);
                    continue;
                }

                String eventId = (eventIdIdx != -1) ? cursor.getString(eventIdIdx) : "";
                String calendarId = (calendarIdIdx != -1) ? cursor.getString(calendarIdIdx) : "";
                // info is null when the event's calendar was not read above, and the reminder then
                // keeps its default account, name and visibility.
                CalendarAccountInfo info = accountMap.get(calendarId);

                boolean isDeleted = deletedIdx != -1 && cursor.getInt(deletedIdx) == 1;
                // Deleted rows are skipped only for on-device calendars; deleted rows from other
                // calendars continue to be processed.
                if (info != null && info.localAccount && isDeleted) {
                    continue;
                }

                String title = (titleIdx != -1) ? cursor.getString(titleIdx) : "";
                // Events without a title never become reminders.
                if (title == null || title.isEmpty()) {
                    continue;
                }

                long endTime = 0;
                if (dtStartIdx != -1) {
                    // Despite its name, endTime holds DTSTART here; DTEND is never read.
                    endTime = cursor.getLong(dtStartIdx);
                }

                // ALL_DAY counts as true for any non-zero value.
                boolean allDay = (allDayIdx != -1) && cursor.getInt(allDayIdx) != 0;

                String rrule = (rruleIdx != -1) ? cursor.getString(rruleIdx) : null;


                boolean hasAlarm = hasAlarmIdx != -1 && cursor.getInt(hasAlarmIdx) == 1;


                if (info != null) {
                    reminder.setCalendarAccount(info.accountName);
                    reminder.setCalendarName(info.calendarName);
                    reminder.setVisible(info.visible);
                }
                reminder.setReminder_id(eventId);
                // The provider event id serves as both the reminder id and the external id. Later
                // lookups, exclusions and orphan removal all key on it.
                reminder.setExternalReminderId(eventId);
                reminder.setTitle(title);
                reminder.setAllDayTask(allDay);
                // toRepeatMode always returns a non-null mode, which the "None" checks further
                // down rely on.
                reminder.setRepeatReminderMode(toRepeatMode(rrule));

                reminder.getReminder_id();
                reminder.getExternalReminderId();
                reminder.getRepeatReminderMode();

                // Apply UTC-to-local conversion for task_date storage if event is in UTC
                long startTime = endTime;
                // startTime is the value stored as the task date. For UTC events it carries the
                // wall-clock shift from utcToLocalMillis.
                if (eventTz != null && eventTz.equalsIgnoreCase("UTC")) {
                    startTime = utcToLocalMillis(endTime);
                }

                reminder.getTitle();
                DateFormats.TASK_DATE_FORMAT.format(endTime);
                DateFormats.TASK_DATE_FORMAT.format(startTime);
                reminder.getRepeatReminderMode();

                // The task date must be set before loadEarlyReminders below, because
                // early-reminder times are computed from it.
                reminder.setTask_date(DateFormats.TASK_DATE_FORMAT.format(startTime));


                // The end of repeat is worked out only for rules whose frequency, in upper case,
                // is daily, weekly, monthly or yearly.
                if (rrule != null && rrule.toUpperCase().contains("FREQ=DAILY") || rrule != null && rrule.toUpperCase().contains("FREQ=WEEKLY") || rrule != null && rrule.toUpperCase().contains("FREQ=MONTHLY") || rrule != null && rrule.toUpperCase().contains("FREQ=YEARLY")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

                    boolean isWeekly = rrule.toUpperCase().contains("FREQ=WEEKLY");
                    boolean isMonthly = rrule.toUpperCase().contains("FREQ=MONTHLY");
                    boolean isYearly = rrule.toUpperCase().contains("FREQ=YEARLY");

                    // When a rule has UNTIL, COUNT is not looked at.
                    if (rrule.toUpperCase().contains("UNTIL=")) {

                        try {
                            String untilStr = null;
                            String[] rrulePartsTemp = rrule.split(";");
                            for (String part : rrulePartsTemp) {
                                if (part.toUpperCase().startsWith("UNTIL=")) {
                                    // Takes the text after the first "=", so
                                    // "UNTIL=20250131T000000Z" gives "20250131T000000Z".
                                    untilStr = part.split("=")[1];
                                    break;
                                }
                            }

                            if (untilStr != null) {


                                Date parsedDate = null;
                                // SimpleDateFormat.parse ignores trailing text. The patterns
                                // therefore run from longest to shortest, so a full timestamp is
                                // not cut down to its date by the date-only pattern.
                                SimpleDateFormat[] parsers = {new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault()), new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()), new SimpleDateFormat("yyyyMMdd", Locale.getDefault())};
                                for (SimpleDateFormat parser : parsers) {
                                    try {
                                        if (parser.toPattern().endsWith("'Z'")) {
                                            // Only the pattern with the literal Z is read as UTC;
                                            // the other two patterns use the default zone.
                                            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                                        }
                                        parsedDate = parser.parse(untilStr);
                                        if (parsedDate != null) break;
                                    } catch (ParseException ignored) {
                                    }
                                }
                                if (parsedDate != null) {
                                    Calendar untilCal = Calendar.getInstance();
                                    untilCal.setTime(parsedDate);

                                    // One day is added to the UNTIL date, so an UNTIL of 31
                                    // January is stored as an end date of 1 February.
                                    untilCal.add(Calendar.DAY_OF_MONTH, 1);

                                    reminder.setEndDateForRepeat(dateFormat.format(untilCal.getTimeInMillis()));
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();

                        }

                    } else if (rrule.toUpperCase().contains("COUNT=")) {

                        // Works out an end date from COUNT, INTERVAL and, for weekly rules, the
                        // number of BYDAY days. The result is one day past the last occurrence,
                        // except for weekly rules, which add whole weeks.
                        try {
                            int count = 0;
                            int interval = 1;
                            int weeklyDays = 1;
                            String[] rrulePartsTemp = rrule.split(";");
                            for (String part : rrulePartsTemp) {
                                String upperPart = part.toUpperCase();
                                if (upperPart.startsWith("COUNT=")) {
                                    // A non-numeric COUNT or INTERVAL throws here, and the catch
                                    // below leaves no end date.
                                    count = Integer.parseInt(part.split("=")[1]);
                                } else if (upperPart.startsWith("INTERVAL=")) {
                                    interval = Integer.parseInt(part.split("=")[1]);
                                } else if (upperPart.startsWith("BYDAY=") && isWeekly) {
                                    String byDayStr = part.split("=")[1]; // MO,TU,WE etc.
                                    // Only for weekly rules: "BYDAY=MO,WE,FR" gives 3 occurrences
                                    // per week.
                                    weeklyDays = byDayStr.split(",").length;
                                }
                            }
                            if (count > 0) {
                                if (weeklyDays < 1) weeklyDays = 1;
                                Calendar calc = Calendar.getInstance();
                                calc.setTimeInMillis(startTime);
                                if (isWeekly) {
                                    // For COUNT=6 with BYDAY=MO,WE,FR and INTERVAL=1, ceil(6/3)=2,
                                    // so the end is two weeks after the start.
                                    int totalWeeks = (int) Math.ceil((double) count / weeklyDays);
                                    calc.add(Calendar.WEEK_OF_YEAR, totalWeeks * interval);
                                } else if (isMonthly) {
                                    // For COUNT=3 with INTERVAL=2 starting 10 March, four months
                                    // are added to reach 10 July, then one day to give 11 July.
                                    calc.add(Calendar.MONTH, (count - 1) * interval);
                                    calc.add(Calendar.DAY_OF_MONTH, 1);
                                } else if (isYearly) {
                                    calc.add(Calendar.YEAR, (count - 1) * interval);
                                    calc.add(Calendar.DAY_OF_MONTH, 1);
                                } else { // Daily
                                    // For COUNT=5 with INTERVAL=1 starting 1 January, five days
                                    // are added, giving 6 January, the day after the fifth
                                    // occurrence.
                                    calc.add(Calendar.DAY_OF_MONTH, (count - 1) * interval + 1);
                                }
                                reminder.setEndDateForRepeat(dateFormat.format(calc.getTimeInMillis()));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The provider's reminder table is queried only for events flagged as having an
                // alarm and with a non-empty id.
                if (hasAlarm) {
                    if (!eventId.isEmpty()) {
                        loadEarlyReminders(contentResolver, eventId, reminder);
                    }
                }
                reminders.add(reminder);
            }

            reminders.size();
            FontUtils.toJsonSafe(reminders);

            // Exclusions are applied after every row is read, because exception rows can come
            // before or after their parent in DTSTART order.
            for (Reminder reminder : reminders) {
                if (allExceptionsMap.containsKey(reminder.getReminder_id())) {
                    reminder.setExcludedDates(allExceptionsMap.get(reminder.getReminder_id()));
                }
            }

            AppPreferences.getInstance().getAppReminderCount();


            // Collects every id seen in this sync so that removeOrphanCalendarReminders receives
            // the full current set.
            HashSet<String> eventIds = new HashSet<>();

            for (Reminder r : reminders) {
                if (r.getReminder_id() != null && !r.getReminder_id().isEmpty()) {
                    eventIds.add(r.getReminder_id());
                }

                // Stored and fresh versions are matched by provider event id.
                Reminder oldReminder = repo.getReminderById(r.getReminder_id());


                if (oldReminder != null) {

                    // If the title, task date, repeat mode, all-day flag, exclusions, end of
                    // repeat, early reminder label, early-reminder list and visibility all match,
                    // the stored reminder is left as it is.
                    if (Objects.equals(oldReminder.getTitle(), r.getTitle()) && Objects.equals(oldReminder.getTask_date(), r.getTask_date()) && Objects.equals(oldReminder.getRepeatReminderMode(), r.getRepeatReminderMode()) && Objects.equals(oldReminder.getAllDayTask(), r.getAllDayTask()) && Objects.equals(oldReminder.getExcludedDates(), r.getExcludedDates()) && Objects.equals(oldReminder.getEndDateForRepeat(), r.getEndDateForRepeat()) && Objects.equals(oldReminder.getEarly_reminder(), r.getEarly_reminder()) && CalendarReminderUtils.sameEarlyReminders(oldReminder.getEarly_reminders(), r.getEarly_reminders()) && oldReminder.isVisible() == r.isVisible()) {
                        r.getTitle();
                    } else {
                        // The stored notification id and color are kept, so a changed event keeps
                        // its notification identity and look across syncs.
                        r.setNotification_id(oldReminder.getNotification_id());
                        r.setColor(oldReminder.getColor());
                        String task_date = null;
                        // Only non-repeating reminders get a date column value, reformatted from
                        // the task-date format to ReminderSheetFragment.DATE_FORMAT. Repeating
                        // ones pass null.
                        if (r.getRepeatReminderMode().equals("None")) {
                            Date date = DateFormats.TASK_DATE_FORMAT.parse(r.getTask_date());
                            task_date = ReminderSheetFragment.DATE_FORMAT.format(Objects.requireNonNull(date));
                        }
                        repo.updateReminderDateAndJson(r.getReminder_id(), task_date, JsonUtils.getInstance().toJson(r), r);
                    }

                } else {
                    FontUtils.toJsonSafe(r);
                    String date = null;
                    if (r.getRepeatReminderMode().equals("None")) {
                        // A task date that cannot be parsed throws here and, through the outer
                        // catch, ends the rest of the sync.
                        Date datetime = DateFormats.TASK_DATE_FORMAT.parse(r.getTask_date());
                        date = ReminderSheetFragment.DATE_FORMAT.format(datetime);
                    }
                    repo.insertReminder(date, JsonUtils.getInstance().toJson(r), r.getReminder_id(), r);
                    // Each newly inserted reminder logs one "add_reminders" event carrying the
                    // calendar reminder type and isFrom.
                    Bundle reminder = new Bundle();
                    reminder.putString("reminder_type", TagType.calendar.toString());
                    reminder.putString("is_from", isFrom);
                    Analytics2.getDefaultInstance().logAnalyticsEvent(reminder, "add_reminders");
                }
            }


            // Runs only after every reminder has been inserted or updated, using the ids gathered
            // above.
            repo.removeOrphanCalendarReminders(activity, eventIds);


            // The main-thread post is made only for syncs that were not started manually.
            if (!isFromManual) {
                new Handler(Looper.getMainLooper()).post(new ErrorRunnable(8));
            }
            // Scheduling is refreshed after the database writes, so it works from the reminders
            // just stored.
            ReminderScheduler scheduler = new ReminderScheduler(activity);
            scheduler.refreshReminders();

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }


    /**
     * Maps an RRULE to a fixed mode name: "None", "Daily", "Weekly", "Fortnightly", "Weekdays",
     * "Weekends", "Monthly" or "Yearly". Any other rule becomes "CUSTOM;" followed by the whole
     * rule. A null rule, or one whose frequency is not matched, gives "None".
     */
    public static String toRepeatMode(String rrule) {
        if (rrule == null) return "None";

        boolean isCustomRecurrence = false;
        String[] parts = rrule.split(";");
        for (String part : parts) {
            String trimmed = part.trim().toUpperCase(Locale.US);
            // A rule with an end, either UNTIL or COUNT in any case, is always custom, whatever
            // its frequency.
            if (trimmed.startsWith("UNTIL=") || trimmed.startsWith("COUNT=")) {
                isCustomRecurrence = true;
                break;
            }
        }

        // Frequency and INTERVAL checks here are case-sensitive, unlike the upper-cased checks in
        // syncCalendarEvents.
        if (rrule.contains("FREQ=DAILY")) {
            if (isCustomRecurrence) return "CUSTOM;" + rrule;

            if (rrule.contains("INTERVAL")) {
                int interval = 1;
                String[] rruleParts = rrule.split(";");
                for (String part : rruleParts) {
                    if (part.startsWith("INTERVAL=")) {
                        // A non-numeric INTERVAL throws NumberFormatException out of this method.
                        interval = Integer.parseInt(part.substring("INTERVAL=".length()).trim());
                        break;
                    }
                }
                if (interval != 1) return "CUSTOM;" + rrule;
                return "Daily";
            }
            return "Daily";
        } else if (rrule.contains("FREQ=WEEKLY")) {
            if (isCustomRecurrence) return "CUSTOM;" + rrule;

            int interval = 1;
            String[] rruleParts = rrule.split(";");
            for (String part : rruleParts) {
                if (part.startsWith("INTERVAL=")) {
                    interval = Integer.parseInt(part.substring("INTERVAL=".length()).trim());
                    break;
                }
            }

            // Without BYDAY, INTERVAL alone decides: 1 gives "Weekly", 2 gives "Fortnightly", and
            // any other value is custom.
            boolean hasByDay = false;
            for (String part : rruleParts) {
                if (part.startsWith("BYDAY=")) {
                    hasByDay = true;
                    break;
                }
            }
            if (!hasByDay) {
                if (interval == 1) return "Weekly";
                if (interval == 2) return "Fortnightly";
                return "CUSTOM;" + rrule;
            }

            // Each flag is true only for a single-day BYDAY on that day, so all seven stay false
            // whenever BYDAY lists two or more days.
            boolean sunday = containsWeekday(rrule, "SU");
            boolean monday = containsWeekday(rrule, "MO");
            boolean tuesday = containsWeekday(rrule, "TU");
            boolean wednesday = containsWeekday(rrule, "WE");
            boolean thursday = containsWeekday(rrule, "TH");
            boolean friday = containsWeekday(rrule, "FR");
            boolean saturday = containsWeekday(rrule, "SA");

            // Multi-day BYDAY is named only for the exact strings "MO,TU,WE,TH,FR", giving
            // "Weekdays", or "SA,SU", giving "Weekends", with interval 1. "SU,SA" or a different
            // day order is custom.
            if (!sunday && !monday && !tuesday && !wednesday && !thursday && !friday && !saturday) {
                if (interval == 1) {
                    String byDayVal = "";
                    for (String part : rruleParts) {
                        if (part.startsWith("BYDAY=")) {
                            byDayVal = part.substring("BYDAY=".length()).trim();
                            break;
                        }
                    }
                    if (byDayVal.equals("MO,TU,WE,TH,FR")) return "Weekdays";
                    if (byDayVal.equals("SA,SU")) return "Weekends";
                    return "CUSTOM;" + rrule;
                }
                return "CUSTOM;" + rrule;
            }

            // A single-day BYDAY is treated like plain weekly: "FREQ=WEEKLY;INTERVAL=2;BYDAY=TU"
            // gives "Fortnightly".
            if (interval == 1) return "Weekly";
            if (interval == 2) return "Fortnightly";
            return "CUSTOM;" + rrule;
        } else if (rrule.contains("FREQ=MONTHLY")) {
            // A monthly rule is "Monthly" only with no end, an interval of 1 and no BYDAY.
            boolean isCustom = isCustomRecurrence;
            if (!isCustom && rrule.contains("INTERVAL")) {
                String[] rruleParts = rrule.split(";");
                for (String part : rruleParts) {
                    if (part.startsWith("INTERVAL=")) {
                        int interval = Integer.parseInt(part.substring("INTERVAL=".length()).trim());
                        if (interval != 1) isCustom = true;
                        break;
                    }
                }
            }
            // Monthly rules with BYDAY are treated as custom.
            if (!isCustom) {
                String[] rruleParts = rrule.split(";");
                for (String part : rruleParts) {
                    if (part.startsWith("BYDAY=")) {
                        isCustom = true;
                        break;
                    }
                }
            }
            if (isCustom) return "CUSTOM;" + rrule;
            return "Monthly";
        } else if (rrule.contains("FREQ=YEARLY")) {
            // A yearly rule is "Yearly" only with no end and an interval of 1; other parts such as
            // BYMONTH do not make it custom.
            boolean isCustom = isCustomRecurrence;
            if (!isCustom && rrule.contains("INTERVAL")) {
                String[] rruleParts = rrule.split(";");
                for (String part : rruleParts) {
                    if (part.startsWith("INTERVAL=")) {
                        int interval = Integer.parseInt(part.substring("INTERVAL=".length()).trim());
                        if (interval != 1) isCustom = true;
                        break;
                    }
                }
            }
            if (isCustom) return "CUSTOM;" + rrule;
            return "Yearly";
        }
        return "None";
    }

    /**
     * Uses the same end-date rules as the inline code in syncCalendarEvents, with one difference.
     * A date-only UNTIL is read in the default zone, as there. An UNTIL that contains 'T'
     * must end in Z, or parsing fails and no end date is set. A null or non-repeating rule leaves
     * the reminder untouched.
     */
    public static void setEndDateFromRule(Reminder reminder, String rruleString, long eventStartTimeInMillis) {
        // A null rule returns before any field of the reminder is touched.
        if (rruleString == null) return;
        // The frequency test upper-cases the rule, so "freq=daily" also passes.
        if (!(rruleString.toUpperCase().contains("FREQ=DAILY") || rruleString.toUpperCase().contains("FREQ=WEEKLY") || rruleString.toUpperCase().contains("FREQ=MONTHLY") || rruleString.toUpperCase().contains("FREQ=YEARLY"))) {
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
        boolean isWeekly = rruleString.toUpperCase().contains("FREQ=WEEKLY");
        boolean isMonthly = rruleString.toUpperCase().contains("FREQ=MONTHLY");
        boolean isYearly = rruleString.toUpperCase().contains("FREQ=YEARLY");

        if (rruleString.toUpperCase().contains("UNTIL=")) {
            try {
                String untilStr = null;
                String[] rruleParts = rruleString.split(";");
                for (String part : rruleParts) {
                    if (part.toUpperCase().startsWith("UNTIL=")) {
                        // The value is the text after the first "=" of the first UNTIL part.
                        untilStr = part.split("=")[1];
                        break;
                    }
                }

                if (untilStr != null) {
                    Date parsedDate = null;
                    // Any UNTIL containing 'T' is parsed only with the UTC pattern; a date-only
                    // value is parsed in the default zone.
                    if (untilStr.contains("T")) {
                        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault());
                        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        parsedDate = utcFormat.parse(untilStr);
                    } else {
                        SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        dateOnlyFormat.setTimeZone(TimeZone.getDefault());
                        parsedDate = dateOnlyFormat.parse(untilStr);
                    }

                    if (parsedDate != null) {
                        Calendar untilCal = Calendar.getInstance();
                        untilCal.setTime(parsedDate);
                        // As in syncCalendarEvents, the stored end date is the day after UNTIL.
                        untilCal.add(Calendar.DAY_OF_MONTH, 1);
                        reminder.setEndDateForRepeat(dateFormat.format(untilCal.getTimeInMillis()));
                    }
                }
            } catch (ParseException e) {
                // Only ParseException is caught in the UNTIL branch; an UNTIL part with nothing
                // after "=" would throw out of the method.
                e.printStackTrace();
            }
        } else if (rruleString.toUpperCase().contains("COUNT=")) {
            // The COUNT branch uses the same formulas as the inline code in syncCalendarEvents,
            // but starts from the eventStartTimeInMillis it is given.
            try {
                int count = 0;
                int interval = 1;
                int weeklyDays = 1;
                String[] rruleParts = rruleString.split(";");
                for (String part : rruleParts) {
                    String upperPart = part.toUpperCase();
                    if (upperPart.startsWith("COUNT=")) {
                        count = Integer.parseInt(part.split("=")[1]);
                    } else if (upperPart.startsWith("INTERVAL=")) {
                        interval = Integer.parseInt(part.split("=")[1]);
                    } else if (upperPart.startsWith("BYDAY=") && isWeekly) {
                        String byDayStr = part.split("=")[1];
                        weeklyDays = byDayStr.split(",").length;
                    }
                }

                // A COUNT of 0, or no COUNT part at all, leaves the end date unset.
                if (count > 0) {
                    if (weeklyDays < 1) weeklyDays = 1;
                    Calendar calc = Calendar.getInstance();
                    calc.setTimeInMillis(eventStartTimeInMillis);

                    if (isWeekly) {
                        // With COUNT=5 and two BYDAY days, ceil(5/2)=3 weeks, multiplied by
                        // INTERVAL.
                        int totalWeeks = (int) Math.ceil((double) count / weeklyDays);
                        calc.add(Calendar.WEEK_OF_YEAR, totalWeeks * interval);
                    } else if (isMonthly) {
                        calc.add(Calendar.MONTH, (count - 1) * interval);
                        calc.add(Calendar.DAY_OF_MONTH, 1);
                    } else if (isYearly) {
                        calc.add(Calendar.YEAR, (count - 1) * interval);
                        calc.add(Calendar.DAY_OF_MONTH, 1);
                    } else { // Daily
                        calc.add(Calendar.DAY_OF_MONTH, (count - 1) * interval + 1);
                    }
                    reminder.setEndDateForRepeat(dateFormat.format(calc.getTimeInMillis()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a sync on a new single-thread executor by running a DeferredAction2 built from the
     * activity and the flags, and returns at once. An empty or null isFrom becomes
     * "setting_screen".
     */
    public static void startCalendarSync(FragmentActivity activity, String isFrom, boolean hideNetworkError, boolean isFromManual) {
        if (isFrom == null || isFrom.isEmpty()) {
            isFrom = "setting_screen";
        }
        final String finalIsFrom = isFrom;
        // Each call creates its own executor, so two calls can run at the same time.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new DeferredAction2(activity, finalIsFrom, hideNetworkError, isFromManual));
        // shutdown lets the submitted task finish but accepts no more work, so the executor's
        // thread ends after the one run.
        executorService.shutdown();
    }

    /** The background calendar sync (startCalendarSync) under the name the main screen calls at start. */
    public static void syncCalendar(FragmentActivity activity, String isFrom, boolean hideNetworkError, boolean isFromManual) {
        startCalendarSync(activity, isFrom, hideNetworkError, isFromManual);
    }
}
