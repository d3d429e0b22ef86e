package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.core.reminder.broadcastreceiver.AlarmReceiver;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a Context for building intents and reaching AlarmManager. Every alarm it arms targets
 * AlarmReceiver, and most put their request code into the "code" extra so the receiver is handed
 * it.
 */
public final class ReminderScheduler {
    /**
     * Static, so every ReminderScheduler shares one worker thread. Tasks queued by runInBackground
     * run one at a time in submission order, which keeps queued rebuild passes from overlapping.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    public final Context context;
    /**
     * Request code of the single next-reminder alarm. scheduleNextReminder builds every
     * PendingIntent for that alarm with this code, so each pass cancels or overwrites the previous
     * alarm instead of adding another.
     */
    public final int requestCode = 98742541;
    /**
     * Pattern for end-repeat dates and excluded dates: day number, full month name and four-digit
     * year, in the default locale. Excluded dates are compared as strings produced by this
     * formatter, so they must be stored in exactly this form and locale to match.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

    /**
     * Static guard shared by all instances. It is checked and set at the start of
     * scheduleNextReminder and cleared in that method's finally block; a call that finds it set
     * returns at once without scheduling.
     */
    public static boolean isRunning = false;

    /**
     * The context is kept for AlarmManager lookups, intents and the database in every method. The
     * one exception is the cancel loop of rescheduleAllReminders, which uses its own argument.
     */
    public ReminderScheduler(Context context) {
        this.context = context;
    }

    /**
     * Resolves the first occurrence of a "CUSTOM;" RRULE-style repeat rule that lies after the given time.
     * Returns null when the rule has no such occurrence or cannot be read.
     */
    public static Calendar nextCustomOccurrence(Reminder reminder, Calendar after) {
        // Walks forward from the task date one step at a time, counting the steps that match the
        // rule, and returns the first matching step strictly after the given time. Any exception
        // while parsing or doing calendar work ends in null. So do a mode without the CUSTOM;
        // prefix and a missing task date.
        try {
            String repeatReminderMode = reminder.getRepeatReminderMode();
            if (repeatReminderMode != null && repeatReminderMode.startsWith("CUSTOM;")) {
                // Drops the seven-character CUSTOM; prefix and splits the rest into KEY=VALUE
                // parts. For example, CUSTOM;FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE gives FREQ=WEEKLY,
                // INTERVAL=2 and BYDAY=MO,WE. Unknown keys are ignored, and a repeated key keeps
                // its last value.
                String[] rules = repeatReminderMode.substring(7).split(";");
                String frequency = "";
                String byDay = "";
                String byMonthDay = "";
                String weekStart = "";
                String until = "";
                // A count of zero means no COUNT limit, and the interval defaults to 1. A
                // non-numeric value for either leaves its default in place.
                int count = 0;
                int interval = 1;
                for (String rule : rules) {
                    if (rule.startsWith("FREQ=")) {
                        frequency = rule.substring(5).toUpperCase(Locale.US);
                    } else if (rule.startsWith("INTERVAL=")) {
                        try {
                            interval = Integer.parseInt(rule.substring(9));
                        } catch (Exception ignored) {
                        }
                    } else if (rule.startsWith("BYDAY=")) {
                        byDay = rule.substring(6).toUpperCase(Locale.US);
                    } else if (rule.startsWith("BYMONTHDAY=")) {
                        byMonthDay = rule.substring(11);
                    } else if (rule.startsWith("WKST=")) {
                        weekStart = rule.substring(5).toUpperCase(Locale.US);
                    } else if (rule.startsWith("UNTIL=")) {
                        until = rule.substring(6);
                    } else if (rule.startsWith("COUNT=")) {
                        try {
                            count = Integer.parseInt(rule.substring(6));
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Zero or negative intervals become 1, so every step in the advance switch below
                // moves forward.
                if (interval < 1) {
                    interval = 1;
                }
                Date untilDate;
                // UNTIL is read as a UTC timestamp in the basic form yyyyMMdd'T'HHmmss'Z'. A value
                // that cannot be read is treated as no end limit, not as an error.
                if (!until.isEmpty()) {
                    try {
                        DateFormat untilFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
                        untilFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        untilDate = untilFormat.parse(until);
                    } catch (Exception e) {
                        untilDate = null;
                    }
                } else {
                    untilDate = null;
                }
                String taskDateStr = reminder.getTask_date();
                if (taskDateStr != null && !taskDateStr.isEmpty()) {
                    // The walk starts at the task date itself. Occurrences are therefore counted
                    // from there, including those before the given time, which matters for COUNT.
                    Date taskDate = RowExistenceChecker.timestampFormat.parse(taskDateStr);
                    if (taskDate != null) {
                        Calendar occurrence = Calendar.getInstance();
                        occurrence.setTime(taskDate);
                        // WKST sets which day starts a week, and Monday is used when it is absent.
                        // This decides where WEEKLY stepping applies its interval jump and how
                        // WEEK_OF_YEAR is counted. An unrecognised code leaves the Calendar's
                        // locale default.
                        if (!weekStart.isEmpty()) {
                            switch (weekStart) {
                                case "MO": occurrence.setFirstDayOfWeek(Calendar.MONDAY); break;
                                case "TU": occurrence.setFirstDayOfWeek(Calendar.TUESDAY); break;
                                case "WE": occurrence.setFirstDayOfWeek(Calendar.WEDNESDAY); break;
                                case "TH": occurrence.setFirstDayOfWeek(Calendar.THURSDAY); break;
                                case "FR": occurrence.setFirstDayOfWeek(Calendar.FRIDAY); break;
                                case "SA": occurrence.setFirstDayOfWeek(Calendar.SATURDAY); break;
                                case "SU": occurrence.setFirstDayOfWeek(Calendar.SUNDAY); break;
                                default: break;
                            }
                        } else {
                            occurrence.setFirstDayOfWeek(Calendar.MONDAY);
                        }
                        HashSet<Integer> weekDays = new HashSet<>();
                        // Builds the weekday set for WEEKLY rules from the last two letters of
                        // each BYDAY entry. An entry with an ordinal prefix such as 2TU therefore
                        // still adds Tuesday, and unrecognised entries are skipped.
                        if (!byDay.isEmpty()) {
                            for (String day : byDay.split(",")) {
                                String dayCode = day.trim();
                                if (dayCode.length() >= 2) {
                                    dayCode = dayCode.substring(dayCode.length() - 2);
                                }
                                switch (dayCode) {
                                    case "MO": weekDays.add(Calendar.MONDAY); break;
                                    case "TU": weekDays.add(Calendar.TUESDAY); break;
                                    case "WE": weekDays.add(Calendar.WEDNESDAY); break;
                                    case "TH": weekDays.add(Calendar.THURSDAY); break;
                                    case "FR": weekDays.add(Calendar.FRIDAY); break;
                                    case "SA": weekDays.add(Calendar.SATURDAY); break;
                                    case "SU": weekDays.add(Calendar.SUNDAY); break;
                                    default: break;
                                }
                            }
                        }
                        // iteration caps the walk at 5000 steps. matchedCount counts matching
                        // steps from the task date onward.
                        int iteration = 0;
                        int matchedCount = 0;
                        while (true) {
                            // Ends the search when the step budget is spent, the current step lies
                            // after UNTIL, or COUNT matches have already been counted. Example
                            // with COUNT=3: once the third match has been counted without lying
                            // after the given time, the next loop pass returns null.
                            if (iteration >= 5000
                                    || untilDate != null && occurrence.getTime().after(untilDate)
                                    || count > 0 && matchedCount >= count) {
                                return null;
                            }
                            iteration++;
                            // A step matches by default. Only WEEKLY with a BYDAY set restricts it
                            // to the listed weekdays, and the MONTHLY and YEARLY blocks below
                            // override the result when their rule parts are present. A DAILY rule
                            // or an unknown FREQ therefore matches every step.
                            boolean matches = "WEEKLY".equals(frequency) && !weekDays.isEmpty()
                                    ? weekDays.contains(occurrence.get(Calendar.DAY_OF_WEEK)) : true;
                            // Monthly by day of month (-1 = last day of the month)
                            if ("MONTHLY".equals(frequency) && !byMonthDay.isEmpty()) {
                                int dayOfMonth = occurrence.get(Calendar.DAY_OF_MONTH);
                                // getActualMaximum gives the length of this step's month, so -1
                                // matches the 28th, 29th, 30th or 31st as that month requires.
                                // Non-numeric tokens are skipped.
                                int lastDay = occurrence.getActualMaximum(Calendar.DAY_OF_MONTH);
                                matches = false;
                                for (String token : byMonthDay.split(",")) {
                                    try {
                                        int value = Integer.parseInt(token.trim());
                                        if (value == -1 ? dayOfMonth == lastDay : value == dayOfMonth) {
                                            matches = true;
                                            break;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            // Monthly by n-th weekday of the month (e.g. 2TU, -1FR)
                            if ("MONTHLY".equals(frequency) && byMonthDay.isEmpty() && !byDay.isEmpty()) {
                                // The whole BYDAY value is read as one rule: its last two letters
                                // name the weekday and anything before them is the ordinal. So 2TU
                                // gives ordinal 2 and Tuesday, and -1FR gives -1 and Friday. An
                                // empty ordinal, as in plain TU, fails to parse and matches
                                // nothing.
                                String dayRule = byDay.trim();
                                if (dayRule.length() >= 2) {
                                    String dayCode = dayRule.substring(dayRule.length() - 2);
                                    String ordinal = dayRule.substring(0, dayRule.length() - 2);
                                    int weekday;
                                    switch (dayCode) {
                                        case "MO": weekday = Calendar.MONDAY; break;
                                        case "TU": weekday = Calendar.TUESDAY; break;
                                        case "WE": weekday = Calendar.WEDNESDAY; break;
                                        case "TH": weekday = Calendar.THURSDAY; break;
                                        case "FR": weekday = Calendar.FRIDAY; break;
                                        case "SA": weekday = Calendar.SATURDAY; break;
                                        case "SU": weekday = Calendar.SUNDAY; break;
                                        default: weekday = -1; break;
                                    }
                                    matches = false;
                                    if (weekday != -1 && occurrence.get(Calendar.DAY_OF_WEEK) == weekday) {
                                        // An ordinal of -1 asks for the last such weekday: the
                                        // step matches when the same weekday one week later falls
                                        // in another month.
                                        if ("-1".equals(ordinal)) {
                                            Calendar nextWeek = (Calendar) occurrence.clone();
                                            nextWeek.add(Calendar.DATE, 7);
                                            matches = nextWeek.get(Calendar.MONTH) != occurrence.get(Calendar.MONTH);
                                        } else {
                                            try {
                                                // DAY_OF_WEEK_IN_MONTH numbers a weekday within its
                                                // month from 1. For example, a Tuesday on the 9th is
                                                // that month's second Tuesday and matches ordinal 2.
                                                matches = Integer.parseInt(ordinal)
                                                        == occurrence.get(Calendar.DAY_OF_WEEK_IN_MONTH);
                                            } catch (Exception ignored) {
                                                matches = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // Yearly by month/day pairs
                            if ("YEARLY".equals(frequency) && !byMonthDay.isEmpty()) {
                                // Calendar months start at 0, so one is added before comparing
                                // with tokens written month/day; 3/15 matches the fifteenth of
                                // March. Tokens without exactly one slash, or with non-numeric
                                // parts, are skipped.
                                int month = occurrence.get(Calendar.MONTH) + 1;
                                int dayOfMonth = occurrence.get(Calendar.DAY_OF_MONTH);
                                matches = false;
                                for (String token : byMonthDay.split(",")) {
                                    String[] monthAndDay = token.trim().split("/");
                                    if (monthAndDay.length == 2) {
                                        try {
                                            if (Integer.parseInt(monthAndDay[0]) == month
                                                    && Integer.parseInt(monthAndDay[1]) == dayOfMonth) {
                                                matches = true;
                                                break;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // Every matching step is counted, even one not after the given time.
                            // The first matching step strictly after that time is returned as this
                            // working Calendar.
                            if (matches) {
                                matchedCount++;
                                if (occurrence.after(after)) {
                                    return occurrence;
                                }
                            }
                            // Advances to the next candidate. Rules that filter days (WEEKLY with
                            // BYDAY, MONTHLY or YEARLY with a filter) move one day at a time and
                            // add the interval jump on entering a new period. Plain rules move a
                            // whole interval at once.
                            switch (frequency) {
                                case "WEEKLY":
                                    if (!weekDays.isEmpty()) {
                                        int week = occurrence.get(Calendar.WEEK_OF_YEAR);
                                        int year = occurrence.get(Calendar.YEAR);
                                        // Day-by-day walk for WEEKLY with BYDAY; on reaching the
                                        // first day of a week with an interval above 1, interval -
                                        // 1 further weeks are skipped. Example:
                                        // FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE from a Monday task
                                        // date visits Monday, Tuesday, Wednesday and on to Sunday.
                                        // It then lands on the next Monday and jumps one more
                                        // week, so the week in between is never visited.
                                        occurrence.add(Calendar.DATE, 1);
                                        if (occurrence.get(Calendar.DAY_OF_WEEK) != occurrence.getFirstDayOfWeek()
                                                || interval <= 1) {
                                            break;
                                        }
                                        occurrence.add(Calendar.WEEK_OF_YEAR, interval - 1);
                                        break;
                                    }
                                    // Without BYDAY every step matches, so the walk moves interval
                                    // weeks at a time on the task date's weekday.
                                    occurrence.add(Calendar.WEEK_OF_YEAR, interval);
                                    break;
                                case "YEARLY":
                                    if (!byMonthDay.isEmpty()) {
                                        int year = occurrence.get(Calendar.YEAR);
                                        // YEARLY with month/day pairs walks day by day and, on
                                        // crossing into a new year with an interval above 1, skips
                                        // interval - 1 more years. Without pairs it moves whole
                                        // intervals of years from the task date.
                                        occurrence.add(Calendar.DATE, 1);
                                        if (occurrence.get(Calendar.YEAR) != year && interval > 1) {
                                            occurrence.add(Calendar.YEAR, interval - 1);
                                        }
                                        break;
                                    }
                                    occurrence.add(Calendar.YEAR, interval);
                                    break;
                                case "DAILY":
                                    // DAILY moves interval days at a time; INTERVAL=3 gives the
                                    // task date, then 3 and 6 days later, and so on.
                                    occurrence.add(Calendar.DATE, interval);
                                    break;
                                case "MONTHLY": {
                                    // MONTHLY without BYMONTHDAY or BYDAY repeats every interval
                                    // months from the task date. With either filter it walks day
                                    // by day and skips interval - 1 months when a new month
                                    // begins.
                                    if (byMonthDay.isEmpty() && byDay.isEmpty()) {
                                        occurrence.add(Calendar.MONTH, interval);
                                        break;
                                    }
                                    int month = occurrence.get(Calendar.MONTH);
                                    occurrence.add(Calendar.DATE, 1);
                                    if (occurrence.get(Calendar.MONTH) != month && interval > 1) {
                                        occurrence.add(Calendar.MONTH, interval - 1);
                                    }
                                    break;
                                }
                                default:
                                    // A missing or unknown FREQ steps one day at a time, and every
                                    // day matches.
                                    occurrence.add(Calendar.DATE, 1);
                                    break;
                            }
                        }
                    }
                }
            }
            // Reached when the mode is not a CUSTOM; rule or the task date is missing or parses to
            // nothing.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * AlarmManager.cancel removes any alarm whose PendingIntent matches this one. Intent extras do
     * not take part in that match, only the target, request code and other intent fields. Without
     * an AlarmManager nothing is cancelled.
     */
    public void cancelAlarm(PendingIntent pendingIntent) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    public void cancelReminderByCode(int requestCode) {
        // Builds a PendingIntent with the given request code only so it matches the existing alarm
        // for cancelling; the "code" extra plays no part in matching.
        Intent intent = new Intent(this.context, AlarmReceiver.class);
        intent.putExtra("code", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this.context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );
        cancelAlarm(pendingIntent);
        // After the cancel, a full rebuild pass is queued so the next-reminder alarm reflects the
        // current stored reminders.
        runInBackground(null);
    }

    /**
     * Arms the alarm under code 333, which scheduleAppUseReminder also uses, so both set or clear
     * the same slot. The "3_day" preference decides whether the alarm is armed or only cancelled.
     */
    public void scheduleThreeDayReminder(Calendar calendarTime) {
        final int REQUEST_CODE = 333;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("code", REQUEST_CODE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A time that has already passed is pushed three days ahead, once. The Calendar passed in
        // is changed in place.
        if (calendarTime.getTimeInMillis() < currentTime) {
            calendarTime.add(Calendar.DATE, 3);
        }

        // The flag reads true when the preference is absent. When it is false, any existing 333
        // alarm is cancelled and nothing new is set.
        boolean isFreeTrialActive = ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("3_day", true);
        if (isFreeTrialActive) {
            // Cancelling before setting leaves at most one alarm under this code.
            cancelAlarm(pendingIntent);
            setExactAlarm(calendarTime.getTimeInMillis(), pendingIntent);
        } else {
            cancelAlarm(pendingIntent);
        }
    }
    /**
     * Arms an exact alarm under the given request code, moving a passed time one day ahead. The
     * caller's Calendar is modified.
     */
    public void scheduleAlarmForCode(Calendar calendar, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("code", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);

        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (calendar.getTimeInMillis() < currentTime) {
            calendar.add(Calendar.DATE, 1);
        }

        cancelAlarm(pendingIntent);
        setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Arms the code-333 alarm at the configured reminder time. Whether an app-use date is stored,
     * and how many days have passed since first use, decide how far a passed time is pushed.
     */
    public void scheduleAppUseReminder() {
        Calendar calendar = Calendar.getInstance();

        // No stored "app_use_date": the alarm goes at today's date with the configured time and is
        // handed to scheduleThreeDayReminder.
        if(((SharedPreferences) AppPreferences.getInstance().preferences).getString("app_use_date","").equals("")) {
            // The configured time is read in 12-hour form with AM/PM in the default locale, so
            // 9:30 PM becomes 21:30 today with seconds cleared. A null or empty setting means no
            // alarm.
            final SimpleDateFormat inputFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            try {
                final String timeFor3dayReminder = AppPreferences.getInstance().getDaysReminderTime();
                if (timeFor3dayReminder == null || timeFor3dayReminder.isEmpty()) return;
                final Date time = inputFormat.parse(timeFor3dayReminder);
                if (time == null) return;
                final Calendar calTime = Calendar.getInstance();
                calTime.setTime(time);
                calendar.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, 0);
                scheduleThreeDayReminder(calendar);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else{
            // Joins the formatted app-use date and the configured time into one string for
            // ReminderUtils.parseDateTime. Only the hour and minute of the result are copied onto
            // today, so the app-use date does not move the alarm's day.
            String appUseDate  = ReminderUtils.formatDate(((SharedPreferences) AppPreferences.getInstance().preferences).getString("app_use_date",""))+ " "+  AppPreferences.getInstance().getDaysReminderTime();
            try {
                Date dates = ReminderUtils.parseDateTime(appUseDate);

                if (dates == null) return;
                final Calendar calTime = Calendar.getInstance();
                calTime.setTime(dates);
                calendar.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, 0);
                // Days since first use decide the push for a passed time: two or more uses the
                // one-day push of scheduleAlarmForCode, exactly one adds two days, and zero uses
                // the three-day push. Example with a 9:00 AM setting checked at 10:00: day 0 gives
                // 9:00 three days later, day 1 two days later, day 2 or more tomorrow.
                if(UsageDates.getDaysSinceFirstUse() >=2){
                    scheduleAlarmForCode(calendar, 333);
                }else {
                    if(UsageDates.getDaysSinceFirstUse() >=1){
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("code", 333);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 333, intent, PendingIntent.FLAG_IMMUTABLE);
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Same cancel-then-set on code 333 as scheduleThreeDayReminder, but with a
                        // two-day push and no check of the "3_day" preference.
                        if (calendar.getTimeInMillis() < currentTime) { calendar.add(Calendar.DATE, 2); }
                        cancelAlarm(pendingIntent);
                        setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
                    } else {
                        scheduleThreeDayReminder(calendar);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Cancels every weekly alarm using the context passed in, then rearms the selected days
     * through scheduleWeeklyAlarm, which uses the field context.
     */
    public void rescheduleAllReminders(Context context) {
        if (context != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Request codes 1 to 7 are the Calendar.DAY_OF_WEEK values (Sunday 1 through
                // Saturday 7) that scheduleWeeklyAlarm uses as codes. This loop therefore clears
                // every weekly alarm that method could have set.
                int maxAlarms = 7;
                for (int i = 1; i <= maxAlarms; i++) {
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    intent.putExtra("code", i);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            context, i, intent, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntent);
                }
            }
        }

        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // Days are stored as a JSON array of short names such as ["Mon","Wed"]. A missing entry is
        // read as an empty string, which Gson turns into null.
        String json = AppPreferences.getInstance().preferences.getString("get_reminder_days", "");
        List<String> selectedDays = GsonProvider.getGson().fromJson(json, type);

        String savedTime = AppPreferences.getInstance().preferences.getString("get_reminder_time", "");

        // Both the day list and the time must be present; otherwise the method ends with all
        // weekly alarms cleared.
        if (selectedDays == null || selectedDays.isEmpty() || savedTime == null || savedTime.isEmpty()) {
            return;
        }

        for (int i = 0; i < selectedDays.size(); i++) {
            // Names are lower-cased before matching. Any other value throws
            // IllegalArgumentException, which is not caught here, so days listed before it stay
            // scheduled and later ones are not.
            String day = selectedDays.get(i).toLowerCase();
            SimpleDateFormat timeFormatter = ReminderUtils.TIME_FORMAT;
            int dayOfWeek;

            switch(day) {
                case "mon": dayOfWeek = Calendar.MONDAY; break;
                case "tue": dayOfWeek = Calendar.TUESDAY; break;
                case "wed": dayOfWeek = Calendar.WEDNESDAY; break;
                case "thu": dayOfWeek = Calendar.THURSDAY; break;
                case "fri": dayOfWeek = Calendar.FRIDAY; break;
                case "sat": dayOfWeek = Calendar.SATURDAY; break;
                case "sun": dayOfWeek = Calendar.SUNDAY; break;
                default:
                    throw new IllegalArgumentException("Unknown day: " + day);
            }
            // The saved time must be H:mm or HH:mm with numeric parts, so 07:45 gives hour 7 and
            // minute 45. Other shapes throw from parseInt or the array index.
            int hour = Integer.parseInt(savedTime.split(":")[0]);
            int minute = Integer.parseInt(savedTime.split(":")[1]);
            scheduleWeeklyAlarm(dayOfWeek, hour, minute); }
    }

    public void refreshReminders() {
        // Queues a rebuild of the next-reminder alarm and returns before that pass runs.
        runInBackground(null);
    }

    /**
     * The Reminder argument is not read. Each call queues one full scheduleNextReminder pass on
     * the shared executor.
     */
    public void runInBackground(Reminder reminder) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                scheduleNextReminder();
            }
        });
    }
    public void scheduleNextReminder() {
        // If a pass is already marked as running, this call returns without queuing another, so a
        // change made meanwhile is only picked up by a later call.
        if (isRunning) return; // Prevent concurrent runs
        isRunning = true;
        try {
            try {
                Thread.currentThread().getStackTrace()[3].getMethodName();
            } catch (Exception e) {
                AssetUtils.resetState();
            }
            // reminders stays empty when the database query throws, and the empty branch below
            // then clears the alarm.
            List<Reminder> reminders = new ArrayList<>();
            List<String> notification_same_time_notification_rmd_id = new ArrayList<>();
            // One snapshot of the clock for the whole pass; only occurrences strictly after it can
            // win.
            long currentTime = System.currentTimeMillis();
            ReminderDatabase repository = null;
            if (context != null) {
                try {
                    repository = new ReminderDatabase(context);
                    reminders = repository.queryReminders(null, null);
                } catch (Exception ignored) {
                }
            }
            // Nothing stored: the next-reminder alarm is cancelled if one exists. FLAG_NO_CREATE
            // returns null instead of creating a PendingIntent when none matches, and the missing
            // "code" extra does not affect matching.
            if (reminders.isEmpty()) {
                Intent intent = new Intent(context, AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent != null) {
                    cancelAlarm(pendingIntent);
                }
                isRunning = false;
                return;
            }
            // Running minimum over all reminders. nextReminderTime starts at Long.MAX_VALUE, so
            // the first valid future occurrence replaces it.
            Calendar nextReminderCal = null;
            long nextReminderTime = Long.MAX_VALUE;
            Reminder nextReminderObj = null;
            for (Reminder reminder : reminders) {
                // Null, deleted and hidden reminders are left out of the search.
                if (reminder == null || reminder.isDelete() || !reminder.isVisible()) continue;
                // --- 1. Pick the nearest upcoming early reminder ---
                List<Reminder.EarlyReminder> earlyReminders = reminder.getEarly_reminders();
                // Early-reminder step: picks the soonest early reminder that is still in the
                // future and before the task's next time. It copies that choice onto the
                // reminder's single early-reminder fields, which step 2 reads.
                if (earlyReminders != null && !earlyReminders.isEmpty()) {
                    long currentTimeInMillis = System.currentTimeMillis();
                    long taskDateInMillis = 0;
                    try {
                        String taskDateStr = reminder.getTask_date();
                        if (taskDateStr != null && !taskDateStr.isEmpty()) {
                            DateFormat sdtf = RowExistenceChecker.timestampFormat;
                            Date taskDate = sdtf.parse(taskDateStr);
                            // For carry-forward or repeating reminders, the task time is first
                            // advanced with ReminderDatabase.nextRepeatCalendar, so early
                            // reminders are compared with the coming occurrence; all-day tasks use
                            // 9:00. A failure there keeps the parsed task date.
                            if (repository != null && (reminder.isCarryForward() || (reminder.getRepeatReminderMode() != null && !reminder.getRepeatReminderMode().equals("None")))) {
                                try {
                                    Date taskTime = sdtf.parse(reminder.getTask_date());
                                    Calendar occurrenceCal = Calendar.getInstance();
                                    occurrenceCal.setTime(taskDate);
                                    Calendar timeCal = Calendar.getInstance();
                                    timeCal.setTime(taskTime);
                                    int hour = reminder.getAllDayTask() ? 9 : timeCal.get(Calendar.HOUR_OF_DAY);
                                    int minute = reminder.getAllDayTask() ? 0 : timeCal.get(Calendar.MINUTE);
                                    occurrenceCal.set(Calendar.HOUR_OF_DAY, hour);
                                    occurrenceCal.set(Calendar.MINUTE, minute);
                                    occurrenceCal.set(Calendar.SECOND, 0);
                                    occurrenceCal.set(Calendar.MILLISECOND, 0);
                                    taskDate = ReminderDatabase.nextRepeatCalendar(occurrenceCal, reminder.getRepeatReminderMode(), reminder).getTime();
                                } catch (Exception ignored) {}
                            }
                            // taskDateInMillis stays 0 when there is no usable task date, and 0
                            // then means no upper bound in the selection below.
                            taskDateInMillis = taskDate.getTime();
                        }
                    } catch (Exception ignored) {}
                    Reminder.EarlyReminder latestEarlyReminder = null;
                    long latestEarlyReminderTime = Long.MAX_VALUE;
                    for (Reminder.EarlyReminder er : earlyReminders) {
                        long erInMillis = 0;
                        try {
                            // A stored date string takes precedence. The UTC millisecond value is
                            // used when the string is empty or cannot be parsed.
                            String dateStr = er.getEarly_reminder_date();
                            if (dateStr != null && !dateStr.isEmpty()) {
                                Date d = RowExistenceChecker.timestampFormat.parse(dateStr);
                                erInMillis = d.getTime();
                            } else {
                                erInMillis = er.getEarly_reminder_date_utc();
                            }
                        } catch (Exception ignored) {
                            erInMillis = er.getEarly_reminder_date_utc();
                        }
                        if (erInMillis <= currentTimeInMillis) continue;
                        // Keeps the smallest future time that is also before the task time.
                        // Example with early reminders at now-1h, now+2h and now+30m and the task
                        // at now+1h: the first has passed, the second is not before the task, so
                        // now+30m wins.
                        if ((erInMillis < latestEarlyReminderTime) && (taskDateInMillis == 0 || erInMillis < taskDateInMillis)) {
                            FontUtils.toJsonSafe(er);
                            latestEarlyReminderTime = erInMillis;
                            latestEarlyReminder = er;
                        }
                    }
                    if (latestEarlyReminder != null) {
                        FontUtils.toJsonSafe(latestEarlyReminder);
                        // Copies the choice onto the reminder. Any type other than PRESET is
                        // labelled Custom, so the one-time branch reads its stored date instead of
                        // computing a preset offset.
                        reminder.setEarly_reminder(latestEarlyReminder.getEarly_reminder());
                        reminder.setEarly_reminder_date(latestEarlyReminder.getEarly_reminder_date());
                        reminder.setEarly_reminder_notification_id(latestEarlyReminder.getEarly_reminder_notification_id());
                        reminder.setEarlyReminderDateUtc(latestEarlyReminder.getEarly_reminder_date_utc());
                        if (latestEarlyReminder.getEarly_reminder_type() != Reminder.EarlyReminderType.PRESET) {
                            reminder.setEarly_reminder("Custom");
                        }
                    } else {
                        // No future early reminder: the label becomes None, so step 2 treats the
                        // reminder as having no early reminder.
                        reminder.setEarly_reminder("None");
                        reminder.setEarly_reminder_date(null);
                        reminder.setEarly_reminder_notification_id(0);
                        reminder.setEarlyReminderDateUtc(0L);
                    }
                }
                // --- 2. Calculate next occurrence ---
                try {
                    String earlyReminderDateStr = reminder.getEarly_reminder_date();
                    String taskDateStr = reminder.getTask_date();
                    String endDateStr = reminder.getEndDateForRepeat();
                    Calendar taskCal = Calendar.getInstance();
                    String repeatReminderMode = reminder.getRepeatReminderMode();
                    // Repeating reminders are those with any mode other than None, and the mode
                    // string picks the stepping below.
                    if (repeatReminderMode != null && !reminder.getRepeatReminderMode().equals("None")) {
                        String earlyReminder = reminder.getEarly_reminder();
                        if (earlyReminder != null && !reminder.getEarly_reminder().equals("None")) {
                            // With an early reminder set, its date must be present; a missing date
                            // leaves this reminder out of this pass.
                            if (earlyReminderDateStr == null || earlyReminderDateStr.isEmpty()) {
                                continue;
                            }
                            Date earlyReminderDate = RowExistenceChecker.timestampFormat.parse(earlyReminderDateStr);
                            // The early reminder has passed, so the task's next occurrence is used
                            // instead.
                            if (earlyReminderDate.before(new Date())) {
                                if (taskDateStr == null || taskDateStr.isEmpty()) {
                                    continue;
                                }
                                Date taskDate = RowExistenceChecker.timestampFormat.parse(taskDateStr);
                                Date currentDate = new Date();
                                Calendar taskCalendar = Calendar.getInstance();
                                taskCalendar.setTime(taskDate);
                                Calendar nextOccurrence = Calendar.getInstance();
                                nextOccurrence.setTime(currentDate);
                                boolean isTaskDateBeforeCurrent = taskDate.before(currentDate);
                                // A past task date is moved to today at the task's hour and
                                // minute, then stepped by mode. Each case moves at most the shown
                                // amount; only Fortnightly loops.
                                if (isTaskDateBeforeCurrent) {
                                    nextOccurrence.set(Calendar.HOUR_OF_DAY, taskCalendar.get(Calendar.HOUR_OF_DAY));
                                    nextOccurrence.set(Calendar.MINUTE, taskCalendar.get(Calendar.MINUTE));
                                    nextOccurrence.set(Calendar.SECOND, 0);
                                    nextOccurrence.set(Calendar.MILLISECOND, 0);
                                    String repeatMode = reminder.getRepeatReminderMode();
                                    switch (repeatMode) {
                                        case "Daily":
                                            // Daily fires today at the task time, or tomorrow if
                                            // that time has passed.
                                            if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.DATE, 1);
                                            }
                                            break;
                                        case "Weekly":
                                            int originalDayOfWeek = taskCalendar.get(Calendar.DAY_OF_WEEK);
                                            if (nextOccurrence.get(Calendar.DAY_OF_WEEK) != originalDayOfWeek) {
                                                // Weekly moves forward to the task's weekday; a task
                                                // on Wednesday (4) seen on Monday (2) gives (4 - 2 +
                                                // 7) % 7 = 2 days. On the same weekday, a passed
                                                // time moves one week.
                                                int daysToAdd = (originalDayOfWeek - nextOccurrence.get(Calendar.DAY_OF_WEEK) + 7) % 7;
                                                nextOccurrence.add(Calendar.DATE, daysToAdd);
                                            } else if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.WEEK_OF_YEAR, 1);
                                            }
                                            break;
                                        case "Fortnightly":
                                            // Fortnightly restarts from the task date itself and
                                            // adds 14 days until past now, which keeps the
                                            // original two-week phase.
                                            nextOccurrence.setTime(taskCalendar.getTime());
                                            while (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.DATE, 14);
                                            }
                                            break;
                                        case "Monthly":
                                            // Monthly and Yearly put the task's day (and, for
                                            // Yearly, its month) on the current period, then move
                                            // one period ahead if that time has passed.
                                            nextOccurrence.set(Calendar.DAY_OF_MONTH, taskCalendar.get(Calendar.DAY_OF_MONTH));
                                            if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.MONTH, 1);
                                            }
                                            break;
                                        case "Yearly":
                                            nextOccurrence.set(Calendar.MONTH, taskCalendar.get(Calendar.MONTH));
                                            nextOccurrence.set(Calendar.DAY_OF_MONTH, taskCalendar.get(Calendar.DAY_OF_MONTH));
                                            if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.YEAR, 1);
                                            }
                                            break;
                                        case "Weekdays":
                                            // Weekdays moves a Saturday two days and a Sunday one
                                            // day, both onto Monday. A weekday whose time has
                                            // passed moves to the next weekday, with Friday
                                            // jumping three days to Monday.
                                            if (nextOccurrence.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                                                nextOccurrence.add(Calendar.DATE, 2);
                                            } else if (nextOccurrence.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                                nextOccurrence.add(Calendar.DATE, 1);
                                            } else if (!nextOccurrence.after(Calendar.getInstance())) {
                                                if (nextOccurrence.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                                                    nextOccurrence.add(Calendar.DATE, 3);
                                                } else {
                                                    nextOccurrence.add(Calendar.DATE, 1);
                                                }
                                            }
                                            break;
                                        case "Weekends":
                                            // Weekends moves a Saturday to Sunday once its time
                                            // passes, and a Sunday six days to the following
                                            // Saturday. A weekday moves forward to Saturday, so
                                            // Wednesday (4) gives (7 - 4 + 7) % 7 = 3 days.
                                            int currentDow = nextOccurrence.get(Calendar.DAY_OF_WEEK);
                                            if (currentDow == Calendar.SATURDAY) {
                                                if (!nextOccurrence.after(Calendar.getInstance())) {
                                                    nextOccurrence.add(Calendar.DATE, 1);
                                                }
                                            } else if (currentDow == Calendar.SUNDAY) {
                                                if (!nextOccurrence.after(Calendar.getInstance())) {
                                                    nextOccurrence.add(Calendar.DATE, 6);
                                                }
                                            } else {
                                                int daysUntilSaturday = (Calendar.SATURDAY - currentDow + 7) % 7;
                                                nextOccurrence.add(Calendar.DATE, daysUntilSaturday);
                                            }
                                            break;
                                        default: {
                                            // CUSTOM rule (RRULE-style)
                                            if (repeatMode.startsWith("CUSTOM;")) {
                                                // CUSTOM rules are resolved from now. The continue
                                                // inside this switch applies to the enclosing
                                                // reminder loop, so a rule with no further
                                                // occurrence drops the reminder from this pass.
                                                // Other unknown modes keep today at the task time.
                                                Calendar nextCustom = nextCustomOccurrence(reminder, Calendar.getInstance());
                                                if (nextCustom == null) continue;
                                                nextOccurrence.setTime(nextCustom.getTime());
                                            }
                                            break;
                                        }
                                    }
                                    taskCal.setTime(nextOccurrence.getTime());
                                } else {
                                    // Task date still ahead: it is used as is, except that
                                    // Weekdays and Weekends move it onto the next allowed day.
                                    taskCal.setTime(taskDate);
                                    String repeatMode = reminder.getRepeatReminderMode();
                                    switch (repeatMode) {
                                        case "Weekdays":
                                            if (taskCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || taskCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                                // (9 - day) % 7 moves Saturday (7) by 2 days and
                                                // Sunday (1) by 1 day, both onto Monday.
                                                int daysToMonday = (9 - taskCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
                                                taskCal.add(Calendar.DATE, daysToMonday);
                                            }
                                            break;
                                        case "Weekends":
                                            if (taskCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && taskCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                                // (14 - day) % 7 moves a weekday onto Saturday, for
                                                // example Monday (2) by 5 days and Friday (6) by 1
                                                // day.
                                                int daysToSaturday = (14 - taskCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
                                                taskCal.add(Calendar.DATE, daysToSaturday);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // The end date is given the occurrence's time of day, and an
                                // occurrence not strictly before it is skipped. An occurrence
                                // falling on the end date itself at that time therefore does not
                                // fire.
                                if (endDateStr != null && !endDateStr.isEmpty()) {
                                    Date endDate = dateFormat.parse(endDateStr);
                                    Calendar endCal = Calendar.getInstance();
                                    endCal.setTime(endDate);
                                    endCal.set(Calendar.HOUR_OF_DAY, taskCal.get(Calendar.HOUR_OF_DAY));
                                    endCal.set(Calendar.MINUTE, taskCal.get(Calendar.MINUTE));
                                    endCal.set(Calendar.SECOND, taskCal.get(Calendar.SECOND));
                                    endCal.set(Calendar.MILLISECOND, taskCal.get(Calendar.MILLISECOND));
                                    if (!taskCal.getTime().before(endCal.getTime())) {
                                        continue;
                                    }
                                }
                            } else {
                                // The early reminder is still ahead, so its own time is the
                                // candidate with no repeat stepping.
                                taskCal.setTime(earlyReminderDate);
                            }
                        } else {
                            if (taskDateStr == null || taskDateStr.isEmpty()) {
                                continue;
                            }
                            Date taskDate = RowExistenceChecker.timestampFormat.parse(taskDateStr);
                            Date currentDate = new Date();
                            Calendar taskCalendar = Calendar.getInstance();
                            taskCalendar.setTime(taskDate);
                            Calendar nextOccurrence = Calendar.getInstance();
                            nextOccurrence.setTime(currentDate);
                            boolean isTaskDateBeforeCurrent = taskDate.before(currentDate);
                            if (isTaskDateBeforeCurrent) {
                                // carriedForward records that today's carry-forward slot was
                                // taken, so the repeat stepping below is skipped.
                                boolean carriedForward = false;
                                // Carry-forward: fire again today at the task's time (9 AM for all-day tasks)
                                if (reminder.isCarryForward() &&
                                    reminder.getMaxCarryForwardTaskDate() != null &&
                                    !reminder.getMaxCarryForwardTaskDate().isEmpty()) {
                                    Calendar cfCal = Calendar.getInstance();
                                    int hour = reminder.getAllDayTask() ? 9 : taskCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minute = reminder.getAllDayTask() ? 0 : taskCalendar.get(Calendar.MINUTE);
                                    cfCal.set(Calendar.HOUR_OF_DAY, hour);
                                    cfCal.set(Calendar.MINUTE, minute);
                                    cfCal.set(Calendar.SECOND, 0);
                                    cfCal.set(Calendar.MILLISECOND, 0);
                                    // Only a slot still ahead today is taken. Once today's time
                                    // has passed, the reminder falls through to the normal repeat
                                    // stepping.
                                    if (cfCal.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                                        taskCal.setTime(cfCal.getTime());
                                        carriedForward = true;
                                    }
                                }
                                if (!carriedForward) {
                                    nextOccurrence.set(Calendar.HOUR_OF_DAY, taskCalendar.get(Calendar.HOUR_OF_DAY));
                                    nextOccurrence.set(Calendar.MINUTE, taskCalendar.get(Calendar.MINUTE));
                                    nextOccurrence.set(Calendar.SECOND, 0);
                                    nextOccurrence.set(Calendar.MILLISECOND, 0);
                                    String repeatMode = reminder.getRepeatReminderMode();
                                    switch (repeatMode) {
                                        case "Daily":
                                            if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.DATE, 1);
                                            }
                                            break;
                                        case "Weekly":
                                            int originalDayOfWeek = taskCalendar.get(Calendar.DAY_OF_WEEK);
                                            if (nextOccurrence.get(Calendar.DAY_OF_WEEK) != originalDayOfWeek) {
                                                int daysToAdd = (originalDayOfWeek - nextOccurrence.get(Calendar.DAY_OF_WEEK) + 7) % 7;
                                                nextOccurrence.add(Calendar.DATE, daysToAdd);
                                            } else if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.WEEK_OF_YEAR, 1);
                                            }
                                            break;
                                        case "Fortnightly":
                                            nextOccurrence.setTime(taskCalendar.getTime());
                                            while (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.DATE, 14);
                                            }
                                            break;
                                        case "Monthly":
                                            nextOccurrence.set(Calendar.DAY_OF_MONTH, taskCalendar.get(Calendar.DAY_OF_MONTH));
                                            if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.MONTH, 1);
                                            }
                                            break;
                                        case "Yearly":
                                            nextOccurrence.set(Calendar.MONTH, taskCalendar.get(Calendar.MONTH));
                                            nextOccurrence.set(Calendar.DAY_OF_MONTH, taskCalendar.get(Calendar.DAY_OF_MONTH));
                                            if (!nextOccurrence.after(Calendar.getInstance())) {
                                                nextOccurrence.add(Calendar.YEAR, 1);
                                            }
                                            break;
                                        case "Weekdays":
                                            if (nextOccurrence.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                                                nextOccurrence.add(Calendar.DATE, 2);
                                            } else if (nextOccurrence.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                                nextOccurrence.add(Calendar.DATE, 1);
                                            } else if (!nextOccurrence.after(Calendar.getInstance())) {
                                                if (nextOccurrence.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                                                    nextOccurrence.add(Calendar.DATE, 3);
                                                } else {
                                                    nextOccurrence.add(Calendar.DATE, 1);
                                                }
                                            }
                                            break;
                                        case "Weekends":
                                            int currentDow = nextOccurrence.get(Calendar.DAY_OF_WEEK);
                                            if (currentDow == Calendar.SATURDAY) {
                                                if (!nextOccurrence.after(Calendar.getInstance())) {
                                                    nextOccurrence.add(Calendar.DATE, 1);
                                                }
                                            } else if (currentDow == Calendar.SUNDAY) {
                                                if (!nextOccurrence.after(Calendar.getInstance())) {
                                                    nextOccurrence.add(Calendar.DATE, 6);
                                                }
                                            } else {
                                                int daysUntilSaturday = (Calendar.SATURDAY - currentDow + 7) % 7;
                                                nextOccurrence.add(Calendar.DATE, daysUntilSaturday);
                                            }
                                            break;
                                        default: {
                                            // CUSTOM rule (RRULE-style)
                                            if (repeatMode.startsWith("CUSTOM;")) {
                                                // Same CUSTOM resolution as in the early-reminder
                                                // branch; a null result ends this reminder's turn in
                                                // the loop.
                                                Calendar nextCustom = nextCustomOccurrence(reminder, Calendar.getInstance());
                                                if (nextCustom == null) continue;
                                                nextOccurrence.setTime(nextCustom.getTime());
                                            }
                                            break;
                                        }
                                    }
                                    taskCal.setTime(nextOccurrence.getTime());
                                }
                            } else {
                                // Task date still ahead: it is the candidate, and Weekdays and
                                // Weekends shift it as in the early-reminder branch.
                                taskCal.setTime(taskDate);
                                String repeatMode = reminder.getRepeatReminderMode();
                                switch (repeatMode) {
                                    case "Weekdays":
                                        if (taskCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || taskCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                            int daysToMonday = (9 - taskCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
                                            taskCal.add(Calendar.DATE, daysToMonday);
                                        }
                                        break;
                                    case "Weekends":
                                        if (taskCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && taskCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                            int daysToSaturday = (14 - taskCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
                                            taskCal.add(Calendar.DATE, daysToSaturday);
                                        }
                                        break;
                                    default:
                                        // Custom repeat rule: resolve the next occurrence on or after taskDate
                                        if (repeatMode.startsWith("CUSTOM;")) {
                                            Calendar baseline = Calendar.getInstance();
                                            baseline.setTime(taskDate);
                                            // Stepping back one millisecond lets the strict after
                                            // test in nextCustomOccurrence accept the task date
                                            // itself when it matches the rule.
                                            baseline.add(Calendar.MILLISECOND, -1);
                                            Calendar nextCustom = nextCustomOccurrence(reminder, baseline);
                                            // When no occurrence is found, the task date itself
                                            // stays the candidate.
                                            if (nextCustom != null) {
                                                taskCal.setTime(nextCustom.getTime());
                                            } else {
                                                taskDate.toString();
                                            }
                                        }
                                        break;
                                }
                            }
                            // Same end-date test as above, for repeating reminders without an
                            // early reminder.
                            if (endDateStr != null && !endDateStr.isEmpty()) {
                                Date endDate = dateFormat.parse(endDateStr);
                                Calendar endCal = Calendar.getInstance();
                                endCal.setTime(endDate);
                                endCal.set(Calendar.HOUR_OF_DAY, taskCal.get(Calendar.HOUR_OF_DAY));
                                endCal.set(Calendar.MINUTE, taskCal.get(Calendar.MINUTE));
                                endCal.set(Calendar.SECOND, taskCal.get(Calendar.SECOND));
                                endCal.set(Calendar.MILLISECOND, taskCal.get(Calendar.MILLISECOND));
                                if (!taskCal.getTime().before(endCal.getTime())) {
                                    continue;
                                }
                            }
                        }
                    } else {
                        // One-time reminder
                        String earlyReminder = reminder.getEarly_reminder();
                        // One-time reminders with an early reminder: Custom ones carry their own
                        // stored date, while the other labels are preset offsets from the task
                        // date.
                        if (earlyReminder != null && !reminder.getEarly_reminder().equals("None")) {
                            if (reminder.getEarly_reminder().equals("Custom")) {
                                if (earlyReminderDateStr == null || earlyReminderDateStr.isEmpty()) {
                                    continue;
                                }
                                DateFormat sdtf = RowExistenceChecker.timestampFormat;
                                Date earlyReminderDate = sdtf.parse(earlyReminderDateStr);
                                // A passed custom early reminder falls back to the task time; if
                                // that has passed too, the reminder is skipped.
                                if (earlyReminderDate.before(new Date())) {
                                    if (taskDateStr == null || taskDateStr.isEmpty()) {
                                        continue;
                                    }
                                    Date taskDate = sdtf.parse(taskDateStr);
                                    if (taskDate.before(new Date())) {
                                        continue;
                                    }
                                    taskCal.setTime(taskDate);
                                } else {
                                    taskCal.setTime(earlyReminderDate);
                                }
                            } else {
                                if (taskDateStr == null || taskDateStr.isEmpty()) {
                                    continue;
                                }
                                DateFormat sdtf = RowExistenceChecker.timestampFormat;
                                taskCal.setTime(sdtf.parse(taskDateStr));
                                // Each preset label moves the task time back by a fixed offset,
                                // and most then pin it to 9 AM or 5 PM. Example: a task at 14:30
                                // gives 17:00 the previous day with Day before, 5 PM, and 14:15
                                // with 15 minutes before. Labels must match exactly, including
                                // case; an unknown label keeps the task time.
                                switch (reminder.getEarly_reminder()) {
                                    case "On the day, 9 AM":
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        break;
                                    case "3 months before, 9 AM":
                                        taskCal.add(Calendar.MONTH, -3);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "1 month before, 9 AM":
                                        taskCal.add(Calendar.MONTH, -1);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "1 Week before, 9 AM":
                                        taskCal.add(Calendar.WEEK_OF_YEAR, -1);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "6 months before, 9 AM":
                                        taskCal.add(Calendar.MONTH, -6);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "15 minutes before":
                                        taskCal.add(Calendar.MINUTE, -15);
                                        break;
                                    case "30 minutes before":
                                        taskCal.add(Calendar.MINUTE, -30);
                                        break;
                                    case "2 Weeks before, 9 AM":
                                        taskCal.add(Calendar.WEEK_OF_YEAR, -2);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "2 days before, 9 AM":
                                        taskCal.add(Calendar.DATE, -2);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "2 hours before":
                                        taskCal.add(Calendar.HOUR, -2);
                                        break;
                                    case "Day before, 5 PM":
                                        taskCal.add(Calendar.DATE, -1);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 17);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        break;
                                    case "Day before, 9 AM":
                                        taskCal.add(Calendar.DATE, -1);
                                        taskCal.set(Calendar.HOUR_OF_DAY, 9);
                                        taskCal.set(Calendar.MINUTE, 0);
                                        taskCal.set(Calendar.SECOND, 0);
                                        taskCal.set(Calendar.MILLISECOND, 0);
                                        break;
                                    case "1 hour before":
                                        taskCal.add(Calendar.HOUR, -1);
                                        break;
                                    case "5 minutes before":
                                        taskCal.add(Calendar.MINUTE, -5);
                                        break;
                                    case "10 minutes before":
                                        taskCal.add(Calendar.MINUTE, -10);
                                        break;
                                    default:
                                        break;
                                }
                                // Early reminder already passed: fall back to the task time itself
                                if (taskCal.getTime().before(new Date())) {
                                    Date taskDate = sdtf.parse(taskDateStr);
                                    // If the task time has passed as well, this reminder has
                                    // nothing left to fire in this pass.
                                    if (taskDate.before(new Date())) {
                                        continue;
                                    }
                                    taskCal.setTime(taskDate);
                                }
                            }
                        } else {
                            // One-time without an early reminder: a task time still ahead is used
                            // directly.
                            if (taskDateStr == null || taskDateStr.isEmpty()) {
                                continue;
                            }
                            Date taskDate = RowExistenceChecker.timestampFormat.parse(taskDateStr);
                            if (!taskDate.before(new Date())) {
                                taskCal.setTime(taskDate);
                            } else {
                                // A passed one-time task fires again only when carry-forward is on
                                // and a max carry-forward date is set. Even then it fires only at
                                // today's task time (9:00 for all-day tasks), and only if that
                                // time is still ahead.
                                if (!(reminder.isCarryForward()
                                        && reminder.getMaxCarryForwardTaskDate() != null
                                        && !reminder.getMaxCarryForwardTaskDate().isEmpty())) {
                                    continue;
                                }
                                Calendar taskCalendar = Calendar.getInstance();
                                taskCalendar.setTime(taskDate);
                                Calendar cfCal = Calendar.getInstance();
                                int hour = reminder.getAllDayTask() ? 9 : taskCalendar.get(Calendar.HOUR_OF_DAY);
                                int minute = reminder.getAllDayTask() ? 0 : taskCalendar.get(Calendar.MINUTE);
                                cfCal.set(Calendar.HOUR_OF_DAY, hour);
                                cfCal.set(Calendar.MINUTE, minute);
                                cfCal.set(Calendar.SECOND, 0);
                                cfCal.set(Calendar.MILLISECOND, 0);
                                if (cfCal.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()) {
                                    continue;
                                }
                                taskCal.setTime(cfCal.getTime());
                            }
                        }
                    }

                    // Clearing seconds and milliseconds makes reminders in the same minute compare
                    // equal below, so they share one alarm.
                    taskCal.set(Calendar.SECOND, 0);
                    taskCal.set(Calendar.MILLISECOND, 0);
                    // Skip excluded dates / end date
                    if (!isOccurrenceAllowed(reminder, taskCal)) {
                        continue;
                    }

                    // taskCal may have been moved by isOccurrenceAllowed. Only times strictly
                    // after the pass's start time compete.
                    if (taskCal.getTime().getTime() > currentTime) {
                        // A strictly earlier time starts a new tie group, with this reminder as
                        // the one carried in the alarm. An equal time only adds this reminder's
                        // id, without duplicates. Example: A at 10:00, B at 9:00 and C at 9:00, in
                        // that order, give B as the reminder object and ids [B, C].
                        if (taskCal.getTime().getTime() < nextReminderTime) {
                            nextReminderTime = taskCal.getTime().getTime();
                            nextReminderCal = (Calendar) taskCal.clone();
                            notification_same_time_notification_rmd_id.clear();
                            notification_same_time_notification_rmd_id.add(reminder.getReminder_id());
                            nextReminderObj = reminder;
                        }
                        if (taskCal.getTime().getTime() == nextReminderTime &&
                            !notification_same_time_notification_rmd_id.contains(reminder.getReminder_id())) {
                                notification_same_time_notification_rmd_id.add(reminder.getReminder_id());
                        }

                    }
                } catch (Exception e) {
                    // A failure for one reminder, such as an unparseable date, is printed, and the
                    // loop goes on with the next reminder.
                    e.printStackTrace();
                }
            }
            // The chosen reminder travels as Gson JSON, together with its formatted fire time and
            // the ids of every reminder due at that time.
            if (nextReminderObj != null && nextReminderCal != null) {
                nextReminderObj.getTitle();
                nextReminderCal.getTime();
                Intent intent = new Intent(context, AlarmReceiver.class);
                intent.putExtra("code", requestCode);
                intent.putExtra("isFrom", "ReminderModule");
                intent.putExtra("notification_date", RowExistenceChecker.timestampFormat.format(nextReminderCal.getTime()));
                intent.putExtra("reminder_obj", GsonProvider.getGson().toJson(nextReminderObj));
                // The cast holds because the list was created as an ArrayList.
                intent.putStringArrayListExtra("notification_same_time_notification_rmd_id", (ArrayList<String>) notification_same_time_notification_rmd_id);
                // Any existing alarm under the shared code is cancelled first. FLAG_UPDATE_CURRENT
                // then makes the PendingIntent carry this pass's extras rather than those of an
                // earlier one with the same code.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context, requestCode, intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                );
                if (pendingIntent != null) {
                    cancelAlarm(pendingIntent);
                }
                pendingIntent = PendingIntent.getBroadcast(
                        context, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                setExactAlarm(nextReminderCal.getTimeInMillis(), pendingIntent);
            } else {
                // No reminder has a future occurrence, so the existing next-reminder alarm, if
                // any, is removed.
                Intent intent = new Intent(context, AlarmReceiver.class);
                intent.putExtra("code", requestCode);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent != null) {
                    cancelAlarm(pendingIntent);
                }
            }
        } finally {
            // Runs on every exit, including exceptions, so the guard is cleared even when a pass
            // throws.
            isRunning = false;
        }
    }

    /**
     * Arms one firing for the given weekday and time. setExact is one-shot, so later weeks need
     * another call, such as from rescheduleAllReminders.
     */
    public void scheduleWeeklyAlarm(int dayOfWeek, int hour, int minute) {
        // GsonProvider.buildCalendar is given the day-of-week and hour fields. Minute and second
        // are set here, and milliseconds are left untouched.
        Calendar calendar = GsonProvider.buildCalendar(Calendar.DAY_OF_WEEK, dayOfWeek, Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, AlarmReceiver.class);
        // dayOfWeek (1 to 7) doubles as the request code, giving one alarm slot per weekday.
        intent.putExtra("code", dayOfWeek);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, dayOfWeek, intent, PendingIntent.FLAG_IMMUTABLE);

        // A time earlier than now moves one week ahead.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }

        cancelAlarm(pendingIntent);
        setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Arms code 444 at the absolute millisecond time stored under "free_trial_notification_time".
     * A stored zero or an absent entry sets nothing and leaves any existing 444 alarm in place.
     */
    public void scheduleFreeTrialAlarm() {
        ((SharedPreferences) AppPreferences.getInstance().preferences).getLong("free_trial_notification_time", 0L);
        if (((SharedPreferences) AppPreferences.getInstance().preferences).getLong("free_trial_notification_time", 0L) > 0L) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("code", 444);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 444, intent, PendingIntent.FLAG_IMMUTABLE);

            cancelAlarm(pendingIntent);
            setExactAlarm(((SharedPreferences) AppPreferences.getInstance().preferences).getLong("free_trial_notification_time", 0L), pendingIntent);
        }
    }

    /**
     * Schedules a text-based reminder notification for the specified Reminder.
     */
    public void scheduleTextNotification(int requestCode, String reminderId, int pageUniqueId, Reminder reminderObject) {
        // The fallback fire time is now with seconds cleared, which is not after the current time.
        // So without a usable early reminder, the method only cancels the existing alarm under
        // this code and returns.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        if (reminderObject == null) {
            return;
        }
        FontUtils.toJsonSafe(reminderObject);
        String title = reminderObject.getTitle();
        List<Reminder.EarlyReminder> earlyReminders = reminderObject.getEarly_reminders();
        if (earlyReminders != null && !earlyReminders.isEmpty()) {
            // Only the first early reminder in the list is used, not the soonest one.
            Reminder.EarlyReminder fetchearlyReminder = earlyReminders.get(0);
            try {
                DateFormat sdtf = RowExistenceChecker.timestampFormat;
                String earlyReminderDateStr = fetchearlyReminder.getEarly_reminder_date();
                Date earlyReminderDate = earlyReminderDateStr != null && !earlyReminderDateStr.isEmpty()
                        ? sdtf.parse(earlyReminderDateStr)
                        : new Date(fetchearlyReminder.getEarly_reminder_date_utc());
                Date taskDate = sdtf.parse(reminderObject.getTask_date());
                if (earlyReminderDate != null && taskDate != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A passed early reminder sets the label to None and fires at the task date. A
                    // future one fires at its own time under its own label. The label changed here
                    // is part of the JSON sent with the alarm.
                    if (earlyReminderDate.getTime() <= currentTimeMillis) {
                        reminderObject.setEarly_reminder("None");
                        calendar.setTime(taskDate);
                        taskDate.toString();
                    } else {
                        calendar.setTime(earlyReminderDate);
                        reminderObject.setEarly_reminder(fetchearlyReminder.getEarly_reminder());
                        earlyReminderDate.toString();
                    }
                }
            } catch (ParseException e) {}
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("code", requestCode);
        intent.putExtra("title", title);
        intent.putExtra("reEdit_Id", reminderId);
        intent.putExtra("pageUniqueId", pageUniqueId);
        intent.putExtra("isFrom", "scheduleTextNotification");
        intent.putExtra("reminder_obj", GsonProvider.getGson().toJson(reminderObject));
        // The old alarm under this code is cancelled before the time check, so a passed time still
        // clears it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            cancelAlarm(pendingIntent);
        }
        if(calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            return;
        }
        // FLAG_UPDATE_CURRENT replaces the extras of any PendingIntent that already exists for
        // this code.
        pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        calendar.getTime();
        setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * RTC_WAKEUP takes wall-clock milliseconds and wakes the device. From Build.VERSION_CODES.S
     * on, the alarm is set only when canScheduleExactAlarms allows it; otherwise nothing is set
     * and no error is reported.
     */
    public void setExactAlarm(long triggerTime, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                }
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            }
        }
    }

    /**
     * Checks if a calculated occurrence should be skipped based on excluded dates or end repeat date.
     * If it falls on an excluded date, it adjusts the occurrenceCal to the next valid date.
     *
     * @param reminder The reminder object.
     * @param occurrenceCal The calculated next occurrence date.
     * @return True if the occurrence is allowed, false if it should be skipped.
     */
    public boolean isOccurrenceAllowed(Reminder reminder, Calendar occurrenceCal) {
        // If no excluded dates are set, all occurrences are allowed.
        if (reminder.getExcludedDates() == null || reminder.getExcludedDates().isEmpty()) {
            return true;
        }

        // With no excluded dates the method has already returned without checking the end date;
        // scheduleNextReminder applies its own end-date test for repeating reminders.
        String repeatMode = reminder.getRepeatReminderMode();
        if (repeatMode == null || repeatMode.equalsIgnoreCase("None")) {
            // For non-repeating reminders, just check if the single date is excluded
            return !reminder.getExcludedDates().contains(dateFormat.format(occurrenceCal.getTime()));
        }

        // Moves a repeating occurrence past excluded dates one repeat step at a time, up to 365
        // steps, changing the caller's Calendar in place. Example: a Weekly occurrence on an
        // excluded date whose next week is free returns true with the date moved seven days.
        int maxLoop = 365;
        while (reminder.getExcludedDates().contains(dateFormat.format(occurrenceCal.getTime())) && maxLoop > 0) {
            maxLoop--;
            if ("Daily".equalsIgnoreCase(repeatMode)) {
                occurrenceCal.add(Calendar.DAY_OF_YEAR, 1);
            } else if ("Weekly".equalsIgnoreCase(repeatMode)) {
                occurrenceCal.add(Calendar.WEEK_OF_YEAR, 1);
            } else if ("Fortnightly".equalsIgnoreCase(repeatMode)) {
                occurrenceCal.add(Calendar.DAY_OF_YEAR, 14);
            } else if ("Monthly".equalsIgnoreCase(repeatMode)) {
                occurrenceCal.add(Calendar.MONTH, 1);
            } else if ("Yearly".equalsIgnoreCase(repeatMode)) {
                occurrenceCal.add(Calendar.YEAR, 1);
            } else if ("Weekdays".equalsIgnoreCase(repeatMode)) {
                // Skip to the next weekday
                do {
                    occurrenceCal.add(Calendar.DAY_OF_YEAR, 1);
                } while (occurrenceCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || occurrenceCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
            } else if ("Weekends".equalsIgnoreCase(repeatMode)) {
                // Skip to the next weekend day
                do {
                    occurrenceCal.add(Calendar.DAY_OF_YEAR, 1);
                } while (occurrenceCal.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && occurrenceCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
            } else if (repeatMode.startsWith("CUSTOM;")) {
                // Proper skip past an excluded date for arbitrary RRULE patterns.
                Calendar next = nextCustomOccurrence(reminder, occurrenceCal);
                if (next == null) return false; // no further occurrences
                occurrenceCal.setTime(next.getTime());
            } else {
                // Default fallback (possibly unsupported mode)
                occurrenceCal.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        // Check if the (potentially new) occurrence date is beyond the end repeat date.
        if (reminder.getEndDateForRepeat() != null && !reminder.getEndDateForRepeat().isEmpty()) {
            try {
                // The end date parses to midnight at the start of that day, so any occurrence
                // later than that midnight is refused. For example, 09:00 on the end date itself
                // returns false.
                Date endRepeatDate = dateFormat.parse(reminder.getEndDateForRepeat());
                if (endRepeatDate != null && occurrenceCal.getTime().after(endRepeatDate)) {
                    return false;
                }
            } catch (Exception ignored) {
                // Could not parse date, proceed cautiously
            }
        }

        // A run that used all 365 steps is refused, whichever date it reached.
        if(maxLoop <= 0){
            return false;
        }

        // If we've passed all checks, the adjusted occurrence date is final.
        return true;
    }

    /**
     * Sets the app's alarms: the free-trial reminder that a paywall has stored a time for
     * (scheduleFreeTrialAlarm; nothing without one), and the next-reminder alarm rebuilt from every
     * stored reminder (refreshReminders), as once notifications are allowed.
     */
    public void schedule() {
        scheduleFreeTrialAlarm();
        refreshReminders();
    }

    /**
     * Arms only the free-trial alarm; unlike schedule, it does not rebuild the next-reminder
     * alarm.
     */
    public void scheduleReminder() {
        scheduleFreeTrialAlarm();
    }


    /** Rebuilds the next-reminder alarm from every stored reminder, on the scheduler's executor. */
    public void scheduleAll(Reminder reminder) {
        runInBackground(reminder);
    }


    /** Back from the exact-alarm settings: the next-reminder alarm is rebuilt with the new permission. */
    public void onExactAlarmPermissionResult() {
        refreshReminders();
    }


    /**
     * Schedules a task whose visibility came back: only the earliest due reminder holds an alarm,
     * so the next-reminder alarm is rebuilt from the stored reminders, as refreshReminders does.
     */
    public void scheduleReminder(TaskModel task) {
        runInBackground(null);
    }
}
