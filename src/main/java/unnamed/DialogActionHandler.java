package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.util.Calendar;
import java.util.Date;

/**
 * The calendar tab's delete confirmation for a one-off reminder (ReminderDeleteListener hands it to
 * the OK/cancel dialog, kind 7). Delete removes the whole reminder as the recurring dialog's "Delete
 * All" does (ResponseHandler, positive button): a calendar-synced reminder is flagged deleted and
 * kept, any other is deleted (the store queues the server removal); a future reminder gives its
 * slot back to the reminder count, the alarm is cancelled, and the day list, the marked days and
 * the widgets are redrawn. Cancel only closes the dialog.
 * As the recurring dialog does, a deleted reminder first goes through ReminderDatabase.syncReminder
 * (a custom reminder is marked for upload, the step the reminder sheet's save takes).
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final Reminder reminder;
    public final int kind;
    public final CalendarFragment fragment;
    public final Activity activity;

    public DialogActionHandler(Reminder reminder, int kind, CalendarFragment fragment, Activity activity) {
        this.reminder = reminder;
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        CalendarFragment fragment = this.fragment;
        Reminder reminder = this.reminder;
        int result;
        if (reminder.getTag_id() == TagType.calendar) {
            reminder.setDelete(true);
            result = fragment.getReminderDao().updateReminderJson(reminder.getReminder_id(), CalendarFragment.toCalendarJson(reminder), reminder);
        } else {
            ReminderDatabase.syncReminder(reminder, fragment.getReminderDao());
            result = fragment.getReminderDao().deleteReminder(reminder, reminder.getReminder_id());
        }
        if (result != -1) {
            try {
                Date taskDate = DateFormats.taskDateFormat.parse(reminder.getTask_date());
                Date today = DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(Calendar.getInstance().getTime()));
                if (taskDate != null && taskDate.compareTo(today) > 0) {
                    AppPreferences.getInstance().incrementAppReminderCount(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityUtils.showSnackbar(this.activity, fragment.rootView, "Reminder Deleted Successfully");
            new ReminderScheduler(this.activity).cancelReminderByCode(reminder.getNotification_id());
        }
        if (fragment.rootView != null && fragment.reminderAdapter != null) {
            fragment.refreshReminderList(false);
            fragment.reloadReminderDates();
        }
        PWTodayTasksWidgetProvider.updateWidgets(fragment.requireContext());
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
