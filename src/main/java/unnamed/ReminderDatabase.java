/*
 * Reads, writes and evaluates reminders kept as JSON rows behind a content provider URI, and works
 * out on which days a repeating reminder falls. The static helpers are the date engine: parseDate
 * and startOfDay normalise inputs, occursOn handles the named repeat modes (Daily, Weekly,
 * Fortnightly, Monthly, Yearly, Weekdays, Weekends) and passes CUSTOM; rules to matchesCustomRule,
 * while previousOccurrence, nextRepeatCalendar, occurrenceDate and nextOccurrence step backwards
 * or forwards through days. The instance methods query, insert, update and delete rows keyed by
 * unique_id through the ContentResolver captured at construction. The carry-forward flow joins the
 * two halves: carryForwardOverdue stamps a max carry-forward date on overdue, uncompleted
 * reminders and reschedules them, and getCarryForwardReminders and getMissedRepeatReminders read
 * that stamp back. getTodayReminders builds on getRemindersForDate and then appends
 * carried-forward reminders that are not already listed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Instance methods reach the reminder rows through the resolver captured by the constructor,
 * either directly or through queryReminders and getRemindersForDate. The static date helpers need
 * no instance and can be called from anywhere.
 */
public final class ReminderDatabase {
    /**
     * Kept so that carryForwardOverdue can build a ReminderScheduler. A null context makes the
     * constructor throw before this field is used.
     */
    public final Context context;
    /**
     * Obtained once in the constructor. Most instance methods return a default (false, -1, "-1",
     * an empty list or null) when it is null. carryForwardOverdue throws IllegalStateException
     * instead, and deleteReminder and removeOrphanCalendarReminders use it without a check.
     */
    public final ContentResolver contentResolver;

    public ReminderDatabase(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        JsonUtils.getGson();
    }

    /**
     * Turns the calendar's day of week into a two-letter iCalendar-style code (MO to SU) and
     * reports whether any comma-separated entry of byDay contains it. The test is substring
     * containment, so prefixed entries such as 2MO or -1FR also match a Monday or a Friday. A null
     * or blank byDay gives false.
     */
    public static boolean matchesWeekday(Calendar calendarDay, String byDay) {
        if (byDay == null || byDay.trim().isEmpty()) return false;
        String[] codes = byDay.split(",");
        String today;
        switch (calendarDay.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY -> today = "MO";
            case Calendar.TUESDAY -> today = "TU";
            case Calendar.WEDNESDAY -> today = "WE";
            case Calendar.THURSDAY -> today = "TH";
            case Calendar.FRIDAY -> today = "FR";
            case Calendar.SATURDAY -> today = "SA";
            case Calendar.SUNDAY -> today = "SU";
            default -> today = "";
        }
        for (String code : codes) {
            String normalized = code.trim().toUpperCase();
            // The entry is trimmed and uppercased, so a value like " we" still matches Wednesday.
            if (normalized.contains(today)) return true;
        }
        return false;
    }

    /**
     * Tries three formats in order: the shared timestamp format, then yyyy-MM-dd, then d-MMMM-yyyy
     * with English month names. The first format that parses wins. Null, empty or unparseable
     * input returns null instead of throwing, so callers null-check the result, often through
     * startOfDay.
     */
    public static Date parseDate(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return null;
        try {
            return RowExistenceChecker.timestampFormat.parse(dateStr);
        } catch (Exception e1) {
            try {
                // Each fallback builds a new SimpleDateFormat, so these two formats share no state
                // between calls.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr);
            } catch (Exception e2) {
                try {
                    return new SimpleDateFormat("d-MMMM-yyyy", Locale.US).parse(dateStr);
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }

    /**
     * Truncates to local midnight in the default time zone. Null passes straight through, so
     * chained calls like startOfDay(parseDate(s)) stay null-safe. All day comparisons in this
     * class rely on both sides having been truncated this way.
     */
    public static Date startOfDay(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Changes the carry-forward flag only once a repeating rule has ended, and otherwise leaves it
     * alone. The occurrence tested is todaysTaskDate, or else the last completed date. The rule
     * has ended when that occurrence is on or past UNTIL, when the next occurrence would fall
     * after UNTIL, when it is on or past the COUNT-th occurrence from task_date, or when it is on
     * or past the stored end date. An ended rule is then carried forward only if that occurrence
     * has not been completed.
     */
    public static void updateCarryForward(Reminder reminder, String todaysTaskDate) {
        String rule = reminder.getRepeatReminderMode();
        // Daily reminders return here, which matches isCarryForwardActive: that method never
        // treats a Daily reminder as active.
        if (rule == null || rule.trim().isEmpty() || rule.equalsIgnoreCase("None") || rule.equalsIgnoreCase("Daily")) {
            return;
        }
        Date currentOccurrence = null;
        // An unparseable todaysTaskDate leaves currentOccurrence null, and the method then falls
        // back to the completed list exactly as it would with no date given.
        if (todaysTaskDate != null && !todaysTaskDate.isEmpty()) {
            currentOccurrence = startOfDay(parseDate(todaysTaskDate));
        }
        // The last list entry is used as the latest completion. The list is not sorted here, so
        // the order in which dates were appended decides which one is used.
        if (currentOccurrence == null) {
            List<String> completed = reminder.getRepeatTaskCompletedDates();
            if (completed != null && !completed.isEmpty()) {
                Date lastCompleted = parseDate(completed.get(completed.size() - 1));
                if (lastCompleted != null) currentOccurrence = startOfDay(lastCompleted);
            }
        }
        // With neither a parseable given date nor a parseable completion there is nothing to
        // measure the rule against, so the flag is left unchanged.
        if (currentOccurrence == null) return;

        boolean ended = false;
        // The rule is uppercased only to detect which keys are present. getRuleParam does its own
        // case-insensitive lookup on the original rule.
        String normalizedRule = rule.toUpperCase(Locale.US);
        if (normalizedRule.contains("UNTIL=")) {
            String until = getRuleParam(rule, "UNTIL=");
            if (!until.isEmpty()) {
                try {
                    // UNTIL may carry a time part, as in yyyyMMddTHHmmssZ. Keeping the text before
                    // T, and at most eight characters of it, leaves the plain yyyyMMdd day.
                    if (until.contains("T")) until = until.split("T")[0];
                    if (until.length() > 8) until = until.substring(0, 8);
                    Date untilDate = startOfDay(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(until));
                    // An occurrence on or after the UNTIL day ends the rule outright, so the
                    // next-occurrence check below is needed only for earlier occurrences.
                    if (untilDate != null && !currentOccurrence.before(untilDate)) ended = true;
                    if (!ended && untilDate != null) {
                        String freq = getRuleParam(rule, "FREQ=");
                        String intervalStr = getRuleParam(rule, "INTERVAL=");
                        // Defaults to 1 when INTERVAL is absent or malformed. nextOccurrence also
                        // raises values below 1 to 1.
                        int interval = 1;
                        if (!intervalStr.isEmpty()) {
                            try {
                                interval = Integer.parseInt(intervalStr);
                            } catch (Exception ignored) {
                            }
                        }
                        String byDay = getRuleParam(rule, "BYDAY=");
                        // The rule also ends when the current occurrence is the last one before
                        // UNTIL. For example, with FREQ=DAILY, INTERVAL=2 and an occurrence one
                        // day before UNTIL, the next occurrence is one day past UNTIL, so the rule
                        // has ended.
                        Date nextOcc = nextOccurrence(currentOccurrence, freq, interval, byDay);
                        nextOcc = startOfDay(nextOcc);
                        if (nextOcc != null && nextOcc.after(untilDate)) ended = true;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        // COUNT is checked only when UNTIL has not already ended the rule. A malformed COUNT is
        // caught and ignored.
        if (!ended && normalizedRule.contains("COUNT=")) {
            String countStr = getRuleParam(rule, "COUNT=");
            if (!countStr.isEmpty()) {
                try {
                    int targetCount = Integer.parseInt(countStr);
                    // COUNT is counted from the reminder's own task_date, not from the occurrence
                    // being tested.
                    Date taskDate = parseDate(reminder.getTask_date());
                    if (taskDate != null && targetCount > 0) {
                        String freq = getRuleParam(rule, "FREQ=");
                        String intervalStr = getRuleParam(rule, "INTERVAL=");
                        int interval = 1;
                        if (!intervalStr.isEmpty()) {
                            try {
                                interval = Integer.parseInt(intervalStr);
                            } catch (Exception ignored) {
                            }
                        }
                        String byDay = getRuleParam(rule, "BYDAY=");

                        // Finds the day of the COUNT-th occurrence. For example, with DAILY,
                        // INTERVAL=2 and COUNT=3, it lands 4 days after the start, and an
                        // occurrence on or after that day ends the rule.
                        Date finalOcc = occurrenceDate(startOfDay(taskDate), freq, interval, targetCount, byDay);
                        Date finalOccStart = startOfDay(finalOcc);

                        if (finalOccStart != null && !currentOccurrence.before(finalOccStart)) ended = true;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        // The stored end date applies to every rule type, including rules without UNTIL or COUNT,
        // and the end day itself already counts as ended.
        String endDate = reminder.getEndDateForRepeat();
        if (!ended && endDate != null && !endDate.trim().isEmpty()) {
            try {
                Date endDateStart = startOfDay(parseDate(endDate));
                if (endDateStart != null && !currentOccurrence.before(endDateStart)) ended = true;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // When todaysTaskDate is given, completion means that exact string appears in the
        // completed list. Without it, any recorded completion counts. A completed occurrence
        // clears carry-forward and an uncompleted one sets it.
        if (ended) {
            boolean completed = false;
            if (todaysTaskDate != null && !todaysTaskDate.isEmpty()) {
                List<String> completedList = reminder.getRepeatTaskCompletedDates();
                if (completedList != null && completedList.contains(todaysTaskDate)) completed = true;
            } else {
                List<String> completedList = reminder.getRepeatTaskCompletedDates();
                if (completedList != null && !completedList.isEmpty()) completed = true;
            }
            if (completed) {
                reminder.setCarryForward(false);
            } else {
                reminder.setCarryForward(true);
            }
        }
    }

    /**
     * Returns the day of the count-th occurrence (counting from 1) after start, stepping by
     * interval units of the frequency. It returns null for a null start or a count below 1. A
     * missing frequency means DAILY, and an unrecognised one also steps by days. The result keeps
     * start's time of day.
     */
    public static Date occurrenceDate(Date start, String frequency, int interval, int count, String byDay) {
        if (start == null || count <= 0) return null;
        // Intervals below 1 become 1, so a zero or negative INTERVAL cannot collapse or reverse
        // the steps.
        if (interval < 1) interval = 1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        String frequencyNormalized = (frequency == null || frequency.isEmpty()) ? "DAILY" : frequency.toUpperCase(Locale.US);
        switch (frequencyNormalized) {
            // For count 1 this adds zero, so the first occurrence is start itself.
            case "DAILY" -> calendar.add(Calendar.DATE, (count - 1) * interval);
            case "WEEKLY" -> {
                if (byDay == null || byDay.trim().isEmpty())
                    calendar.add(Calendar.DATE, (count - 1) * interval * 7);
                else {
                    // With BYDAY, each listed day counts as one occurrence per week. The count-1
                    // steps split into whole weeks plus a remainder that is walked one day at a
                    // time to the next listed weekdays. For example, MO,WE,FR with count 5 gives 4
                    // steps, which is 1 week and 1 extra, so the result is 7 days on and then
                    // forward to the next listed day.
                    String[] parts = byDay.split(",");
                    int numberOfDays = parts.length > 0 ? parts.length : 1;
                    int totalDays = count - 1;
                    int weeks = totalDays / numberOfDays;
                    int extra = totalDays % numberOfDays;
                    calendar.add(Calendar.DATE, weeks * interval * 7);
                    // The remainder walk ignores interval: only the whole weeks are multiplied by
                    // it.
                    while (extra > 0) {
                        calendar.add(Calendar.DATE, 1);
                        if (matchesWeekday(calendar, byDay)) extra--;
                    }
                }
            }
            // Calendar.add clamps to the end of shorter months, so a start on the 31st stepped by
            // one month lands on that month's last day.
            case "MONTHLY" -> calendar.add(Calendar.MONTH, (count - 1) * interval);
            case "YEARLY" -> calendar.add(Calendar.YEAR, (count - 1) * interval);
            default -> calendar.add(Calendar.DATE, (count - 1) * interval);
        }
        return calendar.getTime();
    }

    /**
     * Returns the first occurrence strictly after current. DAILY, MONTHLY, YEARLY and unknown
     * frequencies add interval units. WEEKLY without BYDAY adds interval weeks, while WEEKLY with
     * BYDAY looks ahead for a listed weekday in an accepted week. A null frequency counts as
     * DAILY.
     */
    public static Date nextOccurrence(Date current, String frequency, int interval, String byDay) {
        if (interval < 1) interval = 1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        String frequencyNormalized = (frequency == null || frequency.trim().isEmpty()) ? "DAILY" : frequency.toUpperCase(Locale.US);
        switch (frequencyNormalized) {
            case "DAILY" -> calendar.add(Calendar.DATE, interval);
            case "WEEKLY" -> {

                // Without BYDAY, a weekly step keeps the same weekday, for example interval 2
                // gives 14 days on.
                if (byDay == null || byDay.trim().isEmpty()) {
                    calendar.add(Calendar.DATE, interval * 7);
                } else {
                    // The scan moves a clone, so calendar still holds current for the fallback
                    // below.
                    Calendar cursor = (Calendar) calendar.clone();
                    Calendar anchorWeekStart = (Calendar) cursor.clone();
                    anchorWeekStart.set(Calendar.HOUR_OF_DAY, 0);
                    anchorWeekStart.clear(Calendar.MINUTE);
                    anchorWeekStart.clear(Calendar.SECOND);
                    anchorWeekStart.clear(Calendar.MILLISECOND);
                    // The anchor is the first day of current's week, using the calendar's first
                    // day of week, so interval counts calendar weeks rather than 7-day spans from
                    // current. With INTERVAL=2, a match later in the same week (0 weeks on) is
                    // accepted, a match in the next week (1) is skipped, and a match two weeks on
                    // (2) is accepted.
                    anchorWeekStart.set(Calendar.DAY_OF_WEEK, anchorWeekStart.getFirstDayOfWeek());

                    // Caps the look-ahead at a year of days. This bounds the loop when byDay
                    // contains no valid weekday code or no week passes the interval test.
                    int maxDaysToCheck = 365;
                    while (maxDaysToCheck-- > 0) {
                        // The cursor moves before it is tested, so current itself is never
                        // returned.
                        cursor.add(Calendar.DATE, 1);

                        if (matchesWeekday(cursor, byDay)) {
                            Calendar occWeekStart = (Calendar) cursor.clone();
                            occWeekStart.set(Calendar.HOUR_OF_DAY, 0);
                            occWeekStart.clear(Calendar.MINUTE);
                            occWeekStart.clear(Calendar.SECOND);
                            occWeekStart.clear(Calendar.MILLISECOND);
                            occWeekStart.set(Calendar.DAY_OF_WEEK, occWeekStart.getFirstDayOfWeek());
                            // Whole days between the two week starts, rounded to absorb DST shifts
                            long daysFromAnchor = Math.round((occWeekStart.getTimeInMillis() - anchorWeekStart.getTimeInMillis()) / 8.64E07);
                            long completedWeeks = daysFromAnchor / 7;
                            // Integer division has already dropped any part-week, and
                            // daysFromAnchor is rounded first, so a 23- or 25-hour day does not
                            // shift the week count.
                            if (completedWeeks % interval == 0) {
                                return cursor.getTime();
                            }
                        }
                    }
                    // If no listed weekday is found within the look-ahead, the method falls back
                    // to a plain interval-week step from current.
                    calendar.add(Calendar.DATE, interval * 7);
                }
            }
            case "MONTHLY" -> calendar.add(Calendar.MONTH, interval);
            case "YEARLY" -> calendar.add(Calendar.YEAR, interval);
            default -> calendar.add(Calendar.DATE, interval);
        }
        return calendar.getTime();
    }

    /**
     * Looks up key in rule without regard to case and returns the text after it up to the next
     * semicolon, trimmed. It returns an empty string when the key is absent. Callers pass keys
     * that end in "=", and the first place the key text appears wins. For example,
     * FREQ=WEEKLY;INTERVAL=2 with INTERVAL= gives "2". rule must not be null.
     */
    public static String getRuleParam(String rule, String key) {
        int keyIdx = rule.toUpperCase(Locale.US).indexOf(key.toUpperCase(Locale.US));
        if (keyIdx == -1) return "";
        // Uppercasing these ASCII keys with Locale.US keeps their length, so the index found in
        // the uppercased copy also lines up in the original rule.
        String subStr = rule.substring(keyIdx + key.length());
        int semiIdx = subStr.indexOf(";");
        return (semiIdx != -1 ? subStr.substring(0, semiIdx) : subStr).trim();
    }

    /**
     * Parses task_date with the shared timestamp format and returns the first day, on or after
     * that date, that the repeat rule matches, keeping the task's hour and minute. A
     * ParseException is rethrown as RuntimeException, which carryForwardOverdue catches in order
     * to skip that reminder.
     */
    public static Calendar getStartCalendar(Reminder reminder) {
        FontUtils.toJsonSafe(reminder);
        Calendar calendar = Calendar.getInstance();
        String taskDate = reminder.getTask_date();
        String recurrenceRule = reminder.getRepeatReminderMode();

        try {
            Date date = RowExistenceChecker.timestampFormat.parse(taskDate);
            if (date != null) {
                calendar.setTime(date);
            }
            // calendar is either the parsed task time or, if parse gave null, the current time,
            // and nextRepeatCalendar scans forward from it.
            return nextRepeatCalendar(calendar, recurrenceRule, reminder);

        } catch (ParseException fallback) {
            throw new RuntimeException(fallback);
        }

    }


    /**
     * Scans day by day from calendarStart's midnight, for at most 730 days, for the first day the
     * rule matches. It returns that day with calendarStart's hour and minute and with seconds set
     * to zero. With a null or "None" rule, or no match in the window, it returns an unchanged
     * clone of calendarStart. Named modes are matched case-sensitively.
     */
    public static Calendar nextRepeatCalendar(Calendar calendarStart, String rule, Reminder reminder) {
        // Cloned so the caller's calendar is never changed.
        Calendar calendar = (Calendar) calendarStart.clone();
        if (rule == null || rule.equals("None")) return calendar;

        // A CUSTOM rule goes through matchesCustomRule, which reads its dates from a Reminder. A
        // throwaway Reminder is therefore built with the scan start as its task_date, written in
        // the same timestamp format that matchesCustomRule parses, together with the original end
        // date.
        boolean isCustom = rule.startsWith("CUSTOM;");
        Reminder customReminder = null;
        if (isCustom) {
            customReminder = new Reminder();
            customReminder.setTask_date(RowExistenceChecker.timestampFormat.format(calendarStart.getTime()));
            customReminder.setRepeatReminderMode(rule);
            if (reminder != null) {
                customReminder.setEndDateForRepeat(reminder.getEndDateForRepeat());
            }
        }

        Date endDate = null;
        // An end date that fails to parse leaves endDate null, so the named modes run with no end
        // limit.
        if (reminder != null && reminder.getEndDateForRepeat() != null && !reminder.getEndDateForRepeat().isEmpty()) {
            try {
                endDate = ReminderSheetFragment.DATE_FORMAT.parse(reminder.getEndDateForRepeat());
            } catch (Exception ignored) {
            }
        }

        // Works on midnights so that day comparisons below ignore the time of day. The time is put
        // back on the result.
        Calendar checker = (Calendar) calendarStart.clone();
        checker.set(Calendar.HOUR_OF_DAY, 0);
        checker.set(Calendar.MINUTE, 0);
        checker.set(Calendar.SECOND, 0);
        checker.set(Calendar.MILLISECOND, 0);

        Date startDate = checker.getTime();
        // Scan up to two years ahead for the first matching day
        int maxCheck = 730;
        for (int i = 0; i < maxCheck; i++) {
            boolean matches = false;
            // The scan date is formatted with DATE_FORMAT, and matchesCustomRule parses it as
            // d-MMMM-yyyy, so the two formats have to agree for custom rules to match.
            if (isCustom) {
                String dateStr = ReminderSheetFragment.DATE_FORMAT.format(checker.getTime());
                matches = matchesCustomRule(customReminder, dateStr);
            } else {
                Date currentCheck = checker.getTime();
                // startDate is checker's first value and checker only moves forward, so this guard
                // holds on every scanned day.
                if (startDate != null && currentCheck != null && !startDate.after(currentCheck)) {
                    boolean applyEndDate = true;
                    switch (rule) {
                        case "Daily" ->
                                matches = true;

                        // Date.getDay gives the weekday with 0 for Sunday and 6 for Saturday, so
                        // Weekly matches the start's weekday.
                        case "Weekly" ->
                                matches = startDate.getDay() == currentCheck.getDay();
                        // Every 14th day from the start matches. The start itself (0 days) matches
                        // too.
                        case "Fortnightly" -> {

                            long diffInMillis = currentCheck.getTime() - startDate.getTime();
                            // Whole days between midnights, rounded to absorb DST shifts. Every
                            // 14th day matches, e.g. 28 days on.
                            long diffDays = Math.abs(Math.round(diffInMillis / 8.64E07));
                            matches = diffDays % 14 == 0;
                        }

                        // Date.getDate is the day of the month, so a start on the 31st matches
                        // only months that have a 31st.
                        case "Monthly" ->
                                matches = startDate.getDate() == currentCheck.getDate();

                        // getMonth is 0-based, but both sides use it the same way. A start on the
                        // 29th of February matches only in leap years.
                        case "Yearly" ->
                                matches = (startDate.getMonth() == currentCheck.getMonth() && startDate.getDate() == currentCheck.getDate());

                        // Monday to Friday, which are 1 to 5 in getDay numbering.
                        case "Weekdays" ->
                                matches = currentCheck.getDay() >= 1 && currentCheck.getDay() <= 5;

                        // Sunday (0) and Saturday (6).
                        case "Weekends" ->
                                matches = currentCheck.getDay() == 0 || currentCheck.getDay() == 6;

                        // An unrecognised named mode matches only the start day, and the end date
                        // is not applied to it.
                        default -> {
                            matches = currentCheck.equals(startDate);
                            applyEndDate = false;
                        }
                    }
                    // The end date is exclusive: the end day and any later day are rejected.
                    if (applyEndDate && matches && endDate != null && !currentCheck.before(endDate)) {
                        matches = false;
                    }
                }
            }

            // The first match wins because the scan runs forward from the start.
            if (matches) {
                Calendar result = (Calendar) checker.clone();
                // Puts calendarStart's hour and minute back on the matched midnight. Milliseconds
                // are already zero from checker.
                result.set(Calendar.HOUR_OF_DAY, calendarStart.get(Calendar.HOUR_OF_DAY));
                result.set(Calendar.MINUTE, calendarStart.get(Calendar.MINUTE));
                result.set(Calendar.SECOND, 0);
                return result;
            }
            // DATE steps keep local midnight across daylight-saving changes, unlike adding a fixed
            // number of milliseconds.
            checker.add(Calendar.DATE, 1);
        }
        // The fallback is the start itself, not a later day, so callers cannot tell "matched on
        // the start" from "no match found".
        return calendar;
    }

    /**
     * Walks backwards from day, including day itself, checking at most 367 days, and returns the
     * first day on which occursOn is true. At the task's start day the walk stops and returns that
     * start day, which is also what comes back if nothing matches in the window. It returns null
     * only when task_date does not parse. A returned match keeps day's time of day.
     */
    public static Date previousOccurrence(Reminder reminder, Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);

        Date taskStartDate = parseDate(reminder.getTask_date());
        if (taskStartDate == null) {
            return null;
        }
        // Truncated so the before() test treats any time on the start day as on or after the
        // start.
        taskStartDate = startOfDay(taskStartDate);

        int maxDaysBack = 366;
        // The bound is inclusive, so one extra day is checked, which covers a yearly rule a full
        // leap year back.
        for (int i = 0; i <= maxDaysBack; i++) {
            Date current = calendar.getTime();
            // Stopping here means an occurrence before the start is never reported.
            if (current.before(taskStartDate)) {
                break;
            }
            // occursOn applies the end date, so days on or after it are passed over on the way
            // back.
            if (occursOn(reminder, current)) {
                return current;
            }
            calendar.add(Calendar.DATE, -1);
        }
        // Reached both after stopping at the start and after exhausting the window without
        // reaching the start.
        return taskStartDate;
    }

    /**
     * Adds the reminder for a daily rule when date is on or after the task's start day and before
     * any end date. The reminder's reminder_id is set from the cursor's current unique_id, so the
     * cursor must still be on the row the reminder came from. A date in excludedDates, or a parse
     * failure, adds nothing.
     */
    public static void addDailyMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        // Excluded dates are compared as raw strings, so they only work if stored in the same form
        // as date.
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        // Month names are parsed in the device's default locale here, whereas parseDate uses
        // Locale.US.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = dateFormat.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            // A target before the start never matches. Equal days pass because both sides are
            // midnights.
            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {
                // With no end date the series runs without limit.
                if (endDate != null && !endDate.isEmpty()) {
                    Date endDt = startOfDay(dateFormat.parse(endDate));
                    // The end day itself is excluded, consistent with occursOn and
                    // nextRepeatCalendar.
                    if (endDt != null && targetStart.before(endDt)) {
                        // The same Reminder object is changed and added, so the caller's reference
                        // sees the new id.
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                } else {
                    reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                    reminders.add(reminder);
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the reminder when date falls a whole number of fortnights on from the start day, on or
     * after the start and before any end date, setting reminder_id from the cursor's current row.
     * Excluded dates and parse failures add nothing.
     */
    public static void addFortnightlyMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = dateFormat.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {

                // Both values are local midnights, so the difference is whole days, apart from a
                // daylight-saving hour that the rounding below absorbs.
                long diffInMillis = targetStart.getTime() - startDate.getTime();
                long diffDays = Math.abs(Math.round(diffInMillis / 8.64E07));

                // For example, 42 days after the start matches and 21 does not. The start day
                // itself (0 days) matches.
                if (diffDays % 14 == 0) {
                    if (endDate != null && !endDate.isEmpty()) {
                        Date endDt = startOfDay(dateFormat.parse(endDate));
                        if (endDt != null && targetStart.before(endDt)) {
                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminders.add(reminder);
                        }
                    } else {
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the reminder when date has the same day of month as the start, on or after the start
     * and before any end date, setting reminder_id from the cursor's current row. Excluded dates
     * and parse failures add nothing.
     */
    public static void addMonthlyMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        SimpleDateFormat sdf = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = sdf.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {
                // Date.getDate is the day of the month, so a series started on the 30th skips
                // February.
                if (startDate.getDate() == targetStart.getDate()) {
                    if (endDate != null && !endDate.isEmpty()) {
                        Date endDt = startOfDay(sdf.parse(endDate));
                        if (endDt != null && targetStart.before(endDt)) {
                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminders.add(reminder);
                        }
                    } else {
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the reminder when date is a Monday to Friday, on or after the start and before any end
     * date, setting reminder_id from the cursor's current row. Excluded dates and parse failures
     * add nothing.
     */
    public static void addWeekdayMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        SimpleDateFormat sdf = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = sdf.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {
                // Uses getDay numbering: 1 is Monday and 5 is Friday.
                if (targetStart.getDay() >= 1 && targetStart.getDay() <= 5) {
                    if (endDate != null && !endDate.isEmpty()) {
                        Date endDt = startOfDay(sdf.parse(endDate));
                        if (endDt != null && targetStart.before(endDt)) {
                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminders.add(reminder);
                        }
                    } else {
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the reminder when date is a Saturday or Sunday, on or after the start and before any
     * end date, setting reminder_id from the cursor's current row. Excluded dates and parse
     * failures add nothing.
     */
    public static void addWeekendMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        SimpleDateFormat sdf = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = sdf.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {
                // 0 is Sunday and 6 is Saturday in getDay numbering.
                if (targetStart.getDay() == 0 || targetStart.getDay() == 6) {
                    if (endDate != null && !endDate.isEmpty()) {
                        Date endDt = startOfDay(sdf.parse(endDate));
                        if (endDt != null && targetStart.before(endDt)) {
                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminders.add(reminder);
                        }
                    } else {
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the reminder when date has the start's weekday, on or after the start and before any
     * end date, setting reminder_id from the cursor's current row. Excluded dates and parse
     * failures add nothing.
     */
    public static void addWeeklyMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = dateFormat.parse(date);

            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {

                // Only the weekday is compared, so every week from the start matches, with no
                // interval.
                if (startDate.getDay() == targetStart.getDay()) {

                    if (endDate != null && !endDate.isEmpty()) {
                        Date endDt = startOfDay(dateFormat.parse(endDate));
                        if (endDt != null && targetStart.before(endDt)) {
                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminders.add(reminder);
                        }
                    } else {
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the reminder when date has the start's month and day of month, on or after the start
     * and before any end date, setting reminder_id from the cursor's current row. Excluded dates
     * and parse failures add nothing.
     */
    public static void addYearlyMatch(Reminder reminder, Cursor cursor, String date, ArrayList<Reminder> reminders) {
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return;

        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        SimpleDateFormat sdf = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = sdf.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            if (startDate != null && targetStart != null && !startDate.after(targetStart)) {
                // getMonth is 0-based on both sides, so the comparison lines up.
                if (startDate.getMonth() == targetStart.getMonth() && startDate.getDate() == targetStart.getDate()) {
                    if (endDate != null && !endDate.isEmpty()) {
                        Date endDt = startOfDay(sdf.parse(endDate));
                        if (endDt != null && targetStart.before(endDt)) {
                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminders.add(reminder);
                        }
                    } else {
                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        reminders.add(reminder);
                    }
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
    }

    /**
     * True only for a non-null reminder that is flagged carry-forward, visible and not deleted,
     * and whose repeat mode is not Daily in any letter case. A null mode counts as active.
     * carryForwardOverdue, getCarryForwardReminders and getMissedRepeatReminders all filter
     * through this.
     */
    public static boolean isCarryForwardActive(Reminder reminder) {
        return reminder != null &&
                reminder.isCarryForward() &&
                reminder.isVisible() &&
                !reminder.isDelete() &&
                (reminder.getRepeatReminderMode() == null ||
                        !reminder.getRepeatReminderMode().equalsIgnoreCase("Daily")
                );
    }

    /**
     * Decides whether a CUSTOM;KEY=value;... rule has an occurrence on date, a d-MMMM-yyyy string
     * parsed in the default locale. It returns false for excluded dates, for days before the
     * start, and, when neither a positive COUNT nor UNTIL is present, for days on or after the end
     * date. FREQ selects the test, and a positive COUNT limits matches by counting occurrences
     * from the start. Any exception gives false, while a rule not starting with CUSTOM; or an
     * unknown FREQ gives true.
     */
    public static boolean matchesCustomRule(Reminder reminder, String date) {
        // Checked before any parsing, so an excluded date is rejected even when the rest of the
        // rule is malformed.
        if (reminder.getExcludedDates() != null && reminder.getExcludedDates().contains(date)) return false;
        String dateOfTask = reminder.getTask_date();
        String endDate = reminder.getEndDateForRepeat();
        String customRule = reminder.getRepeatReminderMode();
        // Month names are parsed in the device's default locale, so date and the end date must use
        // that locale's spelling.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

        try {
            Date taskDate = RowExistenceChecker.timestampFormat.parse(dateOfTask);
            Date targetDate = dateFormat.parse(date);
            Date startDate = startOfDay(taskDate);
            Date targetStart = startOfDay(targetDate);

            // A target before the start has no occurrence. Both sides are local midnights.
            if (startDate == null || targetStart == null || startDate.after(targetStart)) {
                return false;
            }

            // COUNT is read here from the whole rule string, ignoring case, before the parameters
            // are split. A malformed value leaves 0, which means there is no count limit.
            int absoluteCount = 0;
            try {
                if (reminder.getRepeatReminderMode() != null && reminder.getRepeatReminderMode().toUpperCase(Locale.US).contains("COUNT=")) {
                    String subStr = reminder.getRepeatReminderMode().substring(reminder.getRepeatReminderMode().toUpperCase(Locale.US).indexOf("COUNT=") + 6);
                    int semiIndex = subStr.indexOf(";");
                    String countVal = semiIndex != -1 ? subStr.substring(0, semiIndex) : subStr;
                    absoluteCount = Integer.parseInt(countVal.trim());
                }
            } catch (Exception ignored) {
            }

            // The stored end date is enforced only when the rule has neither a positive COUNT nor
            // an UNTIL key, since otherwise those bound the series. The end day itself is
            // excluded.
            if (absoluteCount < 1 && (reminder.getRepeatReminderMode() == null || !reminder.getRepeatReminderMode().toUpperCase(Locale.US).contains("UNTIL="))) {
                if (endDate != null && !endDate.isEmpty()) {
                    Date endDt = startOfDay(dateFormat.parse(endDate));
                    if (endDt != null && !targetStart.before(endDt)) {
                        return false;
                    }
                }
            }

            // A mode without the CUSTOM; prefix skips all rule tests and falls through to true.
            if (customRule != null && customRule.startsWith("CUSTOM;")) {
                // Removes the 7-character CUSTOM; prefix. The parameters below are matched by
                // case-sensitive prefixes, so lowercase keys are ignored here, unlike in the COUNT
                // lookup above.
                String paramsStr = customRule.substring(7);
                String[] paramsArr = paramsStr.split(";");
                String freq = "";
                int interval = 1;
                String byDay = "";
                String byMonthDay = "";
                int maxCountAllowed = 0;
                String untilStr = "";

                // Unknown parameters are ignored, and a key that appears twice keeps its last
                // value.
                for (String p : paramsArr) {
                    p = p.trim();
                    // FREQ is uppercased, so freq=weekly is not read but FREQ=weekly is.
                    if (p.startsWith("FREQ=")) freq = p.substring(5).toUpperCase(Locale.US);
                    else if (p.startsWith("INTERVAL=")) {
                        try {
                            interval = Integer.parseInt(p.substring(9).trim());
                        } catch (Exception ignored) {
                        }
                    } else if (p.startsWith("BYDAY=")) byDay = p.substring(6).trim();
                    else if (p.startsWith("BYMONTHDAY=")) byMonthDay = p.substring(11).trim();
                    else if (p.startsWith("COUNT=")) {
                        try {
                            maxCountAllowed = Integer.parseInt(p.substring(6).trim());
                        } catch (Exception ignored) {
                        }
                    } else if (p.startsWith("UNTIL=")) {
                        untilStr = p.substring(6).trim();
                    }
                }

                // Values below 1 become 1, which also keeps the modulo tests below from dividing
                // by zero.
                if (interval < 1) interval = 1;
                targetStart.equals(startDate);

                // UNTIL is inclusive, so only days after it are rejected. A malformed or too-short
                // UNTIL throws inside this block and is then ignored.
                if (!untilStr.isEmpty()) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        // Only the first eight characters are read as yyyyMMdd, so a time suffix
                        // such as T120000Z is dropped.
                        Date untilDate = sdf.parse(untilStr.substring(0, 8));
                        if (untilDate != null && targetStart.after(untilDate)) {
                            // When UNTIL is earlier than the start, the start day itself still
                            // counts as the single occurrence.
                            if (untilDate.before(startDate) && targetStart.equals(startDate)) {
                                return true;
                            }
                            return false;
                        }
                    } catch (Exception ignored) {
                    }
                }

                // A rule with no FREQ matches every day from the start that passed the bounds
                // above.
                if (freq.isEmpty()) return true;

                switch (freq) {
                    // DAILY takes every interval-th day from the start. Rounding the millisecond
                    // difference absorbs a daylight-saving hour.
                    case "DAILY" -> {
                        long diffInMillis = targetStart.getTime() - startDate.getTime();
                        long diffDays = Math.round(diffInMillis / 8.64E07);

                        // Check interval
                        if (diffDays % interval != 0) return false;

                        if (absoluteCount > 0) {
                            // The occurrence number is (diffDays / interval) + 1
                            int currentOccurrence = (int) (diffDays / interval) + 1;
                            // For example, with INTERVAL=3 and COUNT=4, 9 days on is occurrence 4
                            // and matches, while 12 days on is occurrence 5 and does not.
                            return currentOccurrence <= absoluteCount;
                        }
                        return true;
                    }

                    // WEEKLY needs the target's weekday to be listed (or, without BYDAY, to equal
                    // the start's weekday) and the target's calendar week to be a multiple of
                    // interval weeks after the start's week.
                    case "WEEKLY" -> {
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(startDate);
                        Calendar targetCal = Calendar.getInstance();
                        targetCal.setTime(targetStart);

                        boolean dayOfWeekMatch = false;
                        // Codes are matched by containment, as in matchesWeekday, so 1MO also
                        // matches a Monday.
                        if (!byDay.isEmpty()) {
                            String[] days = byDay.split(",");
                            String todayCode;
                            switch (targetCal.get(Calendar.DAY_OF_WEEK)) {
                                case Calendar.MONDAY -> todayCode = "MO";
                                case Calendar.TUESDAY -> todayCode = "TU";
                                case Calendar.WEDNESDAY -> todayCode = "WE";
                                case Calendar.THURSDAY -> todayCode = "TH";
                                case Calendar.FRIDAY -> todayCode = "FR";
                                case Calendar.SATURDAY -> todayCode = "SA";
                                case Calendar.SUNDAY -> todayCode = "SU";
                                default -> todayCode = "";
                            }
                            for (String code : days) {
                                if (code.trim().toUpperCase().contains(todayCode)) {
                                    dayOfWeekMatch = true;
                                    break;
                                }
                            }
                        } else {
                            // Without BYDAY the series repeats on the start's weekday.
                            dayOfWeekMatch = startCal.get(Calendar.DAY_OF_WEEK) == targetCal.get(Calendar.DAY_OF_WEEK);
                        }

                        // Returns early, so the week arithmetic and count walk run only for listed
                        // weekdays.
                        if (!dayOfWeekMatch) return false;

                        // Both dates are moved to the first day of their weeks using the default
                        // calendar's first day of week, so the distance counts calendar weeks.
                        // With INTERVAL=2, weeks 0, 2 and 4 after the start's week are accepted.
                        Calendar startWeekCal = (Calendar) startCal.clone();
                        startWeekCal.set(Calendar.HOUR_OF_DAY, 0);
                        startWeekCal.clear(Calendar.MINUTE);
                        startWeekCal.clear(Calendar.SECOND);
                        startWeekCal.clear(Calendar.MILLISECOND);
                        startWeekCal.set(Calendar.DAY_OF_WEEK, startWeekCal.getFirstDayOfWeek());

                        Calendar targetWeekCal = (Calendar) targetCal.clone();
                        targetWeekCal.set(Calendar.HOUR_OF_DAY, 0);
                        targetWeekCal.clear(Calendar.MINUTE);
                        targetWeekCal.clear(Calendar.SECOND);
                        targetWeekCal.clear(Calendar.MILLISECOND);
                        targetWeekCal.set(Calendar.DAY_OF_WEEK, targetWeekCal.getFirstDayOfWeek());

                        long diffInMillis = targetWeekCal.getTimeInMillis() - startWeekCal.getTimeInMillis();
                        // The day difference is rounded before dividing by 7, so a daylight-saving
                        // hour does not drop a week.
                        long diffWeeks = Math.round(diffInMillis / 8.64E07) / 7;
                        boolean intervalMatch = (diffWeeks % interval == 0);

                        // With a COUNT, this walks every day from the start to the target and
                        // counts the listed days that fall in accepted weeks, target included. The
                        // target passes while that count is within COUNT. For example, BYDAY=MO,WE
                        // with COUNT=3 accepts the first three such days and rejects the fourth.
                        if (intervalMatch && absoluteCount > 0) {
                            // Count all occurrences from startDate up to the target day
                            int matchCount = 0;
                            Calendar cursor = Calendar.getInstance();
                            cursor.setTime(startDate);
                            cursor.set(Calendar.HOUR_OF_DAY, 0);
                            cursor.set(Calendar.MINUTE, 0);
                            cursor.set(Calendar.SECOND, 0);
                            cursor.set(Calendar.MILLISECOND, 0);
                            // Uses the same first day of week as startWeekCal, so the week starts
                            // computed in the walk agree with it.
                            cursor.setFirstDayOfWeek(startWeekCal.getFirstDayOfWeek());

                            // The walk is one step per day, so its cost grows with the distance
                            // from the start.
                            while (!cursor.getTime().after(targetStart)) {
                                boolean cMatch = false;
                                if (!byDay.isEmpty()) {
                                    String[] days = byDay.split(",");
                                    String cCode;
                                    switch (cursor.get(Calendar.DAY_OF_WEEK)) {
                                        case Calendar.MONDAY -> cCode = "MO";
                                        case Calendar.TUESDAY -> cCode = "TU";
                                        case Calendar.WEDNESDAY -> cCode = "WE";
                                        case Calendar.THURSDAY -> cCode = "TH";
                                        case Calendar.FRIDAY -> cCode = "FR";
                                        case Calendar.SATURDAY -> cCode = "SA";
                                        case Calendar.SUNDAY -> cCode = "SU";
                                        default -> cCode = "";
                                    }
                                    for (String code : days) {
                                        if (code.trim().toUpperCase().contains(cCode)) {
                                            cMatch = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // Without BYDAY the walk counts days that share the start's
                                    // weekday.
                                    cMatch = startCal.get(Calendar.DAY_OF_WEEK) == cursor.get(Calendar.DAY_OF_WEEK);
                                }

                                if (cMatch) {
                                    Calendar cWeekCal = (Calendar) cursor.clone();
                                    // No hour reset is needed because the cursor is already at
                                    // midnight.
                                    cWeekCal.set(Calendar.DAY_OF_WEEK, cWeekCal.getFirstDayOfWeek());
                                    long cDiffInMillis = cWeekCal.getTimeInMillis() - startWeekCal.getTimeInMillis();
                                    long cDiffWeeks = Math.round(cDiffInMillis / 8.64E07) / 7;
                                    if (cDiffWeeks % interval == 0) {
                                        matchCount++;
                                    }
                                }
                                // Stops right after the target has been tested. The loop condition
                                // alone would also end the walk on the next step.
                                if (cursor.getTime().equals(targetStart)) break;
                                cursor.add(Calendar.DATE, 1);
                            }
                            // COUNT is inclusive: the COUNT-th occurrence itself still matches.
                            return matchCount <= absoluteCount;
                        }
                        return intervalMatch;
                    }

                    // MONTHLY needs the month distance from the start to be a multiple of
                    // interval. After that, the day is matched by BYMONTHDAY, otherwise by an
                    // ordinal BYDAY, otherwise by the start's day of month.
                    case "MONTHLY" -> {
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(startDate);
                        Calendar targetCal = Calendar.getInstance();
                        targetCal.setTime(targetStart);

                        // Uses only the year and month fields, so the day of month is ignored. For
                        // example, a start in November and a target in February of the next year
                        // gives 12 + (1 − 10) = 3.
                        long diffInMonths = (targetCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)) * 12 +
                                (targetCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH));
                        // A negative distance cannot occur after the start check, so this mainly
                        // enforces the interval, for example months 0, 3 and 6 for INTERVAL=3.
                        if (diffInMonths < 0 || diffInMonths % interval != 0) return false;

                        boolean rhMatch = false;
                        // BYMONTHDAY lists day numbers separated by commas. Entries that do not
                        // parse are skipped.
                        if (!byMonthDay.isEmpty()) {
                            String[] days = byMonthDay.split(",");
                            int todayDay = targetCal.get(Calendar.DAY_OF_MONTH);
                            // getActualMaximum gives the real length of the target's month, for
                            // example 29 for a leap-year February.
                            int lastDay = targetCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                            for (String d : days) {
                                try {
                                    int val = Integer.parseInt(d.trim());
                                    // -1 stands for the month's last day, for example the 30th in
                                    // a 30-day month.
                                    if (val == -1 && todayDay == lastDay) {
                                        rhMatch = true;
                                        break;
                                    }
                                    if (val == todayDay) {
                                        rhMatch = true;
                                        break;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } else if (!byDay.isEmpty()) {

                            // BYDAY here is a single ordinal followed by a weekday, such as 2TU
                            // for the second Tuesday or -1FR for the last Friday. The last two
                            // characters give the weekday and the rest the ordinal. A value
                            // shorter than two characters throws, and the outer catch then returns
                            // false.
                            String val = byDay.trim().toUpperCase();
                            String dayStr = val.substring(val.length() - 2);
                            String occStr = val.substring(0, val.length() - 2);

                            int targetDowInt;
                            switch (dayStr) {
                                case "MO" -> targetDowInt = Calendar.MONDAY;
                                case "TU" -> targetDowInt = Calendar.TUESDAY;
                                case "WE" -> targetDowInt = Calendar.WEDNESDAY;
                                case "TH" -> targetDowInt = Calendar.THURSDAY;
                                case "FR" -> targetDowInt = Calendar.FRIDAY;
                                case "SA" -> targetDowInt = Calendar.SATURDAY;
                                case "SU" -> targetDowInt = Calendar.SUNDAY;
                                default -> targetDowInt = -1;
                            }

                            // An unrecognised weekday code leaves rhMatch false.
                            if (targetDowInt != -1 && targetCal.get(Calendar.DAY_OF_WEEK) == targetDowInt) {
                                // The last such weekday of the month is the one for which the same
                                // weekday a week later falls in another month.
                                if (occStr.equals("-1")) {
                                    Calendar nextWeek = (Calendar) targetCal.clone();
                                    nextWeek.add(Calendar.DATE, 7);
                                    rhMatch = nextWeek.get(Calendar.MONTH) != targetCal.get(Calendar.MONTH);
                                } else {
                                    try {
                                        int occNum = Integer.parseInt(occStr);
                                        // DAY_OF_WEEK_IN_MONTH is 1 for days 1 to 7, 2 for days 8
                                        // to 14, and so on, so 2TU matches a Tuesday between the
                                        // 8th and the 14th.
                                        rhMatch = targetCal.get(Calendar.DAY_OF_WEEK_IN_MONTH) == occNum;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        } else {
                            // Without BYMONTHDAY or BYDAY, the series keeps the start's day of
                            // month, which shorter months skip.
                            rhMatch = startCal.get(Calendar.DAY_OF_MONTH) == targetCal.get(Calendar.DAY_OF_MONTH);
                        }

                        // With a COUNT, this walks every day from the start to the target and, in
                        // months that pass the interval test, counts the days that satisfy the
                        // same day rule. The target passes while the count stays within COUNT.
                        if (rhMatch && absoluteCount > 0) {
                            int matchCount = 0;
                            Calendar cursor = Calendar.getInstance();
                            cursor.setTime(startDate);
                            cursor.set(Calendar.HOUR_OF_DAY, 0);
                            cursor.set(Calendar.MINUTE, 0);
                            cursor.set(Calendar.SECOND, 0);
                            cursor.set(Calendar.MILLISECOND, 0);

                            // The walk repeats the target tests day by day, so it grows with the
                            // distance from the start.
                            while (!cursor.getTime().after(targetStart)) {
                                long cDiffInMonths = (cursor.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)) * 12 +
                                        (cursor.get(Calendar.MONTH) - startCal.get(Calendar.MONTH));
                                if (cDiffInMonths % interval == 0) {
                                    boolean cMatch = false;
                                    if (!byMonthDay.isEmpty()) {
                                        String[] days = byMonthDay.split(",");
                                        int cDay = cursor.get(Calendar.DAY_OF_MONTH);
                                        int cMaxDay = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
                                        for (String d : days) {
                                            try {
                                                int val = Integer.parseInt(d.trim());
                                                if (val == -1 && cDay == cMaxDay) {
                                                    cMatch = true;
                                                    break;
                                                }
                                                if (val == cDay) {
                                                    cMatch = true;
                                                    break;
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    } else if (!byDay.isEmpty()) {
                                        String val = byDay.trim().toUpperCase();
                                        String dayStr = val.substring(val.length() - 2);
                                        String occStr = val.substring(0, val.length() - 2);

                                        int targetDowInt;
                                        switch (dayStr) {
                                            case "MO" -> targetDowInt = Calendar.MONDAY;
                                            case "TU" -> targetDowInt = Calendar.TUESDAY;
                                            case "WE" -> targetDowInt = Calendar.WEDNESDAY;
                                            case "TH" -> targetDowInt = Calendar.THURSDAY;
                                            case "FR" -> targetDowInt = Calendar.FRIDAY;
                                            case "SA" -> targetDowInt = Calendar.SATURDAY;
                                            case "SU" -> targetDowInt = Calendar.SUNDAY;
                                            default -> targetDowInt = -1;
                                        }

                                        if (targetDowInt != -1 && cursor.get(Calendar.DAY_OF_WEEK) == targetDowInt) {
                                            if (occStr.equals("-1")) {
                                                Calendar nextWeek = (Calendar) cursor.clone();
                                                nextWeek.add(Calendar.DATE, 7);
                                                cMatch = nextWeek.get(Calendar.MONTH) != cursor.get(Calendar.MONTH);
                                            } else {
                                                try {
                                                    int occNum = Integer.parseInt(occStr);
                                                    cMatch = cursor.get(Calendar.DAY_OF_WEEK_IN_MONTH) == occNum;
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    } else {
                                        cMatch = startCal.get(Calendar.DAY_OF_MONTH) == cursor.get(Calendar.DAY_OF_MONTH);
                                    }
                                    if (cMatch) matchCount++;
                                }
                                // Stops right after the target has been counted.
                                if (cursor.getTime().equals(targetStart)) break;
                                cursor.add(Calendar.DATE, 1);
                            }
                            // COUNT is inclusive, as in the WEEKLY branch.
                            return matchCount <= absoluteCount;
                        }
                        return rhMatch;
                    }

                    // YEARLY needs the year distance to be a multiple of interval. The day is then
                    // matched against BYMONTHDAY month/day pairs, or otherwise against the start's
                    // month and day.
                    case "YEARLY" -> {
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(startDate);
                        Calendar targetCal = Calendar.getInstance();
                        targetCal.setTime(targetStart);

                        int diffInYears = targetCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);
                        // For example, INTERVAL=2 accepts years 0, 2 and 4 after the start year.
                        if (diffInYears < 0 || diffInYears % interval != 0) return false;

                        boolean rhMatch = false;
                        // In this branch BYMONTHDAY entries are month/day pairs with a 1-based
                        // month. Entries without exactly one slash, or with non-numeric parts, are
                        // skipped.
                        if (!byMonthDay.isEmpty()) {
                            String[] days = byMonthDay.split(",");
                            // Calendar.MONTH is 0-based, so 1 is added to line up with the 1-based
                            // month in the pairs.
                            int targetMonth = targetCal.get(Calendar.MONTH) + 1;
                            int targetDay = targetCal.get(Calendar.DAY_OF_MONTH);
                            for (String d : days) {
                                try {
                                    String[] parts = d.trim().split("/");
                                    if (parts.length == 2) {
                                        int m = Integer.parseInt(parts[0]);
                                        int dDay = Integer.parseInt(parts[1]);
                                        if (m == targetMonth && dDay == targetDay) {
                                            rhMatch = true;
                                            break;
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            // Without BYMONTHDAY the series keeps the start's month and day.
                            rhMatch = startCal.get(Calendar.MONTH) == targetCal.get(Calendar.MONTH) && startCal.get(Calendar.DAY_OF_MONTH) == targetCal.get(Calendar.DAY_OF_MONTH);
                        }

                        // With a COUNT, this walks day by day from the start and counts the
                        // matching days in accepted years. The target passes while the count stays
                        // within COUNT.
                        if (rhMatch && absoluteCount > 0) {
                            int matchCount = 0;
                            Calendar cursor = Calendar.getInstance();
                            cursor.setTime(startDate);
                            cursor.set(Calendar.HOUR_OF_DAY, 0);
                            cursor.set(Calendar.MINUTE, 0);
                            cursor.set(Calendar.SECOND, 0);
                            cursor.set(Calendar.MILLISECOND, 0);

                            while (!cursor.getTime().after(targetStart)) {
                                int cDiffInYears = cursor.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);
                                if (cDiffInYears % interval == 0) {
                                    boolean cMatch = false;
                                    if (!byMonthDay.isEmpty()) {
                                        String[] days = byMonthDay.split(",");
                                        int cMonth = cursor.get(Calendar.MONTH) + 1;
                                        int cDay = cursor.get(Calendar.DAY_OF_MONTH);
                                        for (String d : days) {
                                            try {
                                                String[] parts = d.trim().split("/");
                                                if (parts.length == 2) {
                                                    int m = Integer.parseInt(parts[0]);
                                                    int dDay = Integer.parseInt(parts[1]);
                                                    if (m == cMonth && dDay == cDay) {
                                                        cMatch = true;
                                                        break;
                                                    }
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    } else {
                                        cMatch = startCal.get(Calendar.MONTH) == cursor.get(Calendar.MONTH) && startCal.get(Calendar.DAY_OF_MONTH) == cursor.get(Calendar.DAY_OF_MONTH);
                                    }
                                    if (cMatch) matchCount++;
                                }
                                if (cursor.getTime().equals(targetStart)) break;
                                cursor.add(Calendar.DATE, 1);
                            }
                            // COUNT is inclusive here too.
                            return matchCount <= absoluteCount;
                        }
                        return rhMatch;
                    }
                }
            }
            // Reached for rules without the CUSTOM; prefix and for FREQ values other than the four
            // handled above.
            return true;
        } catch (Exception e) {
            // Any parse or index failure in the rule makes the date a non-match.
            e.getMessage();
            return false;
        }
    }

    /**
     * Tells whether the reminder has an occurrence on date's day. Days before the start, or on or
     * after the end date (parsed with DATE_FORMAT), give false. A null or "None" mode matches only
     * the start day. Named modes are matched case-sensitively, CUSTOM; modes are handed to
     * matchesCustomRule, and unknown modes or any exception give false.
     */
    public static boolean occursOn(Reminder reminder, Date date) {
        if (date == null) return false;
        // Truncated so that comparisons with the start and end days ignore the time of day.
        date = startOfDay(date);

        String taskDate = reminder.getTask_date();
        if (taskDate == null || taskDate.isEmpty()) return false;

        try {
            Date start = startOfDay(RowExistenceChecker.timestampFormat.parse(taskDate));
            if (start == null || date == null || start.after(date)) return false;

            String endDate = reminder.getEndDateForRepeat();

            // The end date is applied before the modes are checked. This means it also bounds
            // CUSTOM rules, which matchesCustomRule would otherwise bound only by COUNT or UNTIL.
            if (endDate != null && !endDate.isEmpty()) {
                Date endDateStart = startOfDay(ReminderSheetFragment.DATE_FORMAT.parse(endDate));

                // Exclusive: the end day itself has no occurrence.
                if (endDateStart != null && !date.before(endDateStart)) {
                    return false;
                }
            }

            String type = reminder.getRepeatReminderMode();

            // "None" is compared without regard to case, unlike the named modes below.
            if (type == null || type.equalsIgnoreCase("None")) {
                return date.equals(start);
            }

            // Case-sensitive: "weekly" reaches none of these cases and ends up false.
            switch (type) {
                case "Daily" -> {
                    return true;
                }

                case "Weekly" -> {
                    return start.getDay() == date.getDay();
                }

                // start is not after date here, so the difference is zero or more. For example, 28
                // days on matches.
                case "Fortnightly" -> {
                    long diffInMillis = date.getTime() - start.getTime();
                    // Rounding absorbs a daylight-saving hour between the two midnights.
                    long diffDays = Math.round(diffInMillis / 8.64E07);
                    return diffDays % 14 == 0;
                }

                // A start on the 31st matches only months that have a 31st.
                case "Monthly" -> {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(start);
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date);
                    return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
                }

                // Month and day must both match, so a start on the 29th of February recurs only in
                // leap years.
                case "Yearly" -> {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(start);
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date);
                    return (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
                }

                // Date.getDay numbers Monday to Friday as 1 to 5.
                case "Weekdays" -> {
                    int dow = date.getDay();
                    return (dow >= 1 && dow <= 5);
                }

                // Sunday is 0 and Saturday is 6.
                case "Weekends" -> {
                    int dow = date.getDay();
                    return (dow == 0 || dow == 6);

                }
            }
            // The date is formatted with DATE_FORMAT, and matchesCustomRule parses it as
            // d-MMMM-yyyy, so the two formats have to agree.
            if (type.startsWith("CUSTOM;")) {
                return matchesCustomRule(reminder, ReminderSheetFragment.DATE_FORMAT.format(date));
            }
        } catch (Exception ignored) {
        }
        // Reached by unknown modes and by parse failures caught above.
        return false;
    }

    /**
     * Whether a repeating reminder was completed on or after its latest occurrence before the given day.
     * Non-repeating reminders report their completion flag; returns null when the start date cannot be parsed.
     */
    public static Boolean isOccurrenceCompleted(Reminder reminder, Date dayRef) {
        if (reminder.getRepeatReminderMode() == null || reminder.getRepeatReminderMode().equalsIgnoreCase("None")) {
            return reminder.getIs_completed();
        }

        // dayRef's time of day carries into the search but does not affect it, because occursOn
        // truncates each day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dayRef);
        // The search starts the day before dayRef, so an occurrence on dayRef itself is not the
        // reference. For a weekly reminder checked on its own weekday, prev is therefore the
        // occurrence a week earlier.
        cal.add(Calendar.DATE, -1);
        Date prev = previousOccurrence(reminder, cal.getTime());

        // previousOccurrence returns null only when task_date does not parse.
        if (prev == null) return null;

        if (reminder.getRepeatTaskCompletedDates() != null) {
            for (String completedStr : reminder.getRepeatTaskCompletedDates()) {
                Date cDate = parseDate(completedStr);
                if (cDate != null) {
                    Date cDateStart = startOfDay(cDate);
                    // A completion on or after prev counts, and that includes completions on
                    // dayRef or later.
                    if (!cDateStart.before(prev)) {
                        return true;
                    }
                }
            }
        }
        // A null completed list also ends here as false, meaning the occurrence is not completed.
        return false;
    }


    /**
     * Tells whether a row with this unique_id exists, querying only that column. A null or empty
     * id, a missing resolver or URI, and any failure all give false.
     */
    public final boolean exists(String uniqueId) {
        if (uniqueId == null || uniqueId.isEmpty()) return false;

        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor = null;

        try {
            if (contentResolver == null || uri == null) return false;

            cursor = contentResolver.query(uri, new String[]{"unique_id"},
                    "unique_id = ?", new String[]{uniqueId}, null);

            // A count above 1 also reports true, so duplicate ids still count as existing.
            return cursor != null && cursor.getCount() > 0;

        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        } finally {
            // Closed in finally so the early return above does not leak the cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * Checks each reminder whose JSON holds is_carry_forward true. It keeps those whose first
     * scheduled day on or after task_date is before today, that pass isCarryForwardActive, that
     * started before today and whose latest occurrence is not completed. Each kept reminder gets
     * today's DATE_FORMAT string as its max carry-forward date, is written back and is
     * rescheduled. It returns how many were rewritten, but an exception in the loop returns 0 even
     * if some rows were already rewritten.
     */
    public final int carryForwardOverdue() {
        // Throws rather than returning 0 so that a missing resolver is not taken for "nothing
        // overdue".
        if (contentResolver == null) throw new IllegalStateException("ContentResolver is null, database is not accessible");
        if (context == null) throw new IllegalStateException("context is null, database is not accessible");
        int count = 0;
        // Built once and reused for each rescheduled reminder.
        ReminderScheduler scheduler = new ReminderScheduler(context);
        try {
            // Today's local midnight is the reference for all comparisons below.
            Calendar todayCal = Calendar.getInstance();
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);
            todayCal.set(Calendar.MILLISECOND, 0);
            Date today = todayCal.getTime();
            String todayIso = ReminderSheetFragment.DATE_FORMAT.format(today);
            // The filter matches the raw JSON text, so both spellings, with and without a space
            // after the colon, are searched. Other whitespace layouts would not be found.
            ArrayList<Reminder> carryForwardReminders = queryReminders(
                    "reminder_json_data LIKE ? OR reminder_json_data LIKE ?",
                    new String[]{"%\"is_carry_forward\":true%", "%\"is_carry_forward\": true%"}
            );
            carryForwardReminders.size();
            if (carryForwardReminders == null || carryForwardReminders.isEmpty()) return 0;
            for (Reminder reminder : carryForwardReminders) {
                Calendar nextCal;
                try {
                    // A task_date that does not parse skips this reminder instead of ending the
                    // whole pass.
                    nextCal = getStartCalendar(reminder);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    continue;
                }
                // Only the day matters for the overdue test, so the time getStartCalendar kept is
                // dropped.
                Date nextTime = nextCal != null ? nextCal.getTime() : null;
                Date nextDate = startOfDay(nextTime);

                Objects.toString(nextTime);
                Objects.toString(today);

                // A reminder whose first scheduled day is today or later is not overdue.
                if (nextDate == null || !nextDate.before(today)) {
                    reminder.getTitle();
                    continue;
                }

                // Drops Daily, hidden and deleted reminders even though their JSON is flagged.
                if (!isCarryForwardActive(reminder)) continue;

                Date startDate = parseDate(reminder.getTask_date());
                // A reminder that starts today or later has no past occurrence to carry.
                if (startDate == null || !startOfDay(startDate).before(today)) continue;

                // A null result means the start date could not be parsed, and the reminder is
                // skipped.
                Boolean isOccurrenceCompleted = isOccurrenceCompleted(reminder, today);

                if (isOccurrenceCompleted == null || isOccurrenceCompleted) continue;

                // getCarryForwardReminders and getMissedRepeatReminders read this stamp back: a
                // reminder stays carried forward while the stamp is today or later.
                reminder.setMaxCarryForwardTaskDate(todayIso);

                String json = GsonProvider.getGson().toJson(reminder);
                // reminder_id was set from unique_id by queryReminders, which is what makes this
                // update hit the right row.
                updateReminderJson(reminder.getReminder_id(), json, reminder);
                // Rescheduled only after the JSON has been written, so the scheduler is handed the
                // stamped reminder.
                scheduler.runInBackground(reminder);
                count++;
                AppPreferences.getInstance().getAppReminderCount();
            }
            // Counts only reminders that were stamped and rescheduled.
            return count;
        } catch (Exception ignored) {
        }
        // Reached only when an exception escaped the loop.
        return 0;
    }

    /**
     * Runs selection against the reminders URI with the newest updated_time first. Each non-empty
     * reminder_json_data becomes a Reminder whose reminder_id is set from the row's unique_id.
     * Rows that fail to parse are skipped, and a failing query returns what was collected so far.
     * The result is never null.
     */
    public final ArrayList<Reminder> queryReminders(String selection, String[] args) {
        ArrayList<Reminder> list = new ArrayList<>();
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor = null;
        try {
            if (contentResolver != null && uri != null) {
                // A null projection returns every column, including the two read below.
                cursor = contentResolver.query(uri, null, selection, args, "updated_time DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                        String uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                        // Rows with empty JSON are left out instead of producing blank reminders.
                        if (json != null && !json.isEmpty()) {
                            try {
                                Reminder reminder = JsonUtils.getGson().fromJson(json, Reminder.class);
                                // reminder_id comes from the column and not from the JSON, so the
                                // update and delete calls keyed by it reach this row.
                                reminder.setReminder_id(uniqueId);
                                list.add(reminder);
                            } catch (Exception ignored) {
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        // The cursor has already been closed in finally by this point.
        return list;
    }

    /**
     * Scans every row, collects the unique_ids of custom-tagged reminders that are not yet on the
     * server or are marked for upload, and hands them as one batch to
     * ReminderApi.uploadReminderBatch. Rows that fail to parse are skipped and other failures are
     * swallowed.
     */
    public final void reportSyncedReminders() {
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor = null;
        ArrayList<String> uniqIds = new ArrayList<String>();
        String data = null, unique_id;
        try {
            if (contentResolver != null && uri != null) {
                cursor = contentResolver.query(
                        uri,
                        null,
                        null,
                        null,
                        null
                );
                if (cursor != null && cursor.moveToFirst()) {
                    do {

                        data = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                        unique_id = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                        if (data != null && !data.isEmpty()) {
                            try {
                                Reminder reminder = JsonUtils.getGson().fromJson(data, Reminder.class);
                                // A reminder qualifies if it was never added on the server, or if
                                // it was added but later edited and marked for upload.
                                if (reminder.getTag_id() == TagType.custom && (!reminder.isAddedInServer() || reminder.uploadStatus == SyncStatus.UPLOAD))
                                    uniqIds.add(unique_id);
                            } catch (Exception ignored) {
                            }

                        }
                    } while (cursor.moveToNext());
                }
            }
            // The batch call is skipped when nothing qualified.
            if (!uniqIds.isEmpty())
                ReminderApi.uploadReminderBatch("syncedReminderOnAppStart", uniqIds);
        } catch (Throwable t) {

        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

    }

    /**
     * Sets only updated_time on the row and notifies observers. Unlike the JSON updates, it raises
     * no changed flag and queues no sync. A null resolver makes it a no-op.
     */
    public final void updateUpdatedTime(String uniqueId, String updateTime) {

        Uri uri1 = BusinessCardContentProvider.REMINDERS_URI;
        if (contentResolver != null && uri1 != null) {
            ContentValues values = new ContentValues();
            // The list queries sort by updated_time DESC, so this value moves the reminder within
            // those lists.
            values.put("updated_time", updateTime);
            contentResolver.update(
                    uri1,
                    values,
                    "unique_id =?",
                    new String[]{uniqueId}
            );
            // Observers of the reminders URI are told so that lists reload with the new order.
            contentResolver.notifyChange(BusinessCardContentProvider.REMINDERS_URI, null);
        }
    }

    /**
     * Replaces reminder_json_data on the row with uniqueId, raises the changed-in-db flag,
     * notifies observers, and queues a re-edit sync for custom reminders marked for upload. It
     * returns the provider's count of updated rows, or -1 when there is no resolver.
     */
    public final int updateReminderJson(String uniqueId, String json, Reminder reminder) {
        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];
            String methodName = element.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        int updateStatus = -1;
        if (contentResolver != null && uri != null) {
            ContentValues values = new ContentValues();
            // Only the JSON column changes. reminder_date stays as it was, so
            // getRemindersForDate's filter is unaffected.
            values.put("reminder_json_data", json);
            updateStatus = contentResolver.update(
                    uri,
                    values,
                    "unique_id =?",
                    new String[]{uniqueId}
            );
            // The flag is set even when the update matched no rows.
            AppPreferences.getInstance().setReminderChangedInDb(true);
            contentResolver.notifyChange(BusinessCardContentProvider.REMINDERS_URI, null);
            // The sync is queued only for custom reminders whose uploadStatus is UPLOAD, which
            // CreateReminderSheet.syncServerStatus prepares before the write.
            if (reminder != null && reminder.getTag_id() == TagType.custom && reminder.uploadStatus == SyncStatus.UPLOAD) {
                ReminderApi.enqueueReminderReedit(uniqueId);
            }
        }
        // Zero means no row had that unique_id.
        return updateStatus;
    }

    /**
     * Works like updateReminderJson but also writes reminder_date, the column that
     * getRemindersForDate filters on. It returns nothing, so callers cannot see whether a row
     * matched.
     */
    public final void updateReminderDateAndJson(String uniqueId, String reminderDate, String json, Reminder reminder) {
        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];
            String methodName = element.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        if (contentResolver != null && uri != null) {
            ContentValues values = new ContentValues();
            // Both columns go in one update, so the date filter and the JSON stay consistent.
            values.put("reminder_date", reminderDate);
            values.put("reminder_json_data", json);
            contentResolver.update(
                    uri,
                    values,
                    "unique_id =?",
                    new String[]{uniqueId}
            );
            AppPreferences.getInstance().setReminderChangedInDb(true);
            contentResolver.notifyChange(BusinessCardContentProvider.REMINDERS_URI, null);
            // Same sync condition as in updateReminderJson.
            if (reminder != null && reminder.getTag_id() == TagType.custom && reminder.uploadStatus == SyncStatus.UPLOAD) {
                ReminderApi.enqueueReminderReedit(uniqueId);
            }
        }
    }


    /**
     * Inserts a new row and returns its id. On success it raises the changed flag, increments the
     * app reminder count, and queues a sync for custom reminders not yet on the server. A missing
     * resolver, a null result URI or any failure returns the string "-1", which callers must
     * compare against. No change notification is sent here.
     */
    public final String insertReminder(String reminderDate, String json, String reminderId, Reminder reminder) {
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        if (this.contentResolver != null && uri != null) {
            try {
                // Only null is replaced by a random UUID, so an empty id is stored as it is.
                if (reminderId == null)
                    reminderId = UUID.randomUUID().toString();
                ContentValues values = new ContentValues();
                values.put("unique_id", reminderId);
                values.put("reminder_date", reminderDate);
                values.put("reminder_json_data", json);
                // created_time and updated_time come from two separate calls, so they can differ
                // slightly.
                values.put("created_time", RowExistenceChecker.currentTimestamp());
                values.put("updated_time", RowExistenceChecker.currentTimestamp());

                // A null result means the provider rejected the insert.
                Uri resultUri = this.contentResolver.insert(uri, values);

                if (resultUri != null) {
                    AppPreferences.getInstance().setReminderChangedInDb(true);
                    AppPreferences.getInstance().incrementAppReminderCount(1);
                    // A new custom reminder is queued while it is not yet on the server, whereas
                    // the update methods test the upload status instead.
                    if (reminder != null && reminder.getTag_id() == TagType.custom && !reminder.isAddedInServer()) {
                        ReminderApi.enqueueReminderReedit(reminderId);
                    }
                    return reminderId;
                }
                // The provider returned no URI, so none of the side effects above happen.
                return "-1";
            } catch (Throwable t) {
                t.printStackTrace();
                return "-1";
            }
        }
        return "-1";
    }

    /**
     * Deletes every calendar-tagged reminder that came from the calendar and whose unique_id is
     * not in keptReminderIds, cancelling its notification before the row is removed. A null set or
     * a row that fails to parse throws inside the loop, which silently ends the scan and keeps the
     * deletions already made.
     */
    public final void removeOrphanCalendarReminders(FragmentActivity activity, HashSet<String> keptReminderIds) {
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    uri,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                ReminderScheduler scheduler = new ReminderScheduler(activity);
                do {

                    String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                    String uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                    if (json != null && !json.isEmpty()) {

                        Reminder reminder = JsonUtils.getGson().fromJson(json, Reminder.class);
                        // Reminders without a calendar tag, or not marked as from the calendar,
                        // are never removed here.
                        if (reminder.getTag_id() == TagType.calendar
                                && reminder.isFromCalendar()
                                && !keptReminderIds.contains(uniqueId)) {

                            // Cancelled before the delete so that no alarm is left for a reminder
                            // that no longer has a row.
                            scheduler.cancelReminderByCode(reminder.getNotification_id());
                            deleteReminder(reminder, uniqueId);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {

        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Collects the account names of all calendars on the device through CalendarContract, then
     * deletes every calendar-tagged reminder whose calendar account is not among them and cancels
     * its notification. The calendar query runs outside the try, so its failures, such as a
     * missing calendar permission, reach the caller.
     */
    public final void removeUnsyncedCalendarReminders(PW_BusinessCardMainActivity activity) {
        ContentResolver providerCursor = activity.getContentResolver();
        HashSet<String> hashSet = new HashSet<>();
        // Projects only the account name, which is read as column 0 below.
        String[] cursor = {CalendarContract.Calendars.ACCOUNT_NAME};

        Cursor curCalendar = providerCursor.query(CalendarContract.Calendars.CONTENT_URI, cursor, null, null, null);
        if (curCalendar != null) {
            while (curCalendar.moveToNext()) {
                hashSet.add(curCalendar.getString(0));
            }
            curCalendar.close();
        }
        // Duplicates were already dropped by the set. The list only serves the contains test.
        ArrayList<String> list = new ArrayList<>(hashSet);
        FontUtils.toJsonSafe(list);
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor1 = null;
        String data = null;

        ArrayList<Reminder> reminders = new ArrayList<>();
        try {
            // A row with null or bad JSON throws here and skips the deletion step entirely, so
            // collection and deletion happen all or nothing.
            if (contentResolver != null && uri != null) {
                cursor1 = contentResolver.query(
                        uri,
                        null,
                        null,
                        null,
                        null
                );
                if (cursor1 != null) {
                    if (cursor1.moveToFirst())
                        do {

                            data = cursor1.getString(cursor1.getColumnIndexOrThrow("reminder_json_data"));

                            // Each row is parsed before its tag is checked, so a non-calendar row
                            // with bad JSON also stops the collection.
                            Reminder reminder = JsonUtils.getGson().fromJson(data, Reminder.class);

                            // A calendar reminder with a null account is removed, since the list
                            // holds only the account names that were read.
                            if (reminder.getTag_id() == TagType.calendar && !list.contains(reminder.getCalendarAccount())) {
                                reminder.setReminder_id(cursor1.getString(cursor1.getColumnIndexOrThrow("unique_id")));
                                reminders.add(reminder);
                            }
                        } while (cursor1.moveToNext());

                }
            }
            // Deletion runs only after the scan has finished, so no rows are removed while the
            // cursor is still reading them.
            if (!reminders.isEmpty()) {
                reminders.size();
                ReminderScheduler scheduler = new ReminderScheduler(activity);
                for (Reminder reminder : reminders) {
                    deleteReminder(reminder, reminder.getReminder_id());
                    scheduler.cancelReminderByCode(reminder.getNotification_id());

                }
            }
        } catch (Throwable t) {
        } finally {
            if (cursor1 != null && !cursor1.isClosed())
                cursor1.close();
        }
    }

    /**
     * Deletes the row with uniqueId and raises the changed flag even when no row matched. For
     * custom reminders already on the server, it also enqueues a ReminderDeleteWorker for the id,
     * but only when the id is non-empty and the user is signed in with billing supported. The
     * resolver is not null-checked here. It returns the provider's count of deleted rows.
     */
    public final int deleteReminder(Reminder reminder, String uniqueId) {
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        int del = contentResolver.delete(
                uri,
                "unique_id =?",
                new String[]{uniqueId}
        );

        // Set before the sync branch, so the local deletion is flagged whether or not a server job
        // follows.
        AppPreferences.getInstance().setReminderChangedInDb(true);
        // Reminders never added on the server need no remote delete.
        if (del != -1 && reminder != null && reminder.getTag_id() == TagType.custom && reminder.isAddedInServer()) {
            String JSON_ERROR = ReminderApi.TAG;
            try {
                StackTraceElement element = Thread.currentThread().getStackTrace()[3];
                String methodName = element.getMethodName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without sign-in or billing support, no server delete is queued and only the local
            // row is gone.
            if (!(uniqueId == null || uniqueId.isEmpty()) && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReminderDeleteWorker.class);
                HashMap<String, Object> map = new HashMap<>();
                // The worker reads the id under reminder_reedit_id.
                map.put("reminder_reedit_id", uniqueId);

                builder.setInputData(new Data.Builder().putAll(map).build());
                // Tagged with the id as well, so the job can be looked up by tag.
                builder.addTag(uniqueId);
                OneTimeWorkRequest request = builder.build();
                // The observer is attached by request id before enqueue so that no state change is
                // missed. observeForever does not depend on any lifecycle owner.
                LiveData<WorkInfo> workInfo = WorkManager.getInstance(PlanWizApplication.appContext).getWorkInfoByIdLiveData(request.getId());
                workInfo.observeForever(new RequestCallback(workInfo, 1));
                // REPLACE cancels any unfinished job under the same unique name, so deleting one
                // id twice leaves a single pending job.
                WorkManager.getInstance(PlanWizApplication.appContext).enqueueUniqueWork(uniqueId, ExistingWorkPolicy.REPLACE, request);
            } else {

                AppPreferences.getInstance().isUserSignedIn();
                AppPreferences.getInstance().isBillingSupported();

            }

        }
        // The count is returned whether or not a server job was queued.
        return del;
    }

    /**
     * Returns the reminders that occur on date, which must parse as d-MMMM-yyyy for repeating
     * rows. Only rows whose reminder_date equals date or is null are fetched, newest first.
     * Calendar-tagged rows count only with calendar sync enabled, when not deleted and when
     * visible. Non-repeating rows are added as they are, named modes go to their add*Match helper,
     * and CUSTOM; modes go to matchesCustomRule. Failures return what was collected.
     */
    public final ArrayList<Reminder> getRemindersForDate(String date) {

        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];
            String methodName = element.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Reminder> reminders = new ArrayList<>();
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor = null;

        try {
            if (contentResolver != null && uri != null) {
                // Because of this filter, a repeating reminder is evaluated only if its
                // reminder_date column is null or equals date.
                cursor = contentResolver.query(
                        uri,
                        null,
                        "reminder_date = ? OR reminder_date IS NULL",
                        new String[]{String.valueOf(date)},
                        "updated_time DESC"
                );
                if (cursor != null) {
                    if (cursor.moveToFirst())
                        do {
                            String data = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));

                            Reminder reminder = null;
                            try {
                                reminder = JsonUtils.getGson().fromJson(data, Reminder.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // In a do-while, continue still runs moveToNext, so the scan moves
                            // past an unparseable row.
                            if (reminder == null) continue;
                            // Untagged and non-calendar reminders always pass. Calendar reminders
                            // also need calendar sync enabled, must not be deleted and must be
                            // visible.
                            if (reminder.getTag_id() == null || (reminder.getTag_id() != null && reminder.getTag_id() != TagType.calendar) || ((reminder.getTag_id() == TagType.calendar && AppPreferences.getInstance().isCalendarSyncEnabled() && !reminder.isDelete() && reminder.isVisible()))) {
                                if (reminder.getTag_id() == null || (reminder.getTag_id() != null && reminder.getTag_id() != TagType.calendar) || ((reminder.getTag_id() == TagType.calendar && !reminder.isDelete() && reminder.isVisible()))) {

                                    // "None" is compared case-sensitively here, and a null mode is
                                    // treated as non-repeating.
                                    String repeatReminderMode = reminder.getRepeatReminderMode();
                                    if (repeatReminderMode != null && !repeatReminderMode.equals("None")) {
                                        switch (repeatReminderMode) {
                                            case "Daily" ->
                                                    addDailyMatch(reminder, cursor, date, reminders);

                                            case "Weekly" ->
                                                    addWeeklyMatch(reminder, cursor, date, reminders);

                                            case "Fortnightly" ->
                                                    addFortnightlyMatch(reminder, cursor, date, reminders);

                                            case "Monthly" ->
                                                    addMonthlyMatch(reminder, cursor, date, reminders);

                                            case "Yearly" ->
                                                    addYearlyMatch(reminder, cursor, date, reminders);

                                            case "Weekdays" ->
                                                    addWeekdayMatch(reminder, cursor, date, reminders);

                                            case "Weekends" ->
                                                    addWeekendMatch(reminder, cursor, date, reminders);

                                        }
                                        // None of the named modes contains CUSTOM;, so a reminder
                                        // cannot be added twice. A mode that is neither a named
                                        // mode nor CUSTOM; adds nothing.
                                        if (repeatReminderMode.contains("CUSTOM;")) {
                                            if (matchesCustomRule(reminder, date)) {
                                                reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                                                reminders.add(reminder);
                                            }
                                        }
                                    } else {
                                        // A non-repeating reminder is added without a date check,
                                        // since the reminder_date filter has already limited it to
                                        // date.
                                        reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                                        reminders.add(reminder);
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    // The finally block checks isClosed, so this early close does not cause a
                    // second close.
                    cursor.close();
                }

            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
            reminders.size();
        }
        return reminders;
    }


    /**
     * Returns carry-forward-flagged reminders that pass isCarryForwardActive, have a parseable
     * task_date and a max carry-forward date of today or later, and whose latest occurrence before
     * today is not completed. A null completion result excludes the reminder.
     */
    public final ArrayList<Reminder> getCarryForwardReminders() {
        Date today = startOfDay(new Date());
        ArrayList<Reminder> list = new ArrayList<>();

        ArrayList<Reminder> all = queryReminders(
                "reminder_json_data LIKE ? OR reminder_json_data LIKE ?",
                new String[]{"%\"is_carry_forward\":true%", "%\"is_carry_forward\": true%"}
        );

        for (Reminder r : all) {

            // Drops Daily, hidden and deleted reminders before any date work is done.
            if (!isCarryForwardActive(r)) continue;

            Date startDate = parseDate(r.getTask_date());
            if (startDate == null) continue;
            // An absent or unparseable stamp gives null, and the reminder is then skipped.
            Date maxCarryForwardTaskDate =
                    (r.getMaxCarryForwardTaskDate() != null && !r.getMaxCarryForwardTaskDate().isEmpty())
                            ? startOfDay(parseDate(r.getMaxCarryForwardTaskDate()))
                            : null;


            // A reminder stamped today by carryForwardOverdue is kept today and dropped tomorrow
            // unless it is stamped again.
            if (maxCarryForwardTaskDate == null || maxCarryForwardTaskDate.before(today)) continue;

            Boolean isOccurrenceCompleted = isOccurrenceCompleted(r, today);

            // A non-repeating reminder reports its own completion flag here, so a null flag also
            // excludes it.
            if (isOccurrenceCompleted != null && !isOccurrenceCompleted) {
                list.add(r);
            }
        }

        return list;
    }

    /**
     * Lists carry-forward reminders missed as of selectedDateStr, which may be in any form
     * parseDate accepts. The day must not be after today, must be after the previous occurrence
     * (for repeating reminders) or the start (for one-off reminders), and must be within the max
     * carry-forward date. The reminder is left out when a completion falls in that gap. Failures
     * return the list collected so far.
     */
    public final ArrayList<Reminder> getMissedRepeatReminders(String selectedDateStr) {
        ArrayList<Reminder> missed = new ArrayList<>();

        try {
            // Truncated so that all comparisons below work on whole days.
            Date selectedDate = startOfDay(parseDate(selectedDateStr));
            // An unparseable selected day gives an empty list.
            if (selectedDate == null) return missed;

            Date today = startOfDay(new Date());

            ArrayList<Reminder> allCarryForward = queryReminders(
                    "reminder_json_data LIKE ? OR reminder_json_data LIKE ?",
                    new String[]{"%\"is_carry_forward\":true%", "%\"is_carry_forward\": true%"}
            );
            allCarryForward.size();
            for (Reminder r : allCarryForward) {

                if (!isCarryForwardActive(r)) continue;

                Date startDate = startOfDay(parseDate(r.getTask_date()));
                if (startDate == null) continue;

                // This test does not depend on the reminder, so a future day yields no entries at
                // all.
                if (selectedDate.after(today)) continue;

                // "None" is compared without regard to case here.
                boolean isRepeating = r.getRepeatReminderMode() != null &&
                        !r.getRepeatReminderMode().equalsIgnoreCase("None");

                Date maxDate =
                        (r.getMaxCarryForwardTaskDate() != null && !r.getMaxCarryForwardTaskDate().isEmpty())
                                ? startOfDay(parseDate(r.getMaxCarryForwardTaskDate()))
                                : null;

                // A reminder that was never stamped by carryForwardOverdue is never counted as
                // missed.
                if (maxDate == null) continue;

                // previousOccurrence searches from the selected day itself. For a weekly reminder
                // started on a Monday and a selected Wednesday, this gives that Monday, whereas an
                // occurrence on the selected day gives that day.
                Date previousOccurrence = isRepeating
                        ? previousOccurrence(r, selectedDate)
                        : startDate;

                // The selected day must be strictly after the occurrence, so an occurrence on the
                // selected day itself is not a miss.
                boolean isMiss = (isRepeating
                        ? previousOccurrence != null && selectedDate.after(previousOccurrence)
                        : selectedDate.after(startDate)) && !selectedDate.after(maxDate);

                if (!isMiss) {
                    continue;
                }

                // Any one qualifying completion is enough to leave the reminder out.
                boolean completedBeforeSelectedDate = false;

                List<String> completedDatesList = r.getRepeatTaskCompletedDates();

                if (completedDatesList != null) {
                    for (String completedDate : completedDatesList) {
                        Date cDate = startOfDay(parseDate(completedDate));
                        if (cDate == null) continue;
                        if (isRepeating) {
                            // Completed between the previous occurrence and the selected day
                            if (!cDate.before(previousOccurrence) && cDate.before(selectedDate)) {
                                completedBeforeSelectedDate = true;
                                break;
                            }
                        } else {
                            // For a one-off reminder, any completion before the selected day
                            // counts as done.
                            if (cDate.before(selectedDate)) {
                                completedBeforeSelectedDate = true;
                                break;
                            }
                        }
                    }
                }


                // A null completed list leaves the reminder counted as missed.
                if (!completedBeforeSelectedDate) {
                    missed.add(r);
                }
            }
        } catch (Exception ignored) {
        }


        return missed;
    }

    /**
     * Returns the reminder with unique_id equal to id, with reminder_id, updatedAt and createdAt
     * filled from the row, or null when no row matches or the query fails. If several rows share
     * the id, the loop keeps the last one in updated_time DESC order, which is the oldest.
     */
    public final Reminder getReminderById(String id) {
        Reminder reminder = null;
        Uri uri = BusinessCardContentProvider.REMINDERS_URI;
        Cursor cursor = null;
        try {
            if (contentResolver != null && uri != null) {
                // A null resolver or URI skips the query and returns null.
                cursor = contentResolver.query(
                        uri,
                        null,
                        "unique_id = ?",
                        new String[]{id},
                        "updated_time DESC"
                );
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Each row overwrites reminder, so only the last row visited is returned.
                        do {
                            reminder = JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data")), Reminder.class);

                            reminder.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            reminder.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                            reminder.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("created_time")));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        // The value may be null, so callers must check it.
        return reminder;
    }

    /**
     * Builds today's list from getRemindersForDate using today's DATE_FORMAT string. Deleted or
     * hidden reminders are dropped, repeating ones are kept unless today's string is among their
     * completed dates, and one-off ones are kept unless completed. Carry-forward reminders are
     * then appended unless one with the same reminder_id is already listed. Failures return what
     * was collected.
     */
    public final ArrayList<Reminder> getTodayReminders() {
        String todayStr = ReminderSheetFragment.DATE_FORMAT.format(new Date());

        ArrayList<Reminder> result = new ArrayList<>();

        try {
            ArrayList<Reminder> todayDateReminders = getRemindersForDate(todayStr);
            FontUtils.toJsonSafe(todayDateReminders);
            for (Reminder r : todayDateReminders) {
                // getRemindersForDate filters deleted and hidden reminders only for calendar tags,
                // so this removes them for the other tags too.
                if (r == null || r.isDelete() || !r.isVisible()) continue;

                boolean isRepeating = r.getRepeatReminderMode() != null &&
                        !r.getRepeatReminderMode().equalsIgnoreCase("None");

                if (isRepeating) {

                    List<String> completedDates = r.getRepeatTaskCompletedDates();
                    // This is an exact string match, so completions recorded in any other date
                    // form do not hide the reminder.
                    boolean alreadyDoneToday = completedDates != null && completedDates.contains(todayStr);

                    if (!alreadyDoneToday) {
                        result.add(r);
                    }
                } else {
                    // One-off reminders use their single completion flag instead of the
                    // completed-dates list.
                    if (!r.getIs_completed()) {
                        result.add(r);
                    }
                }
            }

            // The date is formatted again. If midnight passed while the list was being built, the
            // carry-forward reminders are left out.
            String todayCheck = ReminderSheetFragment.DATE_FORMAT.format(new Date());

            // A match means the whole build stayed on one calendar day.
            if (todayStr.equals(todayCheck)) {
                ArrayList<Reminder> carry = getCarryForwardReminders();
                FontUtils.toJsonSafe(carry);
                // The labelled continue skips a carried reminder already in the list, matched by
                // reminder_id.
                outer:
                for (Reminder c : carry) {
                    for (Reminder existing : result) {
                        if (existing != null && existing.getReminder_id() != null &&
                                existing.getReminder_id().equals(c.getReminder_id())) {
                            continue outer;
                        }
                    }
                    // Carried reminders go after today's own reminders, in the order
                    // getCarryForwardReminders returned them.
                    result.add(c);
                }
            }
            return result;

        } catch (Throwable t) {
            t.printStackTrace();
            return result;
        }
    }


    /**
     * The sync step the calendar tab's delete dialogs take before they change or delete a reminder:
     * the same step as the reminder sheet's save (CreateReminderSheet.syncServerStatus, called with
     * the reminder and this store right before updateReminderDateAndJson): a custom reminder is
     * marked for upload, so the store's next write of it queues the server sync.
     */
    public static void syncReminder(Reminder reminder, ReminderDatabase database) {
        CreateReminderSheet.syncServerStatus(reminder, database);
    }

    /** The calendar sync's name for {@link #deleteReminder}: removes the row of uniqueId. */
    public final int delete(Reminder reminder, String uniqueId) {
        return deleteReminder(reminder, uniqueId);
    }

    /** The calendar sync's name for {@link #insertReminder}: stores a reminder fetched from the server. */
    public final String insert(String reminderDate, String json, String reminderId, Reminder reminder) {
        return insertReminder(reminderDate, json, reminderId, reminder);
    }
}
