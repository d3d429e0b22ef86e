/*
 * Handles a tap on a preset early-reminder option. The option's text becomes a PRESET early
 * reminder on the owning sheet, and the picker for the sheet's popup window is then reset.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener6 implements View.OnClickListener {
    public final CreateReminderSheet owner;

    public PresetClickListener6(CreateReminderSheet panel) {
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView, or this cast throws.
        String obj = String.valueOf(((TextView) view).getText());
        CreateReminderSheet panel = this.owner;
        Reminder.EarlyReminderType type = Reminder.EarlyReminderType.PRESET;
        panel.addEarlyReminder(obj, type);
        this.owner.resetEarlyReminderPicker(this.owner.popupWindow);
    }
}
