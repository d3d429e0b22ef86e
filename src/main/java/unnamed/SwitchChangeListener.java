package unnamed;

import android.widget.CompoundButton;

/**
 * The calendar-sync sheet's on/off switch (kind 1): the calendar list below it can be used only
 * while the switch is on. The choice is saved by the sheet's save button.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CalendarSyncFragment fragment;
    public final int kind;

    public SwitchChangeListener(CalendarSyncFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.setInteractionEnabled(checked);
    }
}
