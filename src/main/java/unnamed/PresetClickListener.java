/*
 * Handles a tap on one of the early-reminder presets: the tapped label's text is added to the
 * sheet as a PRESET early reminder, and then the sheet's picker popup is reset.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener implements View.OnClickListener {
    public final CreateReminderSheet sheet;

    public PresetClickListener(CreateReminderSheet createReminderSheet) {
        this.sheet = createReminderSheet;
    }

    @Override
    public final void onClick(View view) {
        // String.valueOf turns a null text into "null" instead of throwing.
        String charString = String.valueOf(((TextView) view).getText());
        Reminder.EarlyReminderType earlyReminderType = Reminder.EarlyReminderType.PRESET;
        CreateReminderSheet createReminderSheet = this.sheet;
        createReminderSheet.addEarlyReminder(charString, earlyReminderType);
        createReminderSheet.resetEarlyReminderPicker(createReminderSheet.popupWindow);
    }
}
