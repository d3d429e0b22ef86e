/*
 * Stores a switch's checked state in AppPreferences. Every branch of onCheckedChanged, the default
 * included, calls setAlarmPermissionDialogShown with the new state, so the stored value follows
 * the switch whatever switchId was given.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;

    public CheckedChangeListener2(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // switchId is fixed at construction. Cases 0 to 3 and any other value all reach the same
        // preference setter.
        switch (this.switchId) {
            case 0:
                AppPreferences.getInstance().setAlarmPermissionDialogShown(isChecked);
                return;
            case 1:
                AppPreferences.getInstance().setAlarmPermissionDialogShown(isChecked);
                return;
            case 2:
                AppPreferences.getInstance().setAlarmPermissionDialogShown(isChecked);
                return;
            case 3:
                AppPreferences.getInstance().setAlarmPermissionDialogShown(isChecked);
                return;
            default:
                AppPreferences.getInstance().setAlarmPermissionDialogShown(isChecked);
                return;
        }
    }
}
