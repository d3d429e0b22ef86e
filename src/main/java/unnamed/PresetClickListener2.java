package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener2 implements View.OnClickListener {
    public final ClickOwner owner;

    public PresetClickListener2(ClickOwner clickOwner) {
        this.owner = clickOwner;
    }

    @Override
    public final void onClick(View view) {
        // The tapped preset's label text is used directly as the reminder value.
        String valueOf = String.valueOf(((TextView) view).getText());
        TaskModel.ReminderType reminderType = TaskModel.ReminderType.PRESET;
        ClickOwner clickOwner = this.owner;
        clickOwner.addEarlyReminder(valueOf, reminderType);
        // The popup is reset right after adding, so each tap adds one reminder.
        clickOwner.resetEarlyReminder(clickOwner.popupWindow);
    }
}
