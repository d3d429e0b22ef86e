package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener6 implements View.OnClickListener {
    public final ClickOwner owner;

    public PresetClickListener6(ClickOwner panel) {
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        // Assumes the clicked view is a TextView. Its text becomes the preset reminder label.
        String obj = String.valueOf(((TextView) view).getText());
        ClickOwner panel = this.owner;
        TaskModel.ReminderType type = TaskModel.ReminderType.PRESET;
        panel.addEarlyReminder(obj, type);
        // The reset runs only after the reminder is added, on the owner's popup.
        this.owner.resetEarlyReminder(this.owner.popupWindow);
    }
}
