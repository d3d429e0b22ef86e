/*
 * Reacts to time picker changes for two reminder dialogs. For kind 0 it formats the picked hour
 * and minute with the sheet's timeFormat into timeView, and when a date is selected it passes the
 * result of ReminderDatabase.nextRepeatCalendar to updateRecentReminderDates. For other kinds it
 * stores the picker's current time on the schedule fragment as an "hour:minute" string.
 */
package unnamed;

import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Shared listener: kind 0 expects a CreateReminderSheet and any other kind a ReminderScheduleFragment;
 * any other dialog type fails the cast.
 */
public final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
    public final int pickerKind;
    public final BottomSheetDialogFragment dialog;

    public TimeChangedListener(BottomSheetDialogFragment bottomSheetDialogFragment, int pickerKind) {
        this.pickerKind = pickerKind;
        this.dialog = bottomSheetDialogFragment;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        int kind = this.pickerKind;
        BottomSheetDialogFragment bottomSheetDialogFragment = this.dialog;
        switch (kind) {
            case 0:
                CreateReminderSheet calendarState = (CreateReminderSheet) bottomSheetDialogFragment;
                calendarState.getClass();
                // Only the hour and minute are set, on a Calendar for the current moment; the
                // formatted text is the only part used.
                Calendar calendar = Calendar.getInstance();
                calendar.set(11, hourOfDay);
                calendar.set(12, minute);
                String format = calendarState.timeFormat.format(calendar.getTime());
                TextView textView = calendarState.timeView;
                if (textView != null) {
                    textView.setText(format);
                }
                // Without a selected date, only the time label changes.
                Calendar reminderCalendar = calendarState.selectedDate;
                if (reminderCalendar != null) {
                    calendarState.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(reminderCalendar, calendarState.repeatMode, calendarState.existingReminder));
                    return;
                }
                return;
            default:
                ReminderScheduleFragment reminderScheduleFragment = (ReminderScheduleFragment) bottomSheetDialogFragment;
                int currentHour = timePicker.getCurrentHour();
                int currentMinute = timePicker.getCurrentMinute();
                android.app.Dialog appLogger2 = AppUtils.activeDialog;
                // No zero padding is applied, so 9:05 is stored as "9:5". The value is read from
                // the picker, not from the callback arguments.
                reminderScheduleFragment.reminderTime = currentHour + ":" + currentMinute;
                return;
        }
    }
}
