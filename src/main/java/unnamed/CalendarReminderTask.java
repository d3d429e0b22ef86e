/*
 * Runs one of three jobs, chosen by which constructor built the task. Mode 0 reads every calendar
 * and event from the Android calendar provider and turns each titled event into a TaskModel with a
 * rotating color, repeat mode, start date and repeat end date. It then stores the events not
 * already saved, logs one analytics event per insert and schedules reminders. Mode 1 refreshes an
 * editor page after an update and posts a mode 2 task on the zoom layout 100 ms later. Mode 2
 * animates the zoom back to its minimum or, when silent, calls the editor's postZoomReset instead.
 * The fields are set once by a constructor and only read in run.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ui.view.zoomview.PW_ZoomLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public final class CalendarReminderTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 or 2, fixed by whichever constructor was used.
     */
    final public int mode;
    /**
     * A FragmentActivity in mode 0 and an EditorFragment in modes 1 and 2; run casts it to match
     * the mode, so the pairing set by the constructors must be kept.
     */
    final public Object target;
    /**
     * Holds the origin string in mode 0, a PageUpdate that may be null in mode 1, and the
     * PW_ZoomLayout in mode 2.
     */
    final public Object data;
    /**
     * In mode 0 it suppresses the main-thread DelayedTask2 post, in mode 1 it is handed on to the
     * mode 2 task, and in mode 2 it chooses postZoomReset over the animated zoom.
     */
    final public boolean silent;
    /**
     * Builds a mode 0 import task; the third boolean is not stored and has no effect.
     */
    public CalendarReminderTask(FragmentActivity target, String erom/* externalReminderOrigin */, boolean unused, boolean silent) {
        mode = 0;
        this.target = target;
        this.data = erom;
        this.silent = silent;
    }
    /**
     * Builds a mode 1 task; the sticker fragment argument is not stored.
     */
    public CalendarReminderTask(EditorFragment target, StickerEditFragment stickerEditFragment, PageUpdate pageUpdate, boolean silent) {
        mode = 1;
        this.target = target;
        this.data = pageUpdate;
        this.silent = silent;
    }
    /**
     * Builds the mode 2 zoom task; mode 1 creates one of these on its own.
     */
    public CalendarReminderTask(EditorFragment target, boolean silent, PW_ZoomLayout zoomLayout) {
        mode = 2;
        this.target = target;
        this.silent = silent;
        this.data = zoomLayout;
    }
    /**
     * Mode 0 runs provider queries and database inserts on whatever thread calls run, and its only
     * UI step goes through a main-looper Handler.
     */
    @Override
    public final void run() {
        TaskModel reminder;
        switch (mode) {
            case 0:
                FragmentActivity activity = (FragmentActivity) target;
                final String externalReminderOrigin = (String) data;
                ContentResolver cr = activity.getContentResolver();
                // Calendar id -> name, account and visibility
                Map<String, Option> calIdToOptionMap = new HashMap<>();
                // The query has no selection, so every calendar is read; if the query or the loop
                // throws, the map keeps whatever was filled so far and events from missing
                // calendars get no account, name or visibility.
                try (Cursor calCursor = cr.query(android.provider.CalendarContract.Calendars.CONTENT_URI,
                        new String[]{
                                android.provider.CalendarContract.Calendars._ID,
                                android.provider.CalendarContract.Calendars.NAME,
                                android.provider.CalendarContract.Calendars.ACCOUNT_NAME,
                                android.provider.CalendarContract.Calendars.VISIBLE
                        }, null, null, null)) {

                    // A null cursor ends run at once, so no events are read and nothing is
                    // scheduled.
                    if (calCursor == null) {
                        return;
                    }

                    while (calCursor.moveToNext()) {
                        // getColumnIndex returns -1 for a missing column, in which case the value
                        // falls back to an empty string or false.
                        int idIndex = calCursor.getColumnIndex(android.provider.CalendarContract.Calendars._ID);
                        int cNameIndex = calCursor.getColumnIndex(android.provider.CalendarContract.Calendars.NAME);
                        int aNameIndex = calCursor.getColumnIndex(android.provider.CalendarContract.Calendars.ACCOUNT_NAME);
                        int visIndex = calCursor.getColumnIndex(android.provider.CalendarContract.Calendars.VISIBLE);

                        String id = idIndex != -1 ? calCursor.getString(idIndex) : "";
                        String cName = cNameIndex != -1 ? calCursor.getString(cNameIndex) : "";
                        String aName = aNameIndex != -1 ? calCursor.getString(aNameIndex) : "";

                        boolean isVisible = false;
                        if (visIndex != -1) {
                            isVisible = calCursor.getInt(visIndex) == 1;
                        }
                        // A calendar without a name takes its account name, so the lookup key and
                        // the Option always carry some name.
                        if (cName == null || cName.isEmpty()) {
                            cName = aName;
                        }

                        // For account "a" and calendar "Work" the key is "a_Work"; a stored entry
                        // for that key overrides the provider's visibility flag.
                        String key = aName + "_" + cName;
                        CalData cachedDetails = AppPreferences.getInstance().getCalendarAccountDetails().get(key);
                        if (cachedDetails != null) {
                            isVisible = cachedDetails.isVisible;
                        }

                        calIdToOptionMap.put(id, new Option(cName, aName, isVisible));

                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                JsonUtils.toJson(calIdToOptionMap);

                // Events come back sorted by start time, so colors are handed out in start order.
                try (Cursor cursor = cr.query(android.provider.CalendarContract.Events.CONTENT_URI,
                        new String[]{
                                android.provider.CalendarContract.Events._ID,
                                android.provider.CalendarContract.Events.TITLE,
                                android.provider.CalendarContract.Events.DTSTART,
                                android.provider.CalendarContract.Events.DTEND,
                                android.provider.CalendarContract.Events.ALL_DAY,
                                android.provider.CalendarContract.Events.RRULE,
                                android.provider.CalendarContract.Events.CALENDAR_ID,
                                android.provider.CalendarContract.Events.EVENT_TIMEZONE,
                                android.provider.CalendarContract.Events.HAS_ALARM
                        }, null, null, android.provider.CalendarContract.Events.DTSTART + " ASC")) {

                    // Seven colors are shuffled on every run, so the same event can get a
                    // different color from one import to the next.
                    List<TaskModel> gLst = new ArrayList<>();
                    List<String> gColLst = new ArrayList<>();
                    gColLst.add("#BAF0EF");
                    gColLst.add("#FACCEB");
                    gColLst.add("#D5D8FF");
                    gColLst.add("#D0DEAE");
                    gColLst.add("#F5D3CD");
                    gColLst.add("#E7C6F0");
                    gColLst.add("#F2E4BB");
                    Collections.shuffle(gColLst);
                    int i = 0;
                    // A null event cursor returns before any insert or scheduling.
                    if (cursor == null) {
                        return;
                    }
                    while (cursor.moveToNext()) {
                        reminder = new TaskModel();
                        reminder.setNotification_id(Math.abs(java.util.UUID.randomUUID().hashCode()));

                        reminder.setTag_id(TagType.calendar);
                        reminder.setFromCalendar(true);
                        reminder.setCarryForward(false);
                        // Colors are handed out in turn, wrapping at the end of the list
                        int counter = i;
                        reminder.setColor(gColLst.get(counter));
                        counter++;
                        // With seven colors i runs 0 to 6 and then back to 0; the color is taken
                        // before the title check, so a skipped untitled event still uses up one
                        // color.
                        i = counter == gColLst.size() ? 0 : counter;
                        int idIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events._ID);
                        int titleIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.TITLE);
                        int startIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.DTSTART);
                        int allDayIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.ALL_DAY);
                        int rruleIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.RRULE);
                        int calendarIdIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.CALENDAR_ID);
                        int tzIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.EVENT_TIMEZONE);
                        int hasAlarmIdx = cursor.getColumnIndex(android.provider.CalendarContract.Events.HAS_ALARM);
                        String rid = idIdx != -1 ? cursor.getString(idIdx) : "";
                        String title = titleIdx != -1 ? cursor.getString(titleIdx) : "";
                        // Untitled events are dropped entirely and never stored.
                        if (title == null || title.isEmpty()) continue;
                        // A missing start column gives 0, which is read as the epoch.
                        long startOriginal = startIdx != -1 ? cursor.getLong(startIdx) : 0L;
                        boolean isAllDay = allDayIdx != -1 && cursor.getInt(allDayIdx) != 0;
                        String timezone = tzIdx != -1 ? cursor.getString(tzIdx) : null;
                        String rrule = rruleIdx != -1 ? cursor.getString(rruleIdx) : null;

                        String calId = calendarIdIdx != -1 ? cursor.getString(calendarIdIdx) : "";
                        boolean hasAlarm = hasAlarmIdx != -1 && cursor.getInt(hasAlarmIdx) == 1;

                        // If the calendar id was not loaded, the account, name and visibility stay
                        // at the TaskModel defaults.
                        Option optionMatch = calIdToOptionMap.get(calId);
                        if (optionMatch != null) {
                            reminder.setCalendarAccount(optionMatch.accountName);
                            reminder.setCalendarName(optionMatch.calendarName);
                            reminder.setVisible(optionMatch.visible);
                        }
                        // The provider's event id serves as both ids; the reminder id is what the
                        // duplicate check below compares.
                        reminder.setReminder_id(rid);
                        reminder.setExternalReminderId(rid);
                        reminder.setTitle(title);
                        reminder.setAllDayTask(isAllDay);

                        reminder.setRepeatReminderMode(CalendarUtils.parseRepeatMode(rrule));

                        long startMillis = startOriginal;
                        // Only events whose time zone is exactly UTC, ignoring case, are shifted
                        // through adjustUtcTime; the provider stores all-day events in UTC, and
                        // every other event keeps its raw start.
                        if (timezone != null && timezone.equalsIgnoreCase(TimeZone.getTimeZone("UTC").getID())) {
                            startMillis = CalendarUtils.adjustUtcTime(startOriginal);
                        }

                        reminder.getTitle();
                        SimpleDateFormat iso = DateFormats.TASK_DATE_FORMAT;
                        iso.format(new Date(startOriginal));
                        iso.format(new Date(startMillis));
                        reminder.getRepeatReminderMode();
                        // The task date is written with the shared TASK_DATE_FORMAT and parsed
                        // back with the same format before insert.
                        reminder.setTask_date(iso.format(new Date(startMillis)));

                        // Derive the repeat end date from the rule's UNTIL or COUNT part
                        if (rrule != null && (rrule.toUpperCase().contains("FREQ=DAILY")
                                || rrule.toUpperCase().contains("FREQ=WEEKLY")
                                || rrule.toUpperCase().contains("FREQ=MONTHLY")
                                || rrule.toUpperCase().contains("FREQ=YEARLY"))) {

                            // The end date is stored as day, full month name and year in the
                            // device locale.
                            SimpleDateFormat endSdf = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
                            String freq = rrule.toUpperCase();
                            boolean isWeekly = freq.contains("FREQ=WEEKLY");
                            boolean isMonthly = freq.contains("FREQ=MONTHLY");
                            boolean isYearly = freq.contains("FREQ=YEARLY");

                            // When a rule has both UNTIL and COUNT, only UNTIL is used.
                            if (freq.contains("UNTIL=")) {
                                try {
                                    String[] parts = rrule.split(";");
                                    String untilStr = null;
                                    for (String p : parts) {
                                        if (p.toUpperCase().startsWith("UNTIL=")) {
                                            // Takes the text after the first '=', so
                                            // "UNTIL=20250101" yields the digits alone.
                                            untilStr = p.split("=")[1];
                                            break;
                                        }
                                    }
                                    if (untilStr != null) {
                                        java.util.Date parsedUntil = null;
                                        // A "T" means a date-time in UTC, with the 'Z' matched
                                        // literally. Otherwise the value is a plain date, read
                                        // in the device's time zone.
                                        if (untilStr.contains("T")) {
                                            SimpleDateFormat inputFmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault());
                                            inputFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                                            parsedUntil = inputFmt.parse(untilStr);
                                        } else {
                                            SimpleDateFormat inputFmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                            inputFmt.setTimeZone(TimeZone.getDefault());
                                            parsedUntil = inputFmt.parse(untilStr);
                                        }
                                        if (parsedUntil != null) {
                                            Calendar untilCal = Calendar.getInstance();
                                            untilCal.setTime(parsedUntil);
                                            // One day is added, so the stored end date is the day
                                            // after the UNTIL date.
                                            untilCal.add(Calendar.DATE, 1);
                                            reminder.setEndDateForRepeat(endSdf.format(untilCal.getTimeInMillis()));
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (freq.contains("COUNT=")) {
                                // COUNT is read only when no UNTIL part exists.
                                try {
                                    String[] parts = rrule.split(";");
                                    int count = 0;
                                    int interval = 1;
                                    // Occurrences per week default to 1 and are only counted from
                                    // BYDAY for weekly rules.
                                    int weekdays = 1;
                                    for (String p : parts) {
                                        String up = p.toUpperCase();
                                        if (up.startsWith("COUNT=")) {
                                            count = Integer.parseInt(p.split("=")[1]);
                                        } else if (up.startsWith("INTERVAL=")) {
                                            interval = Integer.parseInt(p.split("=")[1]);
                                        } else if (up.startsWith("BYDAY=") && isWeekly) {
                                            // BYDAY=MO,WE,FR gives 3 occurrences per week.
                                            weekdays = p.split("=")[1].split(",").length;
                                        }
                                    }

                                    if (count > 0) {
                                        if (weekdays < 1) weekdays = 1;
                                        Calendar endCal = Calendar.getInstance();
                                        endCal.setTimeInMillis(startMillis);

                                        // Weekly rules advance by whole weeks: COUNT=10, BYDAY
                                        // with 3 days and INTERVAL=2 give ceil(10/3)=4, times 2,
                                        // so 8 weeks after the start, with no extra day.
                                        if (isWeekly) {
                                            endCal.add(Calendar.WEEK_OF_YEAR,
                                                    (int) Math.ceil((double) count / weekdays) * interval);
                                        } else if (isMonthly) {
                                            // Monthly rules move to the last occurrence and then
                                            // one day past it: COUNT=3 and INTERVAL=2 give the
                                            // start plus 4 months and 1 day.
                                            endCal.add(Calendar.MONTH, (count - 1) * interval);
                                            endCal.add(Calendar.DATE, 1);
                                        } else if (isYearly) {
                                            endCal.add(Calendar.YEAR, (count - 1) * interval);
                                            endCal.add(Calendar.DATE, 1);
                                        } else {
                                            // Only daily rules reach here; COUNT=5 with interval 1
                                            // gives the start plus 5 days, the day after the fifth
                                            // occurrence.
                                            endCal.add(Calendar.DATE, (count - 1) * interval + 1);
                                        }
                                        reminder.setEndDateForRepeat(endSdf.format(endCal.getTimeInMillis()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Provider reminders are read only for events flagged with an alarm and
                        // having a non-empty id.
                        if (hasAlarm && !rid.isEmpty()) {
                            CalendarUtils.applyEventReminders(cr, rid, reminder);
                        }
                        gLst.add(reminder);
                    }
                    gLst.size();
                    JsonUtils.toJson(gLst);
                    AppPreferences.getInstance().getAppReminderCount();
                    // Events already stored under the same reminder id are skipped, so running the
                    // import again adds only new events and logs analytics only for those.
                    ReminderRepository reminderRepository = new ReminderRepository(activity);
                    for (TaskModel gMdl : gLst) {
                        if (reminderRepository.reminderExists(gMdl.getReminder_id())) {
                            gMdl.getTitle();
                            continue;
                        }
                        JsonUtils.toJson(gMdl);
                        // Non-repeating tasks pass their date reformatted from TASK_DATE_FORMAT
                        // into the bottom sheet's DATE_FORMAT, and repeating ones pass null; a
                        // date that fails to parse throws to the outer catch, which skips the
                        // remaining inserts and the scheduling.
                        reminderRepository.insertReminder(gMdl.getRepeatReminderMode().equals("None")
                                ? AddRemindersBottomSheet.DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(gMdl.getTask_date()))
                                : null, GsonProvider.getGson().toJson(gMdl), gMdl.getReminder_id(), gMdl);
                        Bundle pMap = new Bundle();
                        pMap.putString("reminder_type", TagType.calendar.toString());
                        pMap.putString("is_from", externalReminderOrigin);
                        Analytics.getInstance().logEvent(pMap, "add_reminders");
                    }
                    // Silent runs store the events but do not post DelayedTask2 to the main
                    // thread.
                    if (!this.silent) {
                        new Handler(Looper.getMainLooper()).post(new DelayedTask2(8));
                    }
                    // Scheduling runs once after all inserts, whether or not the task is silent.
                    ReminderScheduler reminderScheduler = new ReminderScheduler(activity);
                    reminderScheduler.scheduleReminders(null);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
                break;
            case 1:
                EditorFragment thisEF = (EditorFragment) target;
                PageUpdate pageUpdate = (PageUpdate) data;
                // The pager transform is requested before the page update is applied.
                if (thisEF.pageViewPager != null) {
                    thisEF.pageViewPager.requestTransform();
                }
                if (pageUpdate != null) {
                    pageUpdate.applyUpdate();
                }
                PW_ZoomLayout zl = thisEF.getZoomLayout();
                // The layout is restored only when zooming is allowed and the layout is zoomed,
                // meaning its average zoom differs from its minimum.
                if (zl != null && thisEF.isZoomAllowed() && zl.getAvgZoom() != zl.getMinZoom()) {
                    EditorFragment.restoreLayout(thisEF.contentLayout2);
                }
                thisEF.showDefaultPanel();
                Objects.toString(zl);
                if (zl != null) {
                    // The zoom reset runs 100 ms later on the zoom layout's queue as a mode 2 task
                    // with the same silent flag; with no zoom layout there is no reset.
                    zl.postDelayed(new CalendarReminderTask(thisEF, silent, zl), 100);
                    break;
                }
                break;
            case 2:
                final EditorFragment ecEF = (EditorFragment) target;
                PW_ZoomLayout resetZoomTarget = (PW_ZoomLayout) data;
                if (!silent) {
                    // With downY2 100, minimum zoom 1 and average zoom 2, the expected scale is
                    // 100 × 1 / 2 = 50, which ZoomAnimationTask receives.
                    float expectedScale = ecEF.downY2 * resetZoomTarget.getMinZoom() / resetZoomTarget.getAvgZoom();
                    // The 250 ms animation matches the 250 ms delay below, so the follow-up task
                    // starts when the zoom has finished.
                    resetZoomTarget.setZoomAnimationDuration(250);
                    // Page index 1 zooms toward an x offset of downY3 / downX × downY, other pages
                    // toward 0,0, and the last ZoomAnimationTask argument tells which case ran.
                    if (ecEF.currentPageIndex != 1) {
                        resetZoomTarget.zoomTo(resetZoomTarget.getMinZoom(), 0.0f, 0.0f);
                        resetZoomTarget.postDelayed(new ZoomAnimationTask(ecEF, resetZoomTarget, expectedScale, 0), 250);
                    } else {
                        resetZoomTarget.zoomTo(resetZoomTarget.getMinZoom(), ecEF.downY3 / ecEF.downX * ecEF.downY, 0.0f);
                        resetZoomTarget.postDelayed(new ZoomAnimationTask(ecEF, resetZoomTarget, expectedScale, 1), 250);
                    }
                } else {
                    // Silent mode skips the animation and leaves the reset to the editor.
                    ecEF.postZoomReset();
                }
                break;
        }
    }
}
