/*
 * Adds the clicked preset's text to the owning sheet as a preset early reminder, then resets the
 * sheet's early reminder picker with its popup window.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener3 implements View.OnClickListener {
    public final CreateReminderSheet owner;

    public PresetClickListener3(CreateReminderSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Assumes this listener is set only on TextViews; any other view throws
        // ClassCastException.
        TextView textView = (TextView) view;
        this.owner.addEarlyReminder(String.valueOf(textView.getText()), Reminder.EarlyReminderType.PRESET);
        this.owner.resetEarlyReminderPicker(this.owner.popupWindow);
    }
}
