package unnamed;

import android.view.View;
import android.widget.TextView;

public final class PresetClickListener5 implements View.OnClickListener  {
    public final ClickOwner presenter;

    public PresetClickListener5(ClickOwner presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView. Its text becomes a PRESET early reminder, then the
        // popup is reset.
        this.presenter.addEarlyReminder(String.valueOf(((TextView) view).getText()), TaskModel.ReminderType.PRESET);
        this.presenter.resetEarlyReminder(this.presenter.popupWindow);
    }
}
