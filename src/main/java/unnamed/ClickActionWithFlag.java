package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.planner.journal.R;

/**
 * The "turn on" button of the settings screen's exact-alarm prompt: opens the system's
 * exact-alarm setting for this app (API 31 and up, while the screen is alive and added), then
 * closes the prompt. calendarCase tells whether the prompt came from calendar sync.
 */
public final class ClickActionWithFlag implements View.OnClickListener {
    public final SettingFragment fragment;
    public final boolean calendarCase;

    public ClickActionWithFlag(SettingFragment fragment, boolean calendarCase) {
        this.fragment = fragment;
        this.calendarCase = calendarCase;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 31 && ContextUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            try {
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + fragment.getString(R.string.app_package_name)));
                fragment.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Dialog dialog = fragment.reminderDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
