/*
 * Click handler for preset chips. It adds the chip's label as a PRESET early reminder on the
 * sheet, then resets the picker in the sheet's popup window.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetChipClickListener implements View.OnClickListener {
    public final CreateReminderSheet fragment;

    public PresetChipClickListener(CreateReminderSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CreateReminderSheet fragment = this.fragment;
        // The view must be a TextView or the cast throws; String.valueOf turns null text into the
        // string "null".
        String str = String.valueOf(((TextView) v).getText());
        Reminder.EarlyReminderType reminderType = Reminder.EarlyReminderType.PRESET;
        fragment.addEarlyReminder(str, reminderType);
        fragment.resetEarlyReminderPicker(fragment.popupWindow);
    }
}
