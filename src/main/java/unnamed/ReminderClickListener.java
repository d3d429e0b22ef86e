/*
 * Click handler bound to one reminder text. On click it applies the text as the sheet's reminder
 * time text and adds it as a RECENT early reminder. It then resets the early reminder picker in
 * the sheet's popup window, moves the custom reminder view and clears the selected early reminder.
 */
package unnamed;

import android.view.View;

public final class ReminderClickListener implements View.OnClickListener {
    public final String reminderText;
    public final CreateReminderSheet sheet;

    public ReminderClickListener(CreateReminderSheet sheet, String reminderText) {
        this.reminderText = reminderText;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        String reminderText = this.reminderText;
        CreateReminderSheet sheet = this.sheet;
        sheet.applyReminderTimeText(reminderText);
        sheet.addEarlyReminder(reminderText, Reminder.EarlyReminderType.RECENT);
        sheet.resetEarlyReminderPicker(sheet.popupWindow);
        sheet.moveCustomReminderView();
        sheet.selectedEarlyReminder = null;
    }
}
