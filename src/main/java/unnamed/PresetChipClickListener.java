package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Adds the tapped preset chip's text as an early reminder, then closes the popup.
 */
public final class PresetChipClickListener implements View.OnClickListener {
    public final ClickOwner fragment;

    public PresetChipClickListener(ClickOwner fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ClickOwner fragment = this.fragment;
        // The clicked view must be a TextView or the cast throws.
        String str = String.valueOf(((TextView) v).getText());
        TaskModel.ReminderType reminderType = TaskModel.ReminderType.PRESET;
        fragment.addEarlyReminder(str, reminderType);
        fragment.resetEarlyReminder(fragment.popupWindow);
    }
}
