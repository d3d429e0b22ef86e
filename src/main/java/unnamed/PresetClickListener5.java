package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener5 implements View.OnClickListener  {
    public final CreateReminderSheet presenter;

    public PresetClickListener5(CreateReminderSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView. Its text becomes a PRESET early reminder, then the
        // popup is reset.
        this.presenter.addEarlyReminder(String.valueOf(((TextView) view).getText()), Reminder.EarlyReminderType.PRESET);
        this.presenter.resetEarlyReminderPicker(this.presenter.popupWindow);
    }
}
