/*
 * Handles taps on a preset option in a reminder sheet by adding the tapped text as a preset early
 * reminder and then resetting the sheet's picker popup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener2 implements View.OnClickListener {
    public final CreateReminderSheet owner;

    public PresetClickListener2(CreateReminderSheet clickOwner) {
        this.owner = clickOwner;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView, or this cast throws; null text becomes the string
        // "null".
        String valueOf = String.valueOf(((TextView) view).getText());
        Reminder.EarlyReminderType reminderType = Reminder.EarlyReminderType.PRESET;
        CreateReminderSheet clickOwner = this.owner;
        clickOwner.addEarlyReminder(valueOf, reminderType);
        clickOwner.resetEarlyReminderPicker(clickOwner.popupWindow);
    }
}
