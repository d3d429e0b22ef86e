/*
 * On click, opens the system screen for allowing exact alarms for this app's package through the
 * fragment's launcher, first storing the requested enabled state in pendingFlag. This happens only
 * on API 31 and later, while the activity is alive and the fragment is attached. Launch failures
 * are printed and swallowed. The reminder dialog is dismissed on every click, whether or not the
 * screen opened.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.planner.journal.R;

public final class OpenAlarmSettingsClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final SettingFragment owner;

    public OpenAlarmSettingsClickListener(SettingFragment settingFragment, boolean enabled) {
        this.enabled = enabled;
        this.owner = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingFragment settingFragment = this.owner;
        if (AppUtils2.isContextAlive(settingFragment.activity) && settingFragment.isAdded() && Build.VERSION.SDK_INT >= 31) {
            // Stored before launching, so the value is set even when the launch throws.
            settingFragment.pendingFlag = this.enabled;
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + settingFragment.getString(R.string.app_package_name)));
                settingFragment.premiumLauncher.launch(intent, null);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        Dialog dialog = settingFragment.reminderDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
