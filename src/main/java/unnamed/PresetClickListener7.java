/*
 * Click handler for a preset option in the reminder sheet. The clicked view's text becomes a
 * PRESET early reminder, and the early-reminder picker popup is then reset. The clicked view must
 * be a `TextView`, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener7 implements View.OnClickListener {
    public final CreateReminderSheet owner;

    public PresetClickListener7(CreateReminderSheet c) {
        this.owner = c;
    }

    @Override
    public final void onClick(View view) {
        String string = String.valueOf(((TextView) view).getText());
        Reminder.EarlyReminderType reminderKind = Reminder.EarlyReminderType.PRESET;
        CreateReminderSheet c = this.owner;
        c.addEarlyReminder(string, reminderKind);
        c.resetEarlyReminderPicker(c.popupWindow);
    }
}
