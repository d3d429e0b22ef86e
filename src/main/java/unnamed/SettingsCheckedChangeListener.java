package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

/**
 * The settings sheets' switches (SettingFragment and SettingsFragment), by kind: 0 canvas
 * snapping, 1 haptics, 2 notifications, 3 app lock, 4 watermark removal. App lock and watermark
 * removal are paid features: turning one on without an active purchase switches it back off and
 * opens the upgrade screen instead.
 */
public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final androidx.fragment.app.Fragment fragment;
    public final int kind;

    public SettingsCheckedChangeListener(androidx.fragment.app.Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppPreferences preferences = AppPreferences.getInstance();
        switch (kind) {
            case 0:
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_canvas_snapping_enable", checked).apply();
                return;
            case 1:
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_haptic_enable", checked).apply();
                return;
            case 2:
                preferences.setOpenNotification(checked);
                return;
            default:
                if (checked && !preferences.isBillingEnabled()) {
                    button.setChecked(false);
                    if (AppUtils2.isActivityAlive(fragment.getActivity())) {
                        ProManager.getInstance().openProScreen(fragment.getActivity(), new Bundle());
                    }
                    return;
                }
                if (kind == 3) {
                    preferences.setAppLockEnabled(checked);
                } else {
                    preferences.setWatermarkEnabledFromSetting(checked);
                }
        }
    }
}
