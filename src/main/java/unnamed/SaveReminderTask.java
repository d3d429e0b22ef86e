/*
 * Saves a reminder from the sheet's inputs. The date string is parsed into one Calendar, along
 * with the time string when allDay is true. Custom early reminders are then recorded among the
 * recent ones, and either the sheet's existing reminder is updated or a new Reminder is built.
 * Either path picks the early reminder to show, then stores and schedules the reminder through the
 * sheet, but only when isEnabledByDefault is set. Finally the sheet's date callback gets the
 * chosen date, the sheet is dismissed, and a notification dialog or the sheet's upgrade dialog may
 * be shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.planner.journal.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class SaveReminderTask implements Runnable {

    public final ReminderHolder2 holder;
    public final String date, time;
    /**
     * When true, the parsed time of day is used and the stored all-day flag is false. When false,
     * the time is fixed at 9:00 and the flag is true.
     */
    public final boolean allDay;
    public final String title;
    public final boolean carryForward;

    public SaveReminderTask(ReminderHolder2 reminderHolder2, String dateStr, String timeStr, boolean allDayChecked, String title, boolean carryForward) {
        this.holder = reminderHolder2;
        this.date = dateStr;
        this.time = timeStr;
        this.allDay = allDayChecked;
        this.title = title;
        this.carryForward = carryForward;
    }

    @Override
    public final void run() {
        String date = this.date;
        CreateReminderSheet sheet = this.holder.sheet;
        Calendar reminderDate = Calendar.getInstance();
        // A date that fails to parse, or parses to null, is logged. The calendar then stays at the
        // current date and time.
        try {
            Date parsedDate = sheet.dateFormat.parse(date);
            Objects.requireNonNull(parsedDate);
            reminderDate.setTime(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. On this first pass
        // only hour and minute come from the time string, so seconds stay at those of the current
        // clock.
        if (this.allDay) {
            Calendar timeCal = Calendar.getInstance();
            try {
                Date parsedTime = sheet.timeFormat.parse(this.time);
                Objects.requireNonNull(parsedTime);
                timeCal.setTime(parsedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reminderDate.set(11, timeCal.get(11));
            reminderDate.set(12, timeCal.get(12));
        } else {
            // Without a time, the reminder is set to 9:00:00 on the parsed day.
            reminderDate.set(11, 9);
            reminderDate.set(12, 0);
            reminderDate.set(13, 0);
        }
        // The sheet's recent reminder dates get the calendar that
        // ReminderDatabase.nextRepeatCalendar returns for the current repeat mode and the existing
        // reminder.
        sheet.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(reminderDate, sheet.repeatMode, sheet.existingReminder));
        for (Reminder.EarlyReminder reminder : sheet.earlyReminders) {
            // Only CUSTOM early reminders are recorded. daysBetween measures from the reminder
            // date to the early reminder date, and negative results are skipped.
            if (reminder.getEarly_reminder_type() == Reminder.EarlyReminderType.CUSTOM) {
                Calendar earlyCal = Calendar.getInstance();
                earlyCal.setTimeInMillis(reminder.getEarly_reminder_date_utc());
                long daysDiff = CreateReminderSheet.daysBetween(reminderDate, earlyCal);
                if (daysDiff >= 0) {
                    String desc = CreateReminderSheet.describeEarlyReminder(daysDiff, earlyCal);
                    // Preset descriptions are not stored as recent custom reminders.
                    if (desc != null) {
                        switch (desc) {
                            case "On the day, 9 AM":
                            case "1 Week before, 9 AM":
                            case "2 Weeks before, 9 AM":
                            case "2 days before, 9 AM":
                            case "Day before, 9 AM":
                            case "Day before, 5 PM":
                            case "1 month before, 9 AM":
                            case "3 months before, 9 AM":
                            case "6 months before, 9 AM":
                            case "15 minutes before":
                            case "30 minutes before":
                            case "1 hour before":
                            case "2 hours before":
                            case "5 minutes before":
                            case "10 minutes before":
                                continue;
                            default:
                                break;
                        }
                    }
                    AppPreferences appPref = AppPreferences.getInstance();
                    List<String> recentList = appPref.getRecentCustomReminders();
                    if (recentList == null) {
                        recentList = new ArrayList<>();
                    }
                    // Keeps a most-recent-first list capped at two. With [A, B] stored, saving B
                    // gives [B, A], and saving C gives [C, A, B] trimmed to [C, A]. The list is
                    // saved as Gson JSON under key_recent_custom_reminder_list.
                    recentList.remove(desc);
                    recentList.add(0, desc);
                    if (recentList.size() > 2) {
                        recentList = new ArrayList<>(recentList.subList(0, 2));
                    }
                    ((SharedPreferences.Editor) appPref.editor).putString("key_recent_custom_reminder_list", JsonUtils.getGson().toJson(recentList));
                    ((SharedPreferences.Editor) appPref.editor).apply();
                    ((SharedPreferences) appPref.sharedPreferences).getString("key_recent_custom_reminder_list", "");
                }
            }
        }
        // An existing reminder is edited in place. Otherwise the else branch builds a new one.
        Reminder editTask = sheet.existingReminder;
        String title = this.title;
        boolean carryForward = this.carryForward;
        if (editTask != null) {
            editTask.setTitle(title);
            editTask.setColor(sheet.selectedColor);
            try {
                // The calendar is set again from the parsed date string before the time is
                // applied, which replaces what the earlier pass left in it. A parse failure keeps
                // the earlier values.
                reminderDate.setTime(sheet.dateFormat.parse(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.allDay) {
                Calendar tTime = Calendar.getInstance();
                try {
                    tTime.setTime(sheet.timeFormat.parse(this.time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reminderDate.set(11, tTime.get(11));
                reminderDate.set(12, tTime.get(12));
                // Unlike the first pass, seconds are zeroed here.
                reminderDate.set(13, 0);
            } else {
                reminderDate.set(11, 9);
                reminderDate.set(12, 0);
                reminderDate.set(13, 0);
            }
            DateFormat timestampFormat = RowExistenceChecker.timestampFormat;
            // The task date is stored as text in RowExistenceChecker.timestampFormat and read back
            // below to get its epoch time.
            editTask.setTask_date(timestampFormat.format(reminderDate.getTime()));
            editTask.setEarly_reminders(new ArrayList<>(sheet.earlyReminders));
            if (!sheet.earlyReminders.isEmpty()) {
                long now = System.currentTimeMillis();
                long taskUtc;
                try {
                    // An empty, null or unparseable task date gives 0. No early reminder can then
                    // pass the before-task test below, so the first one in the list is chosen.
                    String taskDate = editTask.getTask_date();
                    if (taskDate != null && !taskDate.isEmpty()) {
                        taskUtc = timestampFormat.parse(taskDate).getTime();
                    } else {
                        taskUtc = 0;
                    }
                } catch (Exception ignored) {
                    taskUtc = 0;
                }
                Reminder.EarlyReminder best = null;
                long bestTime = Long.MAX_VALUE;
                // Picks the earliest early reminder that is both in the future and before the
                // task. With now 1000, task 5000 and early times 800, 3000 and 2000, the one at
                // 2000 wins. If none fits, the first in the list is used, and its four values are
                // copied onto the reminder's single early-reminder fields.
                for (Reminder.EarlyReminder reminder : sheet.earlyReminders) {
                    long candidate = reminder.getEarly_reminder_date_utc();
                    if (candidate > now && candidate < bestTime && candidate < taskUtc) {
                        best = reminder;
                        bestTime = candidate;
                    }
                }
                if (best == null) {
                    best = sheet.earlyReminders.get(0);
                }
                editTask.setEarly_reminder(best.getEarly_reminder());
                editTask.setEarly_reminder_date(best.getEarly_reminder_date());
                editTask.setEarly_reminder_notification_id(best.getEarly_reminder_notification_id());
                editTask.setEarlyReminderDateUtc(best.getEarly_reminder_date_utc());
            } else {
                // With no early reminders, the single early-reminder fields are reset to "None",
                // null and zeros.
                editTask.setEarly_reminder("None");
                editTask.setEarly_reminder_date(null);
                editTask.setEarly_reminder_notification_id(0);
                editTask.setEarlyReminderDateUtc(0);
            }
            String repeatMode = sheet.repeatMode;
            // A null repeat mode is stored as "None", the value the completion and date checks
            // below compare against.
            if (repeatMode == null) {
                repeatMode = "None";
            }
            editTask.setRepeatReminderMode(repeatMode);
            editTask.setAllDayTask(!this.allDay);
            ArrayList<String> completedDates = editTask.getRepeatTaskCompletedDates() != null
                    ? editTask.getRepeatTaskCompletedDates()
                    : new ArrayList<>();
            if (editTask.getRepeatReminderMode().equals("None")) {
                // For a one-time reminder, a date listed among the repeat completions marks it
                // completed. The repeat-only completion list and end date are then cleared.
                if (completedDates.contains(date)) {
                    editTask.setIs_completed(Boolean.valueOf(true));
                }
                editTask.setRepeatTaskCompletedDates(null);
                editTask.setEndDateForRepeat(null);
            } else {
                // For a repeating reminder, a completed flag becomes an entry for this date in the
                // completion list, and the flag itself is reset.
                if (editTask.getIs_completed()) {
                    completedDates.add(date);
                    editTask.setRepeatTaskCompletedDates(completedDates);
                }
                editTask.setIs_completed(Boolean.valueOf(false));
            }
            editTask.setCarryForward(carryForward);
            if (!editTask.getRepeatReminderMode().equals("None")) {
                // Repeating reminders are stored with a null date. This has to run after the
                // completion bookkeeping above, which still needs the date string.
                date = null;
            }
            // Storing, the confirmation message and scheduling all happen only when
            // isEnabledByDefault is set. The message goes to a snackbar when a save button exists,
            // otherwise to a toast if the activity is alive.
            if (sheet.isEnabledByDefault) {
                CreateReminderSheet.syncServerStatus(editTask, sheet.getReminderManager());
                ReminderDatabase reminderManager = sheet.getReminderManager();
                reminderManager.updateReminderDateAndJson(editTask.getReminder_id(), date, JsonUtils.getGson().toJson(editTask), editTask);
                if (sheet.saveButton != null) {
                    AppUtils2.showSnackbarOnUi(sheet.activity, sheet.saveButton, "Reminder Saved Successfully");
                } else if (AppUtils2.isContextAlive(sheet.activity)) {
                    FontUtils.showToast(sheet.activity, "Reminder Saved Successfully");
                }
                new ReminderScheduler(sheet.activity).runInBackground(editTask);
            }
            FontUtils.toJsonSafe(editTask);
        } else {
            Reminder reminder = new Reminder();
            reminder.setTitle(title);
            reminder.setColor(sheet.selectedColor);
            try {
                reminderDate.setTime(sheet.dateFormat.parse(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.allDay) {
                Calendar tTime = Calendar.getInstance();
                try {
                    tTime.setTime(sheet.timeFormat.parse(this.time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reminderDate.set(11, tTime.get(11));
                reminderDate.set(12, tTime.get(12));
                reminderDate.set(13, 0);
            } else {
                reminderDate.set(11, 9);
                reminderDate.set(12, 0);
                reminderDate.set(13, 0);
            }
            reminder.setTask_date(RowExistenceChecker.timestampFormat.format(reminderDate.getTime()));
            // The notification id is the absolute value of a random UUID's hash.
            reminder.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));
            reminder.setEarly_reminders(new ArrayList<>(sheet.earlyReminders));
            if (!sheet.earlyReminders.isEmpty()) {
                long now = System.currentTimeMillis();
                // For a new reminder, the cutoff is the calendar nextRepeatCalendar returns for
                // it, not the parsed task date used when editing.
                long startUtc = ReminderDatabase.nextRepeatCalendar(reminderDate, sheet.repeatMode, reminder).getTimeInMillis();
                Reminder.EarlyReminder best = null;
                long bestTime = Long.MAX_VALUE;
                for (Reminder.EarlyReminder r : sheet.earlyReminders) {
                    long candidate = r.getEarly_reminder_date_utc();
                    if (candidate > now && candidate < bestTime && candidate < startUtc) {
                        best = r;
                        bestTime = candidate;
                    }
                }
                if (best == null) {
                    best = sheet.earlyReminders.get(0);
                }
                reminder.setEarly_reminder(best.getEarly_reminder());
                reminder.setEarly_reminder_date(best.getEarly_reminder_date());
                reminder.setEarly_reminder_notification_id(best.getEarly_reminder_notification_id());
                reminder.setEarlyReminderDateUtc(best.getEarly_reminder_date_utc());
            } else {
                reminder.setEarly_reminder("None");
                reminder.setEarly_reminder_date(null);
                reminder.setEarly_reminder_notification_id(0);
                reminder.setEarlyReminderDateUtc(0);
            }
            String repeatMode = sheet.repeatMode;
            if (repeatMode == null) {
                repeatMode = "None";
            }
            reminder.setRepeatReminderMode(repeatMode);
            // New reminders start incomplete and carry the custom tag.
            reminder.setIs_completed(Boolean.valueOf(false));
            reminder.setAllDayTask(!this.allDay);
            TagType customTag = TagType.custom;
            reminder.setTag_id(customTag);
            reminder.setCarryForward(carryForward);
            reminder.isCarryForward();
            if (!reminder.getRepeatReminderMode().equals("None")) {
                date = null;
            }
            if (sheet.isEnabledByDefault) {
                CreateReminderSheet.syncServerStatus(reminder, sheet.getReminderManager());
                ReminderDatabase reminderManager = sheet.getReminderManager();
                // insertReminder returns the new id, or "-1" when the insert fails. The id, the
                // message, the scheduling and the analytics event follow only on success.
                String returnedId = reminderManager.insertReminder(date, JsonUtils.getGson().toJson(reminder), null, reminder);
                if (!"-1".equals(returnedId)) {
                    reminder.setReminder_id(returnedId);
                    if (sheet.saveButton != null) {
                        AppUtils2.showSnackbarOnUi(sheet.activity, sheet.saveButton, "Reminder Added Successfully");
                    } else if (AppUtils2.isContextAlive(sheet.activity)) {
                        FontUtils.showToast(sheet.activity, "Reminder Added Successfully");
                    }
                    new ReminderScheduler(sheet.activity).runInBackground(reminder);
                    if (sheet.savedState != null) {
                        // The sheet's savedState gets the custom tag as reminder_type before the
                        // add_reminders event is logged with it.
                        sheet.savedState.putString("reminder_type", customTag.toString());
                        Analytics2.getDefaultInstance().logAnalyticsEvent(sheet.savedState, "add_reminders");
                    }
                }
            }
            FontUtils.toJsonSafe(reminder);
        }
        DateCallback dateCallback = sheet.helper;
        if (dateCallback != null) {
            // The callback gets the calendar's final date and time, even when the stored date was
            // nulled for a repeating reminder.
            dateCallback.onDateSelected(reminderDate.getTime());
        }
        // The sheet is dismissed before either prompt below is shown.
        sheet.dismissIfAdded();
        if (AppUtils2.isContextAlive(sheet.activity)) {
            // At most one prompt follows. The notification dialog appears when the
            // open-notification setting is off. Otherwise the upgrade dialog appears when exact
            // alarms can't be scheduled and the alarm permission dialog flag is not yet set.
            if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
                if (AppUtils2.isContextAlive(sheet.activity)) {
                    ReminderDialogBinding dialogBinding = ReminderDialogBinding.inflate(LayoutInflater.from(sheet.activity));
                    TextView notNowButton = (TextView) dialogBinding.notNowButton;
                    Dialog dialog = new Dialog(sheet.activity, 0);
                    dialog.setContentView((ConstraintLayout) dialogBinding.root);
                    // The window animation and flags are applied only when the dialog has a
                    // window.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        BottomSheetHelper.setWindowFlags(0, dialog.getWindow());
                    }
                    // Outside taps don't close the dialog. The close and not-now buttons dismiss
                    // it, and the action card goes to CardClickListener.
                    dialog.setCanceledOnTouchOutside(false);
                    DismissListener dismissListener = new DismissListener(sheet, 0);
                    ((ImageView) dialogBinding.closeButton).setOnClickListener(v -> dialog.dismiss());
                    ((CardView) dialogBinding.actionCard).setOnClickListener(new CardClickListener(sheet, dialog, 0));
                    // underline
                    notNowButton.setPaintFlags(notNowButton.getPaintFlags() | 8);
                    notNowButton.setOnClickListener(v -> dialog.dismiss());
                    dialog.show();
                }
            } else if (!AppUtils2.canScheduleExactAlarms(sheet.activity)) {
                if (!AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                    sheet.showUpgradeDialog();
                }
            }
        }
    }
}
