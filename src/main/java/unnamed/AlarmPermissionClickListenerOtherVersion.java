package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.planner.journal.R;

/**
 * AlarmPermissionClickListener's role for ScheduleRemindersFragment (another version's reminder
 * sheet, staying out with SettingsFragment), moved here unchanged: its field, constructor and
 * click branches. The running sheet (ReminderScheduleFragment) and the main screen keep theirs in
 * the listener. They sit in a nested class of the listener's name so they still parse. This file
 * stays on left-out.txt.
 */
final class AlarmPermissionClickListenerOtherVersion {
    static final class AlarmPermissionClickListener {
    public final int mode;
    public final ScheduleRemindersFragment fragment;

    public AlarmPermissionClickListener(ScheduleRemindersFragment reminderScheduleFragment, int i) {
        this.mode = i;
        this.fragment = reminderScheduleFragment;
    }
    public final void onClick() {
        int i = this.mode;
        ScheduleRemindersFragment reminderScheduleFragment = this.fragment;
        switch (i) {
            case 0: {
                Dialog dialog = reminderScheduleFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1: {
                Dialog dialog = reminderScheduleFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                // The exact-alarm settings screen exists only from API 31, and starting an
                // activity needs a live host activity and an added fragment; otherwise the dialog
                // is just dismissed.
                if (AppUtils2.isContextAlive(reminderScheduleFragment.attachedActivity) && reminderScheduleFragment.isAdded() && Build.VERSION.SDK_INT >= 31) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        // The settings screen is scoped to one app through a "package:" URI built
                        // from a string resource, so that resource must match the installed
                        // package name.
                        intent.setData(Uri.parse("package:" + reminderScheduleFragment.getString(R.string.app_package_name)));
                        reminderScheduleFragment.startActivity(intent);
                    } catch (ActivityNotFoundException e3) {
                        e3.printStackTrace();
                    } catch (Throwable e4) {
                        e4.printStackTrace();
                    }
                }
                // Dismissal runs whether or not the settings screen opened or threw.
                Dialog dialog = reminderScheduleFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
    }
}
