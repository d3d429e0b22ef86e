/*
 * Save handler for the create-reminder sheet. It checks notification and exact-alarm permission,
 * builds the trigger time, then decides whether to save at once or after a warning dialog. The
 * save itself is the ReminderSheetSaveStep created once per click; it runs directly, runs from a
 * dialog's positive button, or never runs when a guard returns first. The trigger time comes from
 * the sheet's date, repeat mode and time text. Each early reminder's time is compared with it to
 * find those that cannot fire.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class ReminderSaveClickListener implements View.OnClickListener {
    public final CreateReminderSheet owner;

    public ReminderSaveClickListener(CreateReminderSheet clickOwner) {
        this.owner = clickOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Calendar computeNextRepeatDate;
        // Read before any check, so the list reflects the sheet's state at the moment of the
        // click.
        ArrayList earlyReminderModelArrayList = this.owner.earlyReminders;
        this.owner.clearEditorFocus(this.owner.activity);
        CreateReminderSheet clickOwner = this.owner;
        // If the activity is gone or the sheet is detached, the click does nothing at all.
        if (AppUtils2.isActivityAlive(clickOwner.activity) && clickOwner.isAdded()) {
            // With notifications off, a prompt dialog is shown and nothing is saved. The dialog is
            // built through onCreateDialog and shown directly, and only while the context is
            // alive.
            if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
                MessageDialogFragment messageDialogFragmentNewInstance = MessageDialogFragment.newInstance(clickOwner.getString(R.string.notification_alert), clickOwner.getString(R.string.notification_setting_description), clickOwner.getString(R.string.notification_setting), clickOwner.getString(R.string.notification_cancel));
                messageDialogFragmentNewInstance.listener = new BindingHolder(clickOwner, 13);
                if (AppUtils2.isContextAlive(clickOwner.activity)) {
                    Dialog dialogOnCreateDialog = messageDialogFragmentNewInstance.onCreateDialog(clickOwner.activity);
                    if (dialogOnCreateDialog != null) {
                        dialogOnCreateDialog.show();
                        return;
                    }
                    return;
                }
                return;
            }
            if (!AppUtils2.canScheduleExactAlarms(clickOwner.activity)) {
                // When the preference says the alarm dialog was shown before, the click only gets
                // a long toast (1 is LENGTH_LONG) and saves nothing.
                if (AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                    Toast.makeText(clickOwner.activity, clickOwner.activity.getResources().getString(R.string.remider_msg), 1).show();
                    return;
                }
                Dialog dialog = clickOwner.alertDialog;
                // No new dialog is built while the previous one is still showing, so repeated taps
                // cannot stack dialogs.
                if ((dialog == null || !dialog.isShowing()) && AppUtils2.isContextAlive(clickOwner.activity) && clickOwner.isAdded()) {
                    ConfirmBinding confirmBindingH = ConfirmBinding.inflate(clickOwner.getLayoutInflater());
                    MaterialCardView materialCardView = (MaterialCardView) confirmBindingH.rootCard;
                    AlertDialog.Builder builder = new AlertDialog.Builder(clickOwner.activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    builder.setView(materialCardView);
                    clickOwner.alertDialog = builder.create();
                    if (clickOwner.alertDialog.getWindow() != null) {
                        AppUtils.setWindowColor(0, clickOwner.alertDialog.getWindow());
                    }
                    Dialog dialog2 = clickOwner.alertDialog;
                    if (dialog2 != null) {
                        // Touching outside does not dismiss the dialog; the user must use one of
                        // the buttons bound below.
                        dialog2.setCanceledOnTouchOutside(false);
                    }
                    ((AppCompatCheckBox) confirmBindingH.checkBox).setOnCheckedChangeListener(new CheckedChangeListener2(2));
                    ((MaterialTextView) confirmBindingH.positiveButton).setOnClickListener(new RecurrenceClickListener2(clickOwner, 3));
                    ((ShapeableImageView) confirmBindingH.closeButton).setOnClickListener(new RecurrenceClickListener2(clickOwner, 4));
                    ((MaterialTextView) confirmBindingH.negativeButton).setOnClickListener(new RecurrenceClickListener2(clickOwner, 5));
                    Dialog dialog3 = clickOwner.alertDialog;
                    if (dialog3 != null) {
                        dialog3.show();
                        return;
                    }
                    return;
                }
                return;
            }
            // Created once and shared by every later path, so one click triggers the save at most
            // once.
            final ReminderSheetSaveStep saveStep = new ReminderSheetSaveStep(this, 2);
            Calendar calendar = Calendar.getInstance();
            clickOwner.dateView.getText().toString();
            String strCharSequence2 = clickOwner.timeView.getText().toString();
            try {
                CreateReminderSheet clickOwner2 = this.owner;
                // If computing the next repeat date throws, calendar keeps the current date and
                // time.
                computeNextRepeatDate = ReminderDatabase.nextRepeatCalendar(clickOwner2.selectedDate, clickOwner2.repeatMode, clickOwner2.existingReminder);
                calendar.setTime(computeNextRepeatDate.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the switch is on, hour and minute come from the time text; if parsing fails,
            // calendar2 is still now, so the current hour and minute are used. When it is off, the
            // time is 09:00. Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
            if (clickOwner.timeSwitch.isChecked()) {
                Calendar calendar2 = Calendar.getInstance();
                try {
                    Date date = clickOwner.timeFormat.parse(strCharSequence2);
                    Objects.requireNonNull(date);
                    calendar2.setTime(date);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                calendar.set(11, calendar2.get(11));
                calendar.set(12, calendar2.get(12));
            } else {
                calendar.set(11, 9);
                calendar.set(12, 0);
            }
            // Zeroing seconds and milliseconds makes the trigger exact to the minute, for example
            // 09:00:00.000.
            calendar.set(13, 0);
            calendar.set(14, 0);
            clickOwner.updateRecentReminderDates(calendar);
            final long timeInMillis = calendar.getTimeInMillis();
            // Without early reminders the save runs at once.
            if (earlyReminderModelArrayList == null || earlyReminderModelArrayList.isEmpty()) {
                saveStep.run();
                return;
            }
            ArrayList earlyRemindersless = new ArrayList();
            // Now is sampled once, so every early reminder is judged against the same instant; one
            // at exactly now counts as passed.
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            for (Reminder.EarlyReminder earlyReminder : (ArrayList<Reminder.EarlyReminder>) earlyReminderModelArrayList) {
                long reminderTime;
                try {
                    // The formatted date string wins. A blank string or a parse failure falls back
                    // to the stored UTC millis.
                    String early_reminder_date = earlyReminder.getEarly_reminder_date();
                    if (early_reminder_date != null && !early_reminder_date.isEmpty()) {
                        Date date2 = DateFormats.reminderDateFormat.parse(early_reminder_date);
                        Objects.requireNonNull(date2);
                        reminderTime = date2.getTime();
                    } else {
                        reminderTime = earlyReminder.getEarly_reminder_date_utc();
                    }
                } catch (Exception e3) {
                    reminderTime = earlyReminder.getEarly_reminder_date_utc();
                }
                earlyReminder.getEarly_reminder();
                // Collect early reminders that are already past or fall after the main reminder time
                if (reminderTime <= currentTimeMillis || reminderTime > timeInMillis) {
                    earlyReminder.getEarly_reminder();
                    earlyRemindersless.add(earlyReminder.getEarly_reminder());
                }
            }
            // There are three warnings, and each saves only on the positive button: a single early
            // reminder that is dropped, some but not all dropped, and all of several dropped. With
            // three early reminders, one dropped gives the "Some" dialog and three dropped give
            // the "All" dialog.
            if (!earlyRemindersless.isEmpty()) {
                JsonUtils.toJson(earlyRemindersless);
                if (earlyRemindersless.size() == 1 && earlyReminderModelArrayList.size() == 1) {
                    MessageDialogFragment messageDialogFragmentNewInstance2 = MessageDialogFragment.newInstance("No Early Reminder", "No early notification will be sent since this time has already passed.", "OK", "Cancel");
                    // -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves the reminder
                    // unsaved.
                    messageDialogFragmentNewInstance2.listener = (d, which) -> { if (which == -1) saveStep.run(); };
                    // If the context is no longer alive, no dialog appears and nothing is saved.
                    if (AppUtils2.isContextAlive(clickOwner.activity)) {
                        Dialog dialogOnCreateDialog2 = messageDialogFragmentNewInstance2.onCreateDialog(clickOwner.activity);
                        if (dialogOnCreateDialog2 != null) {
                            dialogOnCreateDialog2.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (earlyRemindersless.size() != earlyReminderModelArrayList.size()) {
                    MessageDialogFragment messageDialogFragmentNewInstance3 = MessageDialogFragment.newInstance("Some Early Reminders Passed", "Some reminder times have already passed and will be skipped. The remaining reminders will still be scheduled.", "OK", "Cancel");
                    messageDialogFragmentNewInstance3.listener = (d, which) -> { if (which == -1) saveStep.run(); };
                    if (AppUtils2.isContextAlive(clickOwner.activity)) {
                        Dialog dialogOnCreateDialog3 = messageDialogFragmentNewInstance3.onCreateDialog(clickOwner.activity);
                        if (dialogOnCreateDialog3 != null) {
                            dialogOnCreateDialog3.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                MessageDialogFragment messageDialogFragmentNewInstance4 = MessageDialogFragment.newInstance("No Early Reminders", "All selected early reminder times have already passed, so no early notifications will be sent.", "OK", "Cancel");
                messageDialogFragmentNewInstance4.listener = (d, which) -> { if (which == -1) saveStep.run(); };
                if (AppUtils2.isContextAlive(clickOwner.activity)) {
                    Dialog dialogOnCreateDialog4 = messageDialogFragmentNewInstance4.onCreateDialog(clickOwner.activity);
                    if (dialogOnCreateDialog4 != null) {
                        dialogOnCreateDialog4.show();
                        return;
                    }
                    return;
                }
                return;
            }
            // Every early reminder is still after now and not after the trigger, so the save runs
            // without a warning.
            saveStep.run();
        }
    }
}
