/*
 * Stores reminders as JSON rows in the reminders content-provider table, keyed by unique_id next
 * to reminder_date, created_time and updated_time, and decides on which days each reminder recurs.
 * Writes go through the content resolver; most also raise the reminder-changed flag in
 * AppPreferences and notify observers, and custom-tagged reminders get server work queued through
 * ReminderApi or WorkManager. Static helpers test a day against named modes such as Weekly or
 * Fortnightly, and against CUSTOM; rules built from FREQ, INTERVAL, BYDAY, BYMONTHDAY, COUNT and
 * UNTIL. Carry-forward methods read rows whose JSON sets is_carry_forward, find the last
 * occurrence before a day, and keep those left uncompleted.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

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
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Instance methods need the resolver taken from the context at construction; the recurrence
 * helpers are static and read only the Reminder passed in, so they can be called without a
 * repository.
 */
public final class ReminderRepository {
   /**
    * Every query, update, insert and delete on the reminders table goes through this resolver;
    * most methods skip their work when it is null, but deleteReminder uses it unchecked.
    */
   public final ContentResolver resolver;
   public final Context context;

   /**
    * The resolver is read from the context once here, so a null context fails with a
    * NullPointerException at construction rather than on a later call.
    */
   public ReminderRepository(Context context) {
      this.context = context;
      this.resolver = context.getContentResolver();
      GsonProvider.getSpecialFloatGson();
   }

   /**
    * Replaces only reminder_json_data on the row whose unique_id equals reminderId; reminder_date
    * is left as it was, unlike updateReminderDateAndJson. Returns the row count reported by the
    * resolver, which is 0 when no row has that id, or -1 when the resolver or URI is null.
    */
   public final int updateReminderJson(String reminderId, String updatedJson, Reminder reminderModel) {
      try {
         Thread.currentThread().getStackTrace()[3].getMethodName();
      } catch (Exception e) {
         e.printStackTrace();
      }

      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      int updated = -1;
      if (this.resolver != null && uri != null) {
         ContentValues values = new ContentValues();
         values.put("reminder_json_data", updatedJson);
         updated = this.resolver.update(uri, values, "unique_id =?", new String[]{reminderId});
         // The changed flag is raised and observers are notified even when the update touched no
         // row.
         AppPreferences.getInstance().setReminderChangedInDb(true);
         this.resolver.notifyChange(BusinessCardContentProvider.REMINDERS_URI, null);
         // Server re-edit is queued only for custom-tagged reminders whose uploadStatus is UPLOAD;
         // a null model skips it, so passing null saves the JSON locally without any upload.
         if (reminderModel != null && reminderModel.getTag_id() == TagType.custom && reminderModel.uploadStatus == SyncStatus.UPLOAD) {
            ReminderApi.enqueueReminderReedit(reminderId);
         }
      }

      return updated;
   }

   /**
    * Maps Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday) to a two-letter code and
    * tests each comma-separated entry with contains after trimming and upper-casing. Because
    * contains is used, ranked entries such as 2MO or -1FR also match their day. Example:
    * byDayValue "MO, we" on a Wednesday gives code WE, and the second entry matches. Null or blank
    * input returns false.
    */
   public static boolean isDayIncluded(Calendar calendar, String byDayValue) {
      if (byDayValue != null && !byDayValue.trim().isEmpty()) {
         String[] days = byDayValue.split(",");
         String currentDay = "";
         switch (calendar.get(7)) {
            case 1:
               currentDay = "SU";
               break;
            case 2:
               currentDay = "MO";
               break;
            case 3:
               currentDay = "TU";
               break;
            case 4:
               currentDay = "WE";
               break;
            case 5:
               currentDay = "TH";
               break;
            case 6:
               currentDay = "FR";
               break;
            case 7:
               currentDay = "SA";
         }

         for (String d : days) {
            if (d.trim().toUpperCase().contains(currentDay)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Tries three patterns in turn: TASK_DATE_FORMAT, then yyyy-MM-dd, then d-MMMM-yyyy with US
    * month names. The first that parses wins, so a string readable by more than one pattern takes
    * the earlier one. Null, empty or unreadable input returns null instead of throwing.
    */
   public static Date parseDate(String dateStr) {
      if (dateStr != null && !dateStr.isEmpty()) {
         try {
            return DateFormats.TASK_DATE_FORMAT.parse(dateStr);
         } catch (Exception e) {
            try {
               return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr);
            } catch (Exception e1) {
               try {
                  return (new SimpleDateFormat("d-MMMM-yyyy", Locale.US)).parse(dateStr);
               } catch (Exception e2) {
                  return null;
               }
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Zeroes hour, minute, second and millisecond in the default time zone, so two results compare
    * equal exactly when they fall on the same local day; before, after and equals on them then act
    * as day comparisons. Null passes through as null.
    */
   public static Date truncateToDay(Date d) {
      if (d == null) {
         return null;
      } else {
         Calendar c = Calendar.getInstance();
         c.setTime(d);
         c.set(11, 0);
         c.set(12, 0);
         c.set(13, 0);
         c.set(14, 0);
         return c.getTime();
      }
   }

   /**
    * Sets the carry-forward flag only for a finite series whose last occurrence has been reached;
    * null, blank, None and Daily modes are left untouched, and a series not found finite keeps
    * whatever flag it already had.
    */
   public static void updateCarryForward(Reminder item, String currentDateStr) {
      String repeatMode = item.getRepeatReminderMode();
      if (repeatMode != null && !repeatMode.trim().isEmpty() && !repeatMode.equalsIgnoreCase("None") && !repeatMode.equalsIgnoreCase("Daily")) {
         Date completedDay = null;
         // An explicit current date wins; when it is missing or does not parse, the completed date
         // that ListUtils.getFromEnd(1, ...) picks from the completed list is used instead.
         if (currentDateStr != null && !currentDateStr.isEmpty()) {
            completedDay = truncateToDay(parseDate(currentDateStr));
         }

         if (completedDay == null) {
            ArrayList<String> completedDates = item.getRepeatTaskCompletedDates();
            if (completedDates != null && !completedDates.isEmpty()) {
               Date latestCompletedDate = parseDate(ListUtils.getFromEnd(1, completedDates));
               if (latestCompletedDate != null) {
                  completedDay = truncateToDay(latestCompletedDate);
               }
            }
         }

         if (completedDay != null) {
            // The series is finite when its last occurrence has been reached by UNTIL, COUNT or the end date
            boolean isFinite = false;
            // The UNTIL value is cut at the T of a time part and to its first eight characters,
            // then read as yyyyMMdd, so the timestamp form yyyyMMddTHHmmssZ and a bare yyyyMMdd
            // give the same day.
            if (repeatMode.toUpperCase(Locale.US).contains("UNTIL=")) {
               String untilStr = extractRuleValue(repeatMode, "UNTIL=");
               if (!untilStr.isEmpty()) {
                  try {
                     if (untilStr.contains("T")) {
                        untilStr = untilStr.split("T")[0];
                     }

                     if (untilStr.length() > 8) {
                        untilStr = untilStr.substring(0, 8);
                     }

                     Date untilDate = truncateToDay((new SimpleDateFormat("yyyyMMdd", Locale.US)).parse(untilStr));
                     if (untilDate != null) {
                        // Completing on or after the UNTIL day ends the series. Otherwise the
                        // series still ends when the next occurrence after the completed day lies
                        // past UNTIL. Example: weekly with UNTIL three days after the completed
                        // day: the next occurrence is seven days later, after UNTIL, so the
                        // completed day was the last one.
                        if (!completedDay.before(untilDate)) {
                           isFinite = true;
                        } else {
                           String freq = extractRuleValue(repeatMode, "FREQ=");
                           String intStr = extractRuleValue(repeatMode, "INTERVAL=");
                           int interval = 1;
                           if (!intStr.isEmpty()) {
                              try {
                                 interval = Integer.parseInt(intStr);
                              } catch (Exception e) {
                                 interval = 1;
                              }
                           }

                           String byDay = extractRuleValue(repeatMode, "BYDAY=");
                           // The next occurrence is computed from the completed day with the
                           // rule's own FREQ, INTERVAL and BYDAY; an INTERVAL that does not parse
                           // falls back to 1.
                           Date nextOcc = truncateToDay(getNextOccurrence(completedDay, freq, interval, byDay));
                           if (nextOcc != null && nextOcc.after(untilDate)) {
                              isFinite = true;
                           }
                        }
                     }
                  } catch (Exception e) {
                     e.getMessage();
                     isFinite = false;
                  }
               }
            }

            // The COUNT check is skipped once UNTIL has already decided the series is finite.
            if (!isFinite && repeatMode.toUpperCase(Locale.US).contains("COUNT=")) {
               String countStr = extractRuleValue(repeatMode, "COUNT=");
               if (!countStr.isEmpty()) {
                  try {
                     int count = Integer.parseInt(countStr);
                     Date initialDate = parseDate(item.getTask_date());
                     if (initialDate != null && count > 0) {
                        String f = extractRuleValue(repeatMode, "FREQ=");
                        String intervalStr = extractRuleValue(repeatMode, "INTERVAL=");
                        int interval = 1;
                        if (!intervalStr.isEmpty()) {
                           try {
                              interval = Integer.parseInt(intervalStr);
                           } catch (Exception e) {
                              interval = 1;
                           }
                        }

                        String byDayVal = extractRuleValue(repeatMode, "BYDAY=");
                        // The last occurrence is the COUNT-th one counted from the task day.
                        // Example: FREQ=DAILY;INTERVAL=2;COUNT=3 from day D gives D+4, so
                        // completing on D+4 or later marks the series finite.
                        Date lastDate = truncateToDay(getNthOccurrence(truncateToDay(initialDate), f, interval, count, byDayVal));
                        if (lastDate != null && !completedDay.before(lastDate)) {
                           isFinite = true;
                        }
                     }
                  } catch (Exception e) {
                     e.getMessage();
                  }
               }
            }

            String overrideEnd = item.getEndDateForRepeat();
            // The stored end date is the last test and applies only when neither UNTIL nor COUNT
            // found the series finite; reaching it on or after the completed day ends the series.
            if (!isFinite && overrideEnd != null && !overrideEnd.trim().isEmpty()) {
               try {
                  Date endDate = truncateToDay(parseDate(overrideEnd));
                  if (endDate != null && !completedDay.before(endDate)) {
                     isFinite = true;
                  }
               } catch (Exception e) {
                  e.getMessage();
               }
            }

            if (isFinite) {
               boolean isCompleted = false;
               ArrayList<String> completedDates;
               // With an explicit current date the occurrence counts as done only when that exact
               // string is in the completed list; without one, any completed entry at all counts.
               // Done clears the flag, not done sets it.
               if (currentDateStr != null && !currentDateStr.isEmpty()) {
                  completedDates = item.getRepeatTaskCompletedDates();
                  if (completedDates != null && completedDates.contains(currentDateStr)) {
                     isCompleted = true;
                  }
               } else {
                  completedDates = item.getRepeatTaskCompletedDates();
                  if (completedDates != null && !completedDates.isEmpty()) {
                     isCompleted = true;
                  }
               }

               if (isCompleted) {
                  item.setCarryForward(false);
               } else {
                  item.setCarryForward(true);
               }
            }
         }

      }
   }

   /**
    * Returns the n-th occurrence, counted from 1, so n of 1 gives startDate itself; null start or
    * n below 1 gives null. A missing FREQ and any unknown FREQ step in days, and an interval below
    * 1 is treated as 1.
    */
   public static Date getNthOccurrence(Date startDate, String freq, int interval, int n, String byDay) {
      if (startDate != null && n > 0) {
         if (interval < 1) {
            interval = 1;
         }

         Calendar cal = Calendar.getInstance();
         cal.setTime(startDate);
         String normalizedFreq = (freq != null && !freq.isEmpty() ? freq : "DAILY").toUpperCase(Locale.US);
         switch (normalizedFreq) {
            case "WEEKLY":
               if (byDay != null && !byDay.trim().isEmpty()) {
                  int daysPerCycle = byDay.split(",").length;
                  if (daysPerCycle <= 0) {
                     daysPerCycle = 1;
                  }

                  // Whole cycles of the listed days jump interval weeks each; the remainder is
                  // walked one day at a time to the next listed day. Example: BYDAY=MO,WE,FR,
                  // interval 1, n 5 from a Monday: weeks 1, extraDays 1, so the Monday a week
                  // later and then its Wednesday. The count assumes startDate is itself a listed
                  // day.
                  int weeks = (n - 1) / daysPerCycle;
                  int extraDays = (n - 1) % daysPerCycle;
                  cal.add(5, weeks * interval * 7);

                  for (int i = 0; i < extraDays; ++i) {
                     boolean found = false;

                     while (!found) {
                        cal.add(5, 1);
                        if (isDayIncluded(cal, byDay)) {
                           found = true;
                        }
                     }
                  }

                  return cal.getTime();
               }

               cal.add(5, (n - 1) * interval * 7);
               return cal.getTime();
            // YEARLY and MONTHLY use Calendar.add, which keeps the day of month and clamps it when
            // the target month is shorter, so a month-end start can land on an earlier day.
            case "YEARLY":
               cal.add(1, (n - 1) * interval);
               return cal.getTime();
            case "DAILY":
               cal.add(5, (n - 1) * interval);
               return cal.getTime();
            case "MONTHLY":
               cal.add(2, (n - 1) * interval);
               return cal.getTime();
            default:
               cal.add(5, (n - 1) * interval);
               return cal.getTime();
         }
      } else {
         return null;
      }
   }

   /**
    * Returns the first occurrence after currentDate; for WEEKLY with BYDAY it searches forward,
    * and every other frequency adds interval units once. currentDate must not be null, since
    * Calendar.setTime reads it.
    */
   public static Date getNextOccurrence(Date currentDate, String freq, int interval, String byDay) {
      if (interval < 1) {
         interval = 1;
      }

      Calendar cal = Calendar.getInstance();
      cal.setTime(currentDate);
      String normalizedFreq = (freq != null && !freq.trim().isEmpty() ? freq : "DAILY").toUpperCase(Locale.US);
      switch (normalizedFreq) {
         case "WEEKLY":
            if (byDay != null && !byDay.trim().isEmpty()) {
               // startWeek is the start of the week holding currentDate, at midnight, by the
               // calendar's locale-dependent first day of the week; candidate weeks are measured
               // against it.
               Calendar temp = (Calendar) cal.clone();
               Calendar startWeek = (Calendar) temp.clone();
               startWeek.set(11, 0);
               startWeek.clear(12);
               startWeek.clear(13);
               startWeek.clear(14);
               startWeek.set(7, startWeek.getFirstDayOfWeek());

               // Look up to a year ahead for a listed day in a week that fits the interval
               for (int days = 365; days > 0; --days) {
                  temp.add(5, 1);
                  if (isDayIncluded(temp, byDay)) {
                     Calendar tw = (Calendar) temp.clone();
                     tw.set(11, 0);
                     tw.clear(12);
                     tw.clear(13);
                     tw.clear(14);
                     tw.set(7, tw.getFirstDayOfWeek());
                     // Week starts are compared as whole days rounded from milliseconds, then
                     // divided by seven, so a daylight-saving hour does not shift the count.
                     // Example: interval 2, BYDAY=MO, current day a Monday: the next Monday is one
                     // week away and fails, the one after is two weeks away and is returned.
                     long weeksBetween = Math.round((tw.getTimeInMillis() - startWeek.getTimeInMillis()) / 8.64E07) / 7L;
                     if (weeksBetween % (long) interval == 0L) {
                        return temp.getTime();
                     }
                  }
               }
            }

            // Reached when BYDAY is empty or no listed day fits within 365 days; the result is
            // then exactly interval weeks later, with the same weekday and time.
            cal.add(5, interval * 7);
            return cal.getTime();
         case "YEARLY":
            cal.add(1, interval);
            return cal.getTime();
         case "DAILY":
            cal.add(5, interval);
            return cal.getTime();
         case "MONTHLY":
            cal.add(2, interval);
            return cal.getTime();
         default:
            cal.add(5, interval);
            return cal.getTime();
      }
   }

   /**
    * Finds the key anywhere in the rule without regard to case and returns the text after it up to
    * the next semicolon, trimmed. Example: key COUNT= in FREQ=DAILY;count=5;INTERVAL=2 gives 5. A
    * missing key gives an empty string, which callers treat as absent; rule must not be null.
    */
   public static String extractRuleValue(String rule, String key) {
      int start = rule.toUpperCase(Locale.US).indexOf(key.toUpperCase(Locale.US));
      if (start != -1) {
         String sub = rule.substring(start + key.length());
         int end = sub.indexOf(";");
         if (end != -1) {
            sub = sub.substring(0, end);
         }

         return sub.trim();
      } else {
         return "";
      }
   }

   /**
    * Starts from the task date, time of day included, and asks findNextMatchingDay for the first
    * matching day on or after it. A task date that does not parse throws a RuntimeException
    * wrapping the ParseException, which carryForwardOverdueTasks catches to skip the item.
    */
   public static Calendar getNextOccurrenceCalendar(Reminder item) {
      JsonUtils.toJsonOrString(item);
      Calendar today = Calendar.getInstance();
      String dateStr = item.getTask_date();

      try {
         Date itemDate = DateFormats.TASK_DATE_FORMAT.parse(dateStr);
         if (itemDate != null) {
            today.setTime(itemDate);
         }

         return findNextMatchingDay(today, item.getRepeatReminderMode(), item);
      } catch (ParseException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * The scan starts on startDate's own day, so the result can be that same day; it keeps
    * startDate's hour and minute and sets seconds to zero. When mode is null or None, or nothing
    * matches within 730 days, the returned calendar is an unchanged copy of startDate.
    */
   public static Calendar findNextMatchingDay(Calendar startDate, String mode, Reminder reminderModel) {
      Calendar tomorrow = (Calendar) startDate.clone();
      if (mode != null && !mode.equals("None")) {
         boolean isCustom = mode.startsWith("CUSTOM;");
         Reminder templateReminder = null;
         // For CUSTOM rules a template reminder is built whose task date is startDate, so
         // INTERVAL, COUNT and week distances are counted from startDate and not from the stored
         // task date.
         if (isCustom) {
            templateReminder = new Reminder();
            templateReminder.setTask_date(DateFormats.TASK_DATE_FORMAT.format(startDate.getTime()));
            templateReminder.setRepeatReminderMode(mode);
            if (reminderModel != null) {
               templateReminder.setEndDateForRepeat(reminderModel.getEndDateForRepeat());
            }
         }

         Date endDate = null;
         // The end date is read with ReminderSheetFragment.DATE_FORMAT; if it does not parse, the
         // scan runs as if there were no end date.
         if (reminderModel != null && reminderModel.getEndDateForRepeat() != null && !reminderModel.getEndDateForRepeat().isEmpty()) {
            try {
               endDate = ReminderSheetFragment.DATE_FORMAT.parse(reminderModel.getEndDateForRepeat());
            } catch (Exception e) {
            }
         }

         Calendar temp = (Calendar) startDate.clone();
         temp.set(11, 0);
         temp.set(12, 0);
         temp.set(13, 0);
         temp.set(14, 0);
         Date startDay = temp.getTime();

         // Scan up to two years ahead for the first matching day
         for (int i = 0; i < 730; ++i) {
            boolean isMatch = false;
            if (isCustom) {
               String d = ReminderSheetFragment.DATE_FORMAT.format(temp.getTime());
               isMatch = matchesRepeatRule(templateReminder, d);
            } else {
               Date d = temp.getTime();
               if (startDay != null && d != null && !startDay.after(d)) {
                  boolean checkEndDate = true;
                  switch (mode) {
                     case "Daily":
                        isMatch = true;
                        break;
                     case "Weekdays":
                        // Date.getDay returns 0 for Sunday through 6 for Saturday, so 1 to 5 are
                        // Monday to Friday.
                        isMatch = d.getDay() >= 1 && d.getDay() <= 5;
                        break;
                     case "Weekends":
                        isMatch = d.getDay() == 0 || d.getDay() == 6;
                        break;
                     case "Weekly":
                        isMatch = startDay.getDay() == d.getDay();
                        break;
                     case "Fortnightly":
                        // Fortnightly days are counted from startDay and rounded to whole days, so
                        // a daylight-saving hour does not push a 14-day step off by one.
                        long diffDays = Math.abs(Math.round((d.getTime() - startDay.getTime()) / 8.64E07));
                        isMatch = diffDays % 14L == 0L;
                        break;
                     case "Monthly":
                        // Monthly compares day of month only, so a start on day 31 is matched only
                        // in months that have a 31st.
                        isMatch = startDay.getDate() == d.getDate();
                        break;
                     case "Yearly":
                        isMatch = startDay.getMonth() == d.getMonth() && startDay.getDate() == d.getDate();
                        break;
                     default:
                        // An unknown mode matches only the start day and skips the end-date test
                        // below.
                        isMatch = d.equals(startDay);
                        checkEndDate = false;
                  }

                  // The end date is exclusive: a match on or after it is discarded and the scan
                  // moves on, so no day at or past the end is returned, and the copy of startDate
                  // comes back if nothing earlier matched.
                  if (checkEndDate && endDate != null && isMatch && !d.before(endDate)) {
                     isMatch = false;
                  }
               }
            }

            if (isMatch) {
               tomorrow = (Calendar) temp.clone();
               tomorrow.set(11, startDate.get(11));
               tomorrow.set(12, startDate.get(12));
               tomorrow.set(13, 0);
               break;
            }

            temp.add(5, 1);
         }
      }

      return tomorrow;
   }

   /**
    * Walks back one day at a time from limitDate, including limitDate, and returns the first day
    * isOccurrenceOn accepts, or the task day once the walk passes it or after 367 checks. Example:
    * weekly task on a Monday, limit a Thursday: Thursday, Wednesday and Tuesday fail and Monday is
    * returned. A returned match keeps limitDate's time of day, so callers pass truncated dates.
    * Returns null only when the task date does not parse.
    */
   public static Date getLastOccurrenceBefore(Reminder item, Date limitDate) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(limitDate);
      Date originalTaskDate = parseDate(item.getTask_date());
      if (originalTaskDate == null) {
         return null;
      } else {
         Date originalDay = truncateToDay(originalTaskDate);

         for (int i = 0; i <= 366; ++i) {
            Date checkDate = cal.getTime();
            if (checkDate.before(originalDay)) {
               break;
            }

            if (isOccurrenceOn(item, checkDate)) {
               return checkDate;
            }

            cal.add(5, -1);
         }

         return originalDay;
      }
   }

   /**
    * Daily: any selected day from the task day on matches, up to the exclusive end date. The task
    * date is read with TASK_DATE_FORMAT, while the selected and end dates are read with
    * d-MMMM-yyyy in the default locale. On a match the item gets the row's unique_id and is
    * appended; a parse failure adds nothing.
    */
   public static void addIfDailyMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay)) {
            if (endDateStr == null || endDateStr.isEmpty()) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
               return;
            }

            Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
            if (endDateObj != null && selDay.before(endDateObj)) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Fortnightly: the day gap from the task day, rounded from milliseconds, must be a multiple of
    * 14. Example: 28 days later matches, 21 days later does not. The end date, read with
    * d-MMMM-yyyy, is exclusive, and a parse failure adds nothing.
    */
   public static void addIfFortnightlyMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay)) {
            long diffDays = Math.abs(Math.round((selDay.getTime() - tasDay.getTime()) / 8.64E07));
            if (diffDays % 14L == 0L) {
               if (endDateStr != null && !endDateStr.isEmpty()) {
                  Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
                  if (endDateObj != null && selDay.before(endDateObj)) {
                     item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                     result.add(item);
                  }
               } else {
                  item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                  result.add(item);
               }
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Monthly: the selected day must share the task's day of month, so a task on day 31 appears
    * only in months with a 31st. The end date is exclusive and is read with d-MMMM-yyyy in the
    * default locale.
    */
   public static void addIfMonthlyMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay) && tasDay.getDate() == selDay.getDate()) {
            if (endDateStr == null || endDateStr.isEmpty()) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
               return;
            }

            Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
            if (endDateObj != null && selDay.before(endDateObj)) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Weekdays: Date.getDay of the selected day must be 1 to 5, Monday to Friday; the task day sets
    * only the start, so the task's own weekday does not matter. The end date is exclusive.
    */
   public static void addIfWeekdayMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay)) {
            int dayOfWeek = selDay.getDay();
            if (dayOfWeek < 1 || dayOfWeek > 5) {
               return;
            }

            if (endDateStr == null || endDateStr.isEmpty()) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
               return;
            }

            Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
            if (endDateObj != null && selDay.before(endDateObj)) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Weekends: Date.getDay of the selected day must be 0 or 6, Sunday or Saturday, on or after the
    * task day and before the exclusive end date.
    */
   public static void addIfWeekendMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay)) {
            int dayOfWeek = selDay.getDay();
            if (dayOfWeek == 0 || dayOfWeek == 6) {
               if (endDateStr == null || endDateStr.isEmpty()) {
                  item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                  result.add(item);
                  return;
               }

               Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
               if (endDateObj != null && selDay.before(endDateObj)) {
                  item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                  result.add(item);
               }
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Weekly: the selected day must fall on the task's weekday and on or after the task day; there
    * is no interval, so every such week matches until the exclusive end date.
    */
   public static void addIfWeeklyMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay) && tasDay.getDay() == selDay.getDay()) {
            if (endDateStr == null || endDateStr.isEmpty()) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
               return;
            }

            Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
            if (endDateObj != null && selDay.before(endDateObj)) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Yearly: month and day of month must both equal the task's, so a leap-day task matches only in
    * leap years. The end date is exclusive.
    */
   public static void addIfYearlyMatch(Reminder item, Cursor cursor, String selectedDateStr, ArrayList<Reminder> result) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay != null && selDay != null && !tasDay.after(selDay) && tasDay.getMonth() == selDay.getMonth() && tasDay.getDate() == selDay.getDate()) {
            if (endDateStr == null || endDateStr.isEmpty()) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
               return;
            }

            Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
            if (endDateObj != null && selDay.before(endDateObj)) {
               item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
               result.add(item);
            }
         }
      } catch (ParseException e) {
         e.getMessage();
      }

   }

   /**
    * Active means flagged for carry forward, visible, not deleted and not in Daily mode, compared
    * without regard to case; a null repeat mode counts as active. A null item gives false.
    */
   public static boolean isCarryForwardActive(Reminder item) {
      return item != null && item.isCarryForward() && item.isVisible() && !item.isDelete() && (item.getRepeatReminderMode() == null || !item.getRepeatReminderMode().equalsIgnoreCase("Daily"));
   }

   /**
    * Returns whether the reminder occurs on the selected day, given as a d-MMMM-yyyy string in the
    * default locale; the task date is read with TASK_DATE_FORMAT. Days before the task day never
    * match. A rule not starting with CUSTOM; matches every day from the task day until the end
    * date, so named modes need their own checks. Any exception, such as an unreadable date, gives
    * false.
    */
   public static boolean matchesRepeatRule(Reminder item, String selectedDateStr) {
      String tasDate = item.getTask_date();
      String endDateStr = item.getEndDateForRepeat();
      String repeatRule = item.getRepeatReminderMode();
      SimpleDateFormat selectedDate = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());

      try {
         Date tasDateObj = DateFormats.TASK_DATE_FORMAT.parse(tasDate);
         Date selDateObj = selectedDate.parse(selectedDateStr);
         Date tasDay = truncateToDay(tasDateObj);
         Date selDay = truncateToDay(selDateObj);
         if (tasDay == null || selDay == null || tasDay.after(selDay)) {
            return false;
         }

         int count = 0;
         // COUNT is read here only to decide whether the stored end date applies; an unreadable
         // value counts as no COUNT.
         if (item.getRepeatReminderMode() != null && item.getRepeatReminderMode().toUpperCase(Locale.US).contains("COUNT=")) {
            try {
               String countPart = item.getRepeatReminderMode().substring(item.getRepeatReminderMode().toUpperCase(Locale.US).indexOf("COUNT=") + "COUNT=".length());
               int nextSemi = countPart.indexOf(";");
               if (nextSemi != -1) {
                  countPart = countPart.substring(0, nextSemi);
               }

               count = Integer.parseInt(countPart.trim());
            } catch (Exception e) {
               count = 0;
            }
         }

         // The stored end date applies only when the rule has neither COUNT nor UNTIL
         boolean hasUntil = item.getRepeatReminderMode() == null ? false : item.getRepeatReminderMode().toUpperCase(Locale.US).contains("UNTIL=");
         // The end date is exclusive: the selected day must fall before it.
         if (count < 1 && !hasUntil && endDateStr != null && !endDateStr.isEmpty()) {
            Date endDateObj = truncateToDay(selectedDate.parse(endDateStr));
            if (endDateObj != null && !selDay.before(endDateObj)) {
               return false;
            }
         }

         if (repeatRule == null || !repeatRule.startsWith("CUSTOM;")) {
            return true;
         }

         String ruleBody = repeatRule.substring("CUSTOM;".length());
         String freq = "";
         String untilStr = "";
         int interval = 1;
         int maxCount = 0;
         String byMonthDay = "";
         String byDay = "";
         // Rule parts are matched with case-sensitive prefixes, unlike extractRuleValue. An
         // INTERVAL or COUNT that does not parse keeps its default of 1 or 0, and a COUNT of 0
         // means no limit.
         String[] parts = ruleBody.split(";");

         for (String rawPart : parts) {
            String part = rawPart.trim();
            if (part.startsWith("FREQ=")) {
               freq = part.substring("FREQ=".length()).toUpperCase(Locale.US);
            } else if (part.startsWith("INTERVAL=")) {
               try {
                  interval = Integer.parseInt(part.substring("INTERVAL=".length()).trim());
               } catch (Exception e) {
               }
            } else if (part.startsWith("BYDAY=")) {
               byDay = part.substring("BYDAY=".length()).trim();
            } else if (part.startsWith("BYMONTHDAY=")) {
               byMonthDay = part.substring("BYMONTHDAY=".length()).trim();
            } else if (part.startsWith("COUNT=")) {
               try {
                  maxCount = Integer.parseInt(part.substring("COUNT=".length()).trim());
               } catch (Exception e) {
               }
            } else if (part.startsWith("UNTIL=")) {
               untilStr = part.substring("UNTIL=".length()).trim();
            }
         }

         if (interval < 1) {
            interval = 1;
         }

         selDay.equals(tasDay);

         // UNTIL is inclusive: days after the yyyyMMdd day fail, except the task day itself when
         // UNTIL lies before it. A value shorter than eight characters throws inside the try and
         // is ignored, leaving no UNTIL limit.
         if (!untilStr.isEmpty()) {
            try {
               String cleanUntil = untilStr.substring(0, 8);
               SimpleDateFormat uFmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
               Date untilDate = uFmt.parse(cleanUntil);
               if (untilDate != null && selDay.after(untilDate)) {
                  if (untilDate.before(tasDay) && selDay.equals(tasDay)) {
                     return true;
                  }

                  return false;
               }
            } catch (Exception e) {
            }
         }

         // A CUSTOM rule with no FREQ matches every day from the task day on, within the end
         // limits above.
         if (freq.isEmpty()) {
            return true;
         }

         switch (freq) {
            // WEEKLY first filters the weekday, by BYDAY when present or else by the task's own
            // weekday, then requires the number of weeks between the two week starts to be a
            // multiple of the interval. Example: interval 2, task on a Monday: the Monday 14 days
            // later is two weeks away and matches, the one seven days later is one week away and
            // does not.
            case "WEEKLY": {
               Calendar tasCal = Calendar.getInstance();
               tasCal.setTime(tasDay);
               Calendar selCal = Calendar.getInstance();
               selCal.setTime(selDay);
               if (!byDay.isEmpty()) {
                  if (!isDayIncluded(selCal, byDay)) {
                     return false;
                  }
               } else if (tasCal.get(7) != selCal.get(7)) {
                  return false;
               }

               Calendar weekCalT = Calendar.getInstance();
               weekCalT.setTime(tasDay);
               weekCalT.set(11, 0);
               weekCalT.clear(12);
               weekCalT.clear(13);
               weekCalT.clear(14);
               weekCalT.set(7, weekCalT.getFirstDayOfWeek());
               Calendar weekCalS = Calendar.getInstance();
               weekCalS.setTime(selDay);
               weekCalS.set(11, 0);
               weekCalS.clear(12);
               weekCalS.clear(13);
               weekCalS.clear(14);
               weekCalS.set(7, weekCalS.getFirstDayOfWeek());
               long diffW = Math.round((weekCalS.getTimeInMillis() - weekCalT.getTimeInMillis()) / 8.64E07) / 7L;
               long intervalLong = interval;
               boolean matchesWeek = diffW % intervalLong == 0L;
               // With COUNT, every matching day from the task day through the selected day is
               // counted, and the selected day matches while the total stays within COUNT.
               // Example: BYDAY=MO,WE, COUNT=3, task on a Monday: Monday is 1, Wednesday 2, the
               // next Monday 3 and matches, the next Wednesday 4 and fails. The task day counts
               // only if it passes the weekday test itself.
               if (matchesWeek && maxCount > 0) {
                  // Count the occurrences from the task date up to the selected day
                  Calendar limitCalc = Calendar.getInstance();
                  limitCalc.setTime(tasDay);
                  limitCalc.set(11, 0);
                  limitCalc.set(12, 0);
                  limitCalc.set(13, 0);
                  limitCalc.set(14, 0);
                  limitCalc.setFirstDayOfWeek(weekCalT.getFirstDayOfWeek());
                  int generatedCount = 0;

                  while (!limitCalc.getTime().after(selDay)) {
                     boolean matchesDay;
                     if (!byDay.isEmpty()) {
                        matchesDay = isDayIncluded(limitCalc, byDay);
                     } else {
                        matchesDay = tasCal.get(7) == limitCalc.get(7);
                     }

                     if (matchesDay) {
                        Calendar weekCalK = (Calendar) limitCalc.clone();
                        // The counted day is moved to the start of its week, still at midnight, so
                        // its week distance is measured the same way as diffW above.
                        weekCalK.set(7, weekCalK.getFirstDayOfWeek());
                        if (Math.round((weekCalK.getTimeInMillis() - weekCalT.getTimeInMillis()) / 8.64E07) / 7L % intervalLong == 0L) {
                           ++generatedCount;
                        }
                     }

                     // Ending on the selected day itself makes the count inclusive of it; the loop
                     // condition alone would also stop there, one step later.
                     if (limitCalc.getTime().equals(selDay)) {
                        break;
                     }

                     limitCalc.add(5, 1);
                  }

                  return generatedCount <= maxCount;
               }

               return matchesWeek;
            }
            // YEARLY needs the year gap to be a non-negative multiple of the interval. BYMONTHDAY
            // is read here as comma-separated month/day pairs with a 1-based month; malformed
            // pairs are skipped. Without BYMONTHDAY the task's own month and day must match.
            case "YEARLY": {
               Calendar tasCal = Calendar.getInstance();
               tasCal.setTime(tasDay);
               Calendar selCal = Calendar.getInstance();
               selCal.setTime(selDay);
               int diffY = selCal.get(1) - tasCal.get(1);
               if (diffY >= 0 && diffY % interval == 0) {
                  boolean matchesDate = false;
                  if (!byMonthDay.isEmpty()) {
                     int currentM = selCal.get(2) + 1;
                     int currentD = selCal.get(5);

                     for (String p : byMonthDay.split(",")) {
                        try {
                           String[] mdParts = p.trim().split("/");
                           if (mdParts.length == 2 && Integer.parseInt(mdParts[0]) == currentM && Integer.parseInt(mdParts[1]) == currentD) {
                              matchesDate = true;
                              break;
                           }
                        } catch (Exception e) {
                        }
                     }
                  } else if (tasCal.get(2) == selCal.get(2) && tasCal.get(5) == selCal.get(5)) {
                     matchesDate = true;
                  }

                  // With COUNT, every day from the task day through the selected day is tested the
                  // same way, counting matches in eligible years, and the selected day matches
                  // while the total stays within COUNT.
                  if (matchesDate && maxCount > 0) {
                     Calendar limitCalc = Calendar.getInstance();
                     limitCalc.setTime(tasDay);
                     limitCalc.set(11, 0);
                     limitCalc.set(12, 0);
                     limitCalc.set(13, 0);
                     limitCalc.set(14, 0);
                     int generatedCount = 0;

                     while (!limitCalc.getTime().after(selDay)) {
                        if ((limitCalc.get(1) - tasCal.get(1)) % interval == 0) {
                           boolean matchesCheckDate = false;
                           if (!byMonthDay.isEmpty()) {
                              int currentMx = limitCalc.get(2) + 1;
                              int currentDx = limitCalc.get(5);

                              for (String monthDayPair : byMonthDay.split(",")) {
                                 try {
                                    String[] mdPartsk = monthDayPair.trim().split("/");
                                    if (mdPartsk.length == 2 && Integer.parseInt(mdPartsk[0]) == currentMx && Integer.parseInt(mdPartsk[1]) == currentDx) {
                                       matchesCheckDate = true;
                                       break;
                                    }
                                 } catch (Exception e) {
                                 }
                              }
                           } else if (tasCal.get(2) == limitCalc.get(2) && tasCal.get(5) == limitCalc.get(5)) {
                              matchesCheckDate = true;
                           }

                           if (matchesCheckDate) {
                              ++generatedCount;
                           }
                        }

                        if (limitCalc.getTime().equals(selDay)) {
                           break;
                        }

                        limitCalc.add(5, 1);
                     }

                     return generatedCount <= maxCount;
                  }

                  return matchesDate;
               }

               return false;
            }
            // DAILY takes the rounded day gap, which must be a multiple of the interval; the
            // occurrence number is gap divided by interval plus one. Example: INTERVAL=3, COUNT=4:
            // a gap of 9 is occurrence 4 and matches, a gap of 12 is occurrence 5 and fails.
            case "DAILY": {
               long diff = Math.round((selDay.getTime() - tasDay.getTime()) / 8.64E07);
               long intervalLong = interval;
               if (diff % intervalLong != 0L) {
                  return false;
               }

               if (maxCount > 0) {
                  return (int) (diff / intervalLong) + 1 <= maxCount;
               }

               return true;
            }
            case "MONTHLY": {
               Calendar tasCal = Calendar.getInstance();
               tasCal.setTime(tasDay);
               Calendar selCal = Calendar.getInstance();
               selCal.setTime(selDay);
               // Months between the two days use 0-based Calendar months: a task in November and a
               // selected day in the following February give 12 + 1 - 10 = 3, which matches an
               // interval of 1 or 3 but not 2.
               int diffM = (selCal.get(1) - tasCal.get(1)) * 12 + selCal.get(2) - tasCal.get(2);
               if (diffM >= 0 && diffM % interval == 0) {
                  boolean matchesDay = false;
                  if (!byMonthDay.isEmpty()) {
                     int checkD = selCal.get(5);
                     int maxDayM = selCal.getActualMaximum(5);

                     // -1 stands for the last day of the month
                     for (String monthDay : byMonthDay.split(",")) {
                        try {
                           int md = Integer.parseInt(monthDay.trim());
                           // Example: BYMONTHDAY=-1 in a 30-day month matches day 30, and
                           // BYMONTHDAY=15 matches only day 15.
                           if (md == -1 ? checkD == maxDayM : md == checkD) {
                              matchesDay = true;
                              break;
                           }
                        } catch (Exception e) {
                        }
                     }
                  } else if (!byDay.isEmpty()) {
                     // Rules like "2MO" (second Monday) or "-1FR" (last Friday)
                     String rulePartsH = byDay.trim().toUpperCase();
                     // The last two characters are the day code and the rest is the rank; a bare
                     // code such as MO leaves an empty rank, which fails to parse and gives no
                     // match.
                     String dayCodeH = rulePartsH.substring(rulePartsH.length() - 2);
                     String weekNumH = rulePartsH.substring(0, rulePartsH.length() - 2);
                     int targetDayH;
                     switch (dayCodeH) {
                        case "SU":
                           targetDayH = 1;
                           break;
                        case "MO":
                           targetDayH = 2;
                           break;
                        case "TU":
                           targetDayH = 3;
                           break;
                        case "WE":
                           targetDayH = 4;
                           break;
                        case "TH":
                           targetDayH = 5;
                           break;
                        case "FR":
                           targetDayH = 6;
                           break;
                        case "SA":
                           targetDayH = 7;
                           break;
                        default:
                           targetDayH = -1;
                     }

                     if (targetDayH != -1 && selCal.get(7) == targetDayH) {
                        // A rank of -1 means the last such weekday: seven days later falls in the
                        // next month. Example: a Friday on day 27 of a 30-day month moves to the
                        // next month and matches.
                        if (weekNumH.equals("-1")) {
                           Calendar nextWeekDuplicate = (Calendar) selCal.clone();
                           nextWeekDuplicate.add(5, 7);
                           matchesDay = nextWeekDuplicate.get(2) != selCal.get(2);
                        } else {
                           try {
                              int reqRank = Integer.parseInt(weekNumH);
                              // Calendar.DAY_OF_WEEK_IN_MONTH counts from 1 in steps of seven
                              // days: days 1 to 7 are rank 1, days 8 to 14 rank 2, so 2MO matches
                              // a Monday on day 8 through 14.
                              matchesDay = selCal.get(8) == reqRank;
                           } catch (Exception e) {
                              matchesDay = false;
                           }
                        }
                     }
                  } else if (tasCal.get(5) == selCal.get(5)) {
                     matchesDay = true;
                  }

                  // With COUNT, every day from the task day through the selected day in an
                  // eligible month is tested by the same BYMONTHDAY, BYDAY or day-of-month rule,
                  // and the selected day matches while the total stays within COUNT.
                  if (matchesDay && maxCount > 0) {
                     Calendar limitCalc = Calendar.getInstance();
                     limitCalc.setTime(tasDay);
                     limitCalc.set(11, 0);
                     limitCalc.set(12, 0);
                     limitCalc.set(13, 0);
                     limitCalc.set(14, 0);
                     int generatedCount = 0;

                     while (!limitCalc.getTime().after(selDay)) {
                        if (((limitCalc.get(1) - tasCal.get(1)) * 12 + limitCalc.get(2) - tasCal.get(2)) % interval == 0) {
                           boolean matchesCheckDate = false;
                           if (!byMonthDay.isEmpty()) {
                              int dayLoop = limitCalc.get(5);
                              int currentMaxLoop = limitCalc.getActualMaximum(5);

                              for (String ppLoop : byMonthDay.split(",")) {
                                 try {
                                    int md = Integer.parseInt(ppLoop.trim());
                                    if (md == -1 ? dayLoop == currentMaxLoop : md == dayLoop) {
                                       matchesCheckDate = true;
                                       break;
                                    }
                                 } catch (Exception e) {
                                 }
                              }
                           } else if (!byDay.isEmpty()) {
                              String rulePartsK = byDay.trim().toUpperCase();
                              String dayCodeK = rulePartsK.substring(rulePartsK.length() - 2);
                              String weekNumK = rulePartsK.substring(0, rulePartsK.length() - 2);
                              int targetDayK;
                              switch (dayCodeK) {
                                 case "SU":
                                    targetDayK = 1;
                                    break;
                                 case "MO":
                                    targetDayK = 2;
                                    break;
                                 case "TU":
                                    targetDayK = 3;
                                    break;
                                 case "WE":
                                    targetDayK = 4;
                                    break;
                                 case "TH":
                                    targetDayK = 5;
                                    break;
                                 case "FR":
                                    targetDayK = 6;
                                    break;
                                 case "SA":
                                    targetDayK = 7;
                                    break;
                                 default:
                                    targetDayK = -1;
                              }

                              if (targetDayK != -1 && limitCalc.get(7) == targetDayK) {
                                 if (weekNumK.equals("-1")) {
                                    Calendar nextWeekDuplicate = (Calendar) limitCalc.clone();
                                    nextWeekDuplicate.add(5, 7);
                                    if (nextWeekDuplicate.get(2) != limitCalc.get(2)) {
                                       matchesCheckDate = true;
                                    }
                                 } else {
                                    try {
                                       int reqRank = Integer.parseInt(weekNumK);
                                       if (limitCalc.get(8) == reqRank) {
                                          matchesCheckDate = true;
                                       }
                                    } catch (Exception e) {
                                    }
                                 }
                              }
                           } else if (tasCal.get(5) == limitCalc.get(5)) {
                              matchesCheckDate = true;
                           }

                           if (matchesCheckDate) {
                              ++generatedCount;
                           }
                        }

                        if (limitCalc.getTime().equals(selDay)) {
                           break;
                        }

                        limitCalc.add(5, 1);
                     }

                     return generatedCount <= maxCount;
                  }

                  return matchesDay;
               }

               return false;
            }
            // An unknown FREQ matches every day from the task day on.
            default:
               return true;
         }
      } catch (Exception e) {
         e.getMessage();
         return false;
      }
   }

   /**
    * True when item occurs on date's day. The task date is read with TASK_DATE_FORMAT and the end
    * date with ReminderSheetFragment.DATE_FORMAT; the end date is exclusive. Mode names other
    * than None are matched case-sensitively. An unknown name that does not start with CUSTOM;
    * gives false, as do a null date and any exception.
    */
   public static boolean isOccurrenceOn(Reminder item, Date date) {
      if (date != null) {
         Date targetOriginalDate = truncateToDay(date);
         String originalDate = item.getTask_date();
         if (originalDate != null && !originalDate.isEmpty()) {
            try {
               Date originalD = truncateToDay(DateFormats.TASK_DATE_FORMAT.parse(originalDate));
               if (originalD != null && targetOriginalDate != null && !originalD.after(targetOriginalDate)) {
                  String endDateStr = item.getEndDateForRepeat();
                  if (endDateStr != null && !endDateStr.isEmpty()) {
                     Date endDateObj = truncateToDay(ReminderSheetFragment.DATE_FORMAT.parse(endDateStr));
                     if (endDateObj != null && !targetOriginalDate.before(endDateObj)) {
                        return false;
                     }
                  }

                  String repeatMode = item.getRepeatReminderMode();
                  if (repeatMode == null || repeatMode.equalsIgnoreCase("None")) {
                     // A one-off reminder occurs only on its task day.
                     return targetOriginalDate.equals(originalD);
                  }

                  switch (repeatMode) {
                     case "Weekly":
                        return originalD.getDay() == targetOriginalDate.getDay();
                     case "Yearly": {
                        Calendar origCal = Calendar.getInstance();
                        origCal.setTime(originalD);
                        Calendar today = Calendar.getInstance();
                        today.setTime(targetOriginalDate);
                        return origCal.get(2) == today.get(2) && origCal.get(5) == today.get(5);
                     }
                     case "Monthly": {
                        Calendar origCal = Calendar.getInstance();
                        origCal.setTime(originalD);
                        Calendar today = Calendar.getInstance();
                        today.setTime(targetOriginalDate);
                        return origCal.get(5) == today.get(5);
                     }
                     case "Weekdays": {
                        int day = targetOriginalDate.getDay();
                        return day >= 1 && day <= 5;
                     }
                     case "Weekends": {
                        int day = targetOriginalDate.getDay();
                        return day == 0 || day == 6;
                     }
                     case "Daily":
                        return true;
                     case "Fortnightly":
                        // The millisecond gap is rounded to whole days, so a clock change does not
                        // lose a day; a multiple of 14 matches.
                        return Math.round(Math.abs(targetOriginalDate.getTime() - originalD.getTime()) / 8.64E07) % 14L == 0L;
                     default:
                        break;
                  }

                  if (repeatMode.startsWith("CUSTOM;")) {
                     // The day is turned back into a DATE_FORMAT string for matchesRepeatRule, so
                     // this path relies on matchesRepeatRule being able to parse what DATE_FORMAT
                     // produces.
                     String targetStr = ReminderSheetFragment.DATE_FORMAT.format(targetOriginalDate);
                     return matchesRepeatRule(item, targetStr);
                  }
               }
            } catch (Exception e) {
            }
         }
      }

      return false;
   }

   /**
    * For a repeating reminder, finds the last occurrence strictly before targetDate and returns
    * TRUE when any completed date falls on or after that occurrence's day, else FALSE; null comes
    * back when the task date does not parse. Example: weekly on Mondays, target a Wednesday: the
    * search starts Tuesday and finds Monday, so a completion on Monday or Tuesday gives TRUE. A
    * one-off returns its is_completed flag.
    */
   public static Boolean isPreviousOccurrenceCompleted(Reminder item, Date targetDate) {
      if (item.getRepeatReminderMode() != null && !item.getRepeatReminderMode().equalsIgnoreCase("None")) {
         Calendar cal = Calendar.getInstance();
         cal.setTime(targetDate);
         cal.add(5, -1);
         Date previousOccurrence = getLastOccurrenceBefore(item, cal.getTime());
         if (previousOccurrence == null) {
            return null;
         } else {
            if (item.getRepeatTaskCompletedDates() != null) {
               for (String pastComp : item.getRepeatTaskCompletedDates()) {
                  Date compDate = parseDate(pastComp);
                  if (compDate != null && !truncateToDay(compDate).before(previousOccurrence)) {
                     return Boolean.TRUE;
                  }
               }
            }

            return Boolean.FALSE;
         }
      } else {
         return item.getIs_completed();
      }
   }

   /**
    * Moves overdue carry-forward tasks onto today and returns how many were moved; throws
    * IllegalStateException when the resolver or context is null. For each flagged row the next
    * occurrence is taken from its task date, and only items whose occurrence day lies before
    * today, that are still active, and whose previous occurrence was not completed get today's
    * date stamped into the JSON, saved and handed to the alarm scheduler.
    */
   public final int carryForwardOverdueTasks() {
      if (this.resolver == null) {
         throw new IllegalStateException("ContentResolver is null, database is not accessible");
      } else if (this.context == null) {
         throw new IllegalStateException("context is null, database is not accessible");
      } else {
         ReminderScheduler alarmScheduler = new ReminderScheduler(this.context);

         // An item whose task date does not read is skipped. Any other exception ends the loop
         // and returns 0. Rows already saved stay saved.
         try {
            Calendar today = Calendar.getInstance();
            today.set(11, 0);
            today.set(12, 0);
            today.set(13, 0);
            today.set(14, 0);
            Date todayTash = today.getTime();
            String todayStr = ReminderSheetFragment.DATE_FORMAT.format(todayTash);
            // The two LIKE patterns match the carry-forward flag serialized with and without a
            // space after the colon.
            ArrayList<Reminder> allActiveCarries = this.queryReminders("reminder_json_data LIKE ? OR reminder_json_data LIKE ?", new String[]{"%\"is_carry_forward\":true%", "%\"is_carry_forward\": true%"});
            allActiveCarries.size();
            if (!allActiveCarries.isEmpty()) {
               int updatedCount = 0;

               for (Reminder item : allActiveCarries) {
                  Calendar nextCal;
                  try {
                     nextCal = getNextOccurrenceCalendar(item);
                  } catch (RuntimeException e) {
                     e.printStackTrace();
                     continue;
                  }
                  Date nextDate = null;
                  if (nextCal != null) {
                     nextDate = nextCal.getTime();
                  }

                  Date nextDay = truncateToDay(nextDate);
                  Objects.toString(nextDate);
                  Objects.toString(todayTash);
                  // Items whose next occurrence is today or later are not touched.
                  if (nextDay != null && nextDay.before(todayTash)) {
                     if (!isCarryForwardActive(item)) {
                        continue;
                     }

                     Date originalDate = parseDate(item.getTask_date());
                     if (originalDate != null && truncateToDay(originalDate).before(todayTash)) {
                        Boolean prevCompleted = isPreviousOccurrenceCompleted(item, todayTash);
                        // A null answer, meaning the task date could not be read, is treated as
                        // not overdue.
                        if (prevCompleted != null && !prevCompleted) {
                           // Stamping today as the max carry-forward date is what makes
                           // getCarryForwardReminders include the item today, since it requires
                           // that date to be on or after today.
                           item.setMaxCarryForwardTaskDate(todayStr);
                           String updatedJson = GsonProvider.getExposedGson().toJson(item);
                           this.updateReminderJson(item.getReminder_id(), updatedJson, item);
                           alarmScheduler.runInBackground(item);
                           ++updatedCount;
                           AppPreferences.getInstance().getAppReminderCount();
                        }
                     }
                     continue;
                  }

                  item.getTitle();
               }

               return updatedCount;
            }
         } catch (Exception e) {
         }

         return 0;
      }
   }

   /**
    * Returns the rows matching selection, newest updated_time first; a null selection returns
    * every row. Each row's unique_id replaces the id inside its JSON. Rows with empty JSON or JSON
    * that fails to parse are skipped, a failure while reading returns what was collected so far,
    * and the cursor is closed in finally.
    */
   public final ArrayList<Reminder> queryReminders(String selection, String[] args) {
      ArrayList<Reminder> list = new ArrayList<>();
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      Cursor cursor = null;

      try {
         if (this.resolver != null && uri != null) {
            cursor = this.resolver.query(uri, null, selection, args, "updated_time DESC");
            if (cursor != null && cursor.moveToFirst()) {
               do {
                  String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                  String id = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                  if (json != null && !json.isEmpty()) {
                     try {
                        Reminder model = GsonProvider.getSpecialFloatGson().fromJson(json, Reminder.class);
                        model.setReminder_id(id);
                        list.add(model);
                     } catch (Exception e) {
                     }
                  }
               } while (cursor.moveToNext());
            }
         }
      } catch (Throwable e) {
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }

      return list;
   }

   /**
    * Collects ids of custom-tagged reminders either not yet on the server or marked UPLOAD, and
    * sends them as one batch labelled syncedReminderOnAppStart; nothing is sent when none qualify.
    * A row with empty or unreadable JSON is skipped, and any other failure stops the scan without
    * an upload.
    */
   public final void syncCustomReminders() {
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      ArrayList<String> ids = new ArrayList<>();
      Cursor cursor = null;

      try {
         if (this.resolver != null && uri != null) {
            cursor = this.resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
               do {
                  String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                  String id = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                  if (json != null && !json.isEmpty()) {
                     try {
                        Reminder model = GsonProvider.getSpecialFloatGson().fromJson(json, Reminder.class);
                        if (model.getTag_id() == TagType.custom && (!model.isAddedInServer() || model.uploadStatus == SyncStatus.UPLOAD)) {
                           ids.add(id);
                        }
                     } catch (Exception e) {
                     }
                  }
               } while (cursor.moveToNext());
            }
         }

         if (!ids.isEmpty()) {
            ReminderApi.uploadReminderBatch("syncedReminderOnAppStart", ids);
         }
      } catch (Throwable e) {
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }
   }

   /**
    * Writes only updated_time, which queryReminders and getRemindersForDate sort on; unlike the
    * JSON writers it does not raise the reminder-changed flag.
    */
   public final void updateUpdatedTime(String reminderId, String updatedTime) {
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      if (this.resolver != null && uri != null) {
         ContentValues cv = new ContentValues();
         cv.put("updated_time", updatedTime);
         this.resolver.update(uri, cv, "unique_id =?", new String[]{reminderId});
         this.resolver.notifyChange(BusinessCardContentProvider.REMINDERS_URI, null);
      }
   }

   /**
    * Like updateReminderJson but also writes reminder_date, the column getRemindersForDate filters
    * on, so a date change must come through here for the row to show on its new day. Nothing is
    * returned.
    */
   public final void updateReminderDateAndJson(String reminderId, String reminderDate, String reminderJson, Reminder reminderModel) {
      try {
         Thread.currentThread().getStackTrace()[3].getMethodName();
      } catch (Exception e) {
         e.printStackTrace();
      }

      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      if (this.resolver != null && uri != null) {
         ContentValues cv = new ContentValues();
         cv.put("reminder_date", reminderDate);
         cv.put("reminder_json_data", reminderJson);
         this.resolver.update(uri, cv, "unique_id =?", new String[]{reminderId});
         AppPreferences.getInstance().setReminderChangedInDb(true);
         this.resolver.notifyChange(BusinessCardContentProvider.REMINDERS_URI, null);
         if (reminderModel != null && reminderModel.getTag_id() == TagType.custom && reminderModel.uploadStatus == SyncStatus.UPLOAD) {
            ReminderApi.enqueueReminderReedit(reminderId);
         }

      }
   }

   /**
    * Inserts a row and returns its id: reminderId when given, else a new random UUID. created_time
    * and updated_time both get the current timestamp. Returns -1 as a string when the resolver or
    * URI is null, the provider returns no row URI, or anything throws; the changed flag and the
    * app reminder count rise only on success.
    */
   public final String insertReminder(String reminderDate, String reminderJsonData, String reminderId, Reminder reminderModel) {
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      if (this.resolver != null && uri != null) {
         try {
            String id;
            if (reminderId == null) {
               id = UUID.randomUUID().toString();
            } else {
               id = reminderId;
            }

            ContentValues val = new ContentValues();
            val.put("unique_id", id);
            val.put("reminder_date", reminderDate);
            val.put("reminder_json_data", reminderJsonData);
            val.put("created_time", DateFormats.currentTimestamp());
            val.put("updated_time", DateFormats.currentTimestamp());
            Uri rowUri = this.resolver.insert(uri, val);
            if (rowUri != null) {
               AppPreferences.getInstance().setReminderChangedInDb(true);
               AppPreferences.getInstance().addAppReminderCount(1);
               // A new custom reminder not yet on the server is queued for upload right away.
               if (reminderModel != null && reminderModel.getTag_id() == TagType.custom && !reminderModel.isAddedInServer()) {
                  ReminderApi.enqueueReminderReedit(id);
                  return id;
               } else {
                  return id;
               }
            } else {
               return "-1";
            }
         } catch (Throwable e) {
            e.printStackTrace();
            return "-1";
         }
      } else {
         return "-1";
      }
   }

   /**
    * Removes calendar-tagged reminders whose calendar account is no longer among the device's
    * calendars, deleting each row and cancelling its alarm by notification id. Deletions run only
    * after the full scan, so a failure while reading rows returns before any row is deleted.
    */
   public final void removeCalendarReminders(PW_BusinessCardMainActivity activity) {
      int requestCode = CalendarUtils.PERMISSION_REQUEST_CODE;
      ContentResolver contentResolver = activity.getContentResolver();
      HashSet<String> deviceAccounts = new HashSet<>();
      String[] projection = new String[]{"account_name"};
      // The account names of all calendars on the device form the set of accounts whose reminders
      // are kept.
      Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);
      if (cursor != null) {
         while (cursor.moveToNext()) {
            deviceAccounts.add(cursor.getString(0));
         }

         cursor.close();
      }

      ArrayList<String> validAccountsList = new ArrayList<>(deviceAccounts);
      JsonUtils.toJsonOrString(validAccountsList);
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      ArrayList<Reminder> reminders = new ArrayList<>();
      Cursor cur = null;

      try {
         if (this.resolver != null && uri != null) {
            cur = this.resolver.query(uri, null, null, null, null);
            if (cur != null && cur.moveToFirst()) {
               do {
                  String json = cur.getString(cur.getColumnIndexOrThrow("reminder_json_data"));
                  Reminder model = GsonProvider.getSpecialFloatGson().fromJson(json, Reminder.class);
                  if (model.getTag_id() == TagType.calendar && !validAccountsList.contains(model.getCalendarAccount())) {
                     model.setReminder_id(cur.getString(cur.getColumnIndexOrThrow("unique_id")));
                     reminders.add(model);
                  }
               } while (cur.moveToNext());
            }
         }

         if (!reminders.isEmpty()) {
            reminders.size();
            ReminderScheduler alarmScheduler = new ReminderScheduler(activity);

            for (Reminder reminder : reminders) {
               this.deleteReminder(reminder, reminder.getReminder_id());
               alarmScheduler.cancelReminderByCode(reminder.getNotification_id());
            }
         }
      } catch (Throwable e) {
      } finally {
         if (cur != null && !cur.isClosed()) {
            cur.close();
         }

      }
   }

   /**
    * Deletes the row with this unique_id and returns the resolver's row count; the resolver is
    * used without a null check. A server delete is scheduled only for custom reminders already on
    * the server, with a non-empty id, a signed-in user and cloud sync on.
    */
   public final int deleteReminder(Reminder reminderData, String reminderId) {
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      int id = this.resolver.delete(uri, "unique_id =?", new String[]{reminderId});
      AppPreferences.getInstance().setReminderChangedInDb(true);
      if (id != -1 && reminderData != null && reminderData.getTag_id() == TagType.custom && reminderData.isAddedInServer()) {
         String tag = ReminderApi.TAG;
         try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (reminderId != null && !reminderId.isEmpty() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isCloudSyncEnabled()) {
            // Schedule a background job that deletes the reminder on the server
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReminderDeleteWorker.class);
            HashMap<String, Object> inputMap = new HashMap<>();
            // The worker reads the reminder id under the key reminder_reedit_id, and the request
            // is tagged with that id.
            inputMap.put("reminder_reedit_id", reminderId);
            Data inputData = new Data.Builder().putAll(inputMap).build();
            builder.setInputData(inputData);
            builder.addTag(reminderId);
            OneTimeWorkRequest request = builder.build();
            // The RequestCallback is attached to the request's WorkInfo before enqueueing, so it
            // can see the job from its first state.
            LiveData<WorkInfo> workInfo = WorkManager.getInstance(PlanWizApplication.appContext).getWorkInfoByIdLiveData(request.getId());
            workInfo.observeForever(new RequestCallback(workInfo, 1));
            // Unique work is named by the reminder id with REPLACE, so deleting the same reminder
            // again replaces a pending delete instead of queuing a second one.
            WorkManager.getInstance(PlanWizApplication.appContext).enqueueUniqueWork(reminderId, ExistingWorkPolicy.REPLACE, request);
         } else {
            AppPreferences.getInstance().isUserSignedIn();
            AppPreferences.getInstance().isCloudSyncEnabled();
         }
      }

      return id;
   }

   /**
    * Returns the reminders that fall on date, a string the addIf helpers and matchesRepeatRule
    * read as d-MMMM-yyyy in the default locale. Only rows whose reminder_date equals date or is
    * null are read, so the recurrence checks below only ever see those rows. Results keep the
    * newest updated_time first.
    */
   public final ArrayList<Reminder> getRemindersForDate(String date) {
      try {
         Thread.currentThread().getStackTrace()[3].getMethodName();
      } catch (Exception e) {
         e.printStackTrace();
      }

      ArrayList<Reminder> finalFilteredList = new ArrayList<>();
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      Cursor cursor = null;

      try {
         if (this.resolver != null && uri != null) {
            cursor = this.resolver.query(uri, null, "reminder_date = ? OR reminder_date IS NULL", new String[]{String.valueOf(date)}, "updated_time DESC");
            if (cursor != null) {
               if (cursor.moveToFirst()) {
                  do {
                     String indiReminderJson = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                     Reminder getItemSal = null;
                     try {
                        getItemSal = GsonProvider.getSpecialFloatGson().fromJson(indiReminderJson, Reminder.class);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     // A row whose JSON cannot be read is skipped instead of ending the scan.
                     if (getItemSal == null) {
                        continue;
                     }
                     // Calendar-tagged reminders pass only when calendar sync is enabled and the
                     // item is visible and not deleted; items with any other or no tag pass
                     // without those checks.
                     if ((getItemSal.getTag_id() == null || getItemSal.getTag_id() != TagType.calendar || AppPreferences.getInstance().isCalendarSyncEnabled() && !getItemSal.isDelete() && getItemSal.isVisible()) && (getItemSal.getTag_id() == null || getItemSal.getTag_id() != TagType.calendar || !getItemSal.isDelete() && getItemSal.isVisible())) {
                        String repeat = getItemSal.getRepeatReminderMode();
                        // A null or None mode is added without a date test, because the row
                        // already passed the reminder_date filter.
                        if (repeat != null && !repeat.equals("None")) {
                           switch (repeat) {
                              case "Weekly":
                                 addIfWeeklyMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              case "Yearly":
                                 addIfYearlyMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              case "Monthly":
                                 addIfMonthlyMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              case "Weekdays":
                                 addIfWeekdayMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              case "Weekends":
                                 addIfWeekendMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              case "Daily":
                                 addIfDailyMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              case "Fortnightly":
                                 addIfFortnightlyMatch(getItemSal, cursor, date, finalFilteredList);
                                 break;
                              default:
                                 // CUSTOM rules are found with contains here, then matched and
                                 // given the row's unique_id only when matchesRepeatRule accepts
                                 // the day.
                                 if (repeat.contains("CUSTOM;") && matchesRepeatRule(getItemSal, date)) {
                                    getItemSal.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                                    finalFilteredList.add(getItemSal);
                                 }
                           }
                        } else {
                           getItemSal.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                           finalFilteredList.add(getItemSal);
                        }
                     }
                  } while (cursor.moveToNext());
               }

               cursor.close();
            }
         }
      } catch (Throwable e) {
         // A failure while reading rows ends the scan, and the reminders gathered so far are
         // returned.
         e.printStackTrace();
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }

      finalFilteredList.size();
      return finalFilteredList;
   }

   /**
    * Returns active carry-forward reminders with a readable task date whose max carry-forward date
    * is today or later and whose previous occurrence was left uncompleted. Example: an item
    * stamped today by carryForwardOverdueTasks is returned today, and is dropped on a later day
    * unless stamped again.
    */
   public final ArrayList<Reminder> getCarryForwardReminders() {
      Date todayDate = truncateToDay(new Date());
      ArrayList<Reminder> result = new ArrayList<>();
      ArrayList<Reminder> allCarryForward = this.queryReminders("reminder_json_data LIKE ? OR reminder_json_data LIKE ?", new String[]{"%\"is_carry_forward\":true%", "%\"is_carry_forward\": true%"});

      for (Reminder item : allCarryForward) {
         if (!isCarryForwardActive(item) || parseDate(item.getTask_date()) == null) {
            continue;
         }

         Date maxDate = null;
         if (item.getMaxCarryForwardTaskDate() != null && !item.getMaxCarryForwardTaskDate().isEmpty()) {
            maxDate = truncateToDay(parseDate(item.getMaxCarryForwardTaskDate()));
         }

         if (maxDate != null && !maxDate.before(todayDate)) {
            Boolean prevCompleted = isPreviousOccurrenceCompleted(item, todayDate);
            if (prevCompleted != null && !prevCompleted) {
               result.add(item);
            }
         }
      }

      return result;
   }

   /**
    * Returns active carry-forward reminders that have lapsed by the given day and were not
    * completed in that interval. A day after the real today returns nothing, items without a max
    * carry-forward date are skipped, and an item stops being pending once the day passes that max
    * date.
    */
   public final ArrayList<Reminder> getPendingCarryForwards(String todayStr) {
      ArrayList<Reminder> pending = new ArrayList<>();

      try {
         Date today = truncateToDay(parseDate(todayStr));
         if (today != null) {
            Date actualToday = truncateToDay(new Date());
            ArrayList<Reminder> activeList = this.queryReminders("reminder_json_data LIKE ? OR reminder_json_data LIKE ?", new String[]{"%\"is_carry_forward\":true%", "%\"is_carry_forward\": true%"});
            activeList.size();

            for (Reminder item : activeList) {
               if (!isCarryForwardActive(item)) {
                  continue;
               }

               Date originalDate = truncateToDay(parseDate(item.getTask_date()));
               if (originalDate == null || today.after(actualToday)) {
                  continue;
               }

               boolean isRepeating = item.getRepeatReminderMode() != null && !item.getRepeatReminderMode().equalsIgnoreCase("None");
               Date maxDate = null;
               if (item.getMaxCarryForwardTaskDate() != null && !item.getMaxCarryForwardTaskDate().isEmpty()) {
                  maxDate = truncateToDay(parseDate(item.getMaxCarryForwardTaskDate()));
               }

               if (maxDate == null) {
                  continue;
               }

               Date prevOcc = null;
               boolean hasLapsed;
               // A repeating item has lapsed when the day is after its last occurrence on or
               // before that day; since getLastOccurrenceBefore includes the day itself, an item
               // that occurs on the day is not lapsed. A one-off has lapsed once the day passes
               // its task day.
               if (isRepeating) {
                  prevOcc = getLastOccurrenceBefore(item, today);
                  if (prevOcc != null) {
                     hasLapsed = today.after(prevOcc);
                  } else {
                     hasLapsed = false;
                  }
               } else {
                  hasLapsed = today.after(originalDate);
               }

               if (hasLapsed && today.after(maxDate)) {
                  hasLapsed = false;
               }

               if (hasLapsed) {
                  // Completed within the current interval means nothing is pending
                  boolean isCompletedForInterval = false;
                  ArrayList<String> completedDates = item.getRepeatTaskCompletedDates();
                  if (completedDates != null) {
                     for (String cDate : completedDates) {
                        Date cDateObj = truncateToDay(parseDate(cDate));
                        // Repeating items count as done when a completion falls from the last
                        // occurrence up to but not including the day; one-offs when any completion
                        // falls before the day. Example: weekly on Mondays and the day a Thursday:
                        // a Tuesday completion counts, a Thursday completion does not.
                        if (cDateObj == null || (isRepeating ? cDateObj.before(prevOcc) || !cDateObj.before(today) : !cDateObj.before(today))) {
                           continue;
                        }

                        isCompletedForInterval = true;
                        break;
                     }
                  }

                  if (!isCompletedForInterval) {
                     pending.add(item);
                  }
               }
            }
         }
      } catch (Exception e) {
      }

      return pending;
   }

   /**
    * Returns the reminder with this unique_id, with created and updated times filled from their
    * columns, or null when there is none or the resolver is missing. With several rows for the id
    * the loop keeps the last one read, which under updated_time DESC is the least recently
    * updated. A failure while reading returns whatever was assigned before it.
    */
   public final Reminder getReminderById(String reminderId) {
      Uri uri = BusinessCardContentProvider.REMINDERS_URI;
      Reminder result = null;
      Cursor cursor = null;

      try {
         if (this.resolver == null || uri == null) {
            return null;
         }

         cursor = this.resolver.query(uri, null, "unique_id = ?", new String[]{reminderId}, "updated_time DESC");
         if (cursor != null) {
            if (cursor.moveToFirst()) {
               do {
                  String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                  Reminder item = GsonProvider.getSpecialFloatGson().fromJson(json, Reminder.class);
                  result = item;
                  item.setReminder_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                  item.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                  item.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("created_time")));
               } while (cursor.moveToNext());
            }

            cursor.close();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }

      return result;
   }

   /**
    * Builds today's list: reminders falling on today's DATE_FORMAT string that are visible, not
    * deleted and not done, then carry-forward reminders whose id is not already in the list. A
    * repeating reminder counts as done when today's string is in its completed dates, a one-off
    * when its completed flag is set. Any failure returns the list built so far.
    */
   public final ArrayList<Reminder> getTodayReminders() {
      String todayStr = ReminderSheetFragment.DATE_FORMAT.format(new Date());
      ArrayList<Reminder> result = new ArrayList<>();

      try {
         ArrayList<Reminder> scheduled = this.getRemindersForDate(todayStr);
         JsonUtils.toJsonOrString(scheduled);

         for (Reminder p : scheduled) {
            if (p != null && !p.isDelete() && p.isVisible()) {
               if (p.getRepeatReminderMode() != null && !p.getRepeatReminderMode().equalsIgnoreCase("None")) {
                  ArrayList<String> completedDates = p.getRepeatTaskCompletedDates();
                  if (completedDates != null && completedDates.contains(todayStr)) {
                     continue;
                  }

                  result.add(p);
                  continue;
               }

               if (!p.getIs_completed()) {
                  result.add(p);
               }
            }
         }

         String todayActualStr = ReminderSheetFragment.DATE_FORMAT.format(new Date());
         // The carry-forward part is added only when the clock still shows the same day as
         // todayStr, so a run that crosses midnight skips it.
         if (todayStr.equals(todayActualStr)) {
            ArrayList<Reminder> carries = this.getCarryForwardReminders();
            JsonUtils.toJsonOrString(carries);

            nextCarry:
            for (Reminder p : carries) {
               for (Reminder t : result) {
                  if (t != null && t.getReminder_id() != null && t.getReminder_id().equals(p.getReminder_id())) {
                     continue nextCarry;
                  }
               }

               result.add(p);
            }
         }

         return result;
      } catch (Throwable e) {
         e.printStackTrace();
         return result;
      }
   }

   /**
    * Checks for a row by unique_id alone; a null or empty id, a missing resolver or any failure
    * gives false.
    */
   public final boolean reminderExists(String reminderId) {
      boolean exists = false;
      if (reminderId != null && !reminderId.isEmpty()) {
         Uri uri = BusinessCardContentProvider.REMINDERS_URI;
         Cursor cursor = null;

         try {
            if (this.resolver == null || uri == null) {
               return false;
            }

            cursor = this.resolver.query(uri, new String[]{"unique_id"}, "unique_id = ?", new String[]{reminderId}, null);
            if (cursor != null && cursor.getCount() > 0) {
               exists = true;
            }
         } catch (Throwable e) {
            e.printStackTrace();
            exists = false;
         } finally {
            if (cursor != null && !cursor.isClosed()) {
               cursor.close();
            }

         }
      }

      return exists;
   }

   /** Rows matching selection (all rows for null), newest first; see queryReminders. */
   public final ArrayList<Reminder> getReminders(String selection, String[] args) {
      return queryReminders(selection, args);
   }

   /** The stored reminder with this unique id, or null when there is none. */
   public final Reminder getReminder(String reminderId) {
      if (reminderId == null) {
         return null;
      }
      // queryReminders sorts by updated_time DESC, so with several rows for one id this returns
      // the most recently updated.
      ArrayList<Reminder> found = queryReminders("unique_id = ?", new String[]{reminderId});
      return found.isEmpty() ? null : found.get(0);
   }

   /** The start-up upload of custom reminders not yet on the server (syncCustomReminders). */
   public final void syncReminders() {
      syncCustomReminders();
   }

   /**
    * The start-up pull of the device calendar's events into reminders: the same
    * CalendarReminderUtils.syncCalendarEvents the deferred calendar action runs, as an automatic
    * (not manual) sync from the main screen.
    */
   public final void syncCalendarEvents(androidx.fragment.app.FragmentActivity activity) {
      CalendarReminderUtils.syncCalendarEvents(activity, "setting_screen", false);
   }

   /**
    * The main screen's daily carry-forward run (ActionRunnable kind 1) names it so:
    * carryForwardOverdueTasks, returning how many tasks were moved to today.
    */
   public final int carryForwardOverdue() {
      return carryForwardOverdueTasks();
   }

   /**
    * The reminders carried forward to today (ReminderDatabase.getCarryForwardReminders), under
    * the name the carry-forward task calls.
    */
   public final ArrayList<Reminder> getOverdueReminders() {
      return new ReminderDatabase(context).getCarryForwardReminders();
   }

   /**
    * Today's reminders still pending (ReminderDatabase.getTodayReminders), under the name the
    * carry-forward task calls.
    */
   public final ArrayList<Reminder> getPendingReminders() {
      return new ReminderDatabase(context).getTodayReminders();
   }
}
