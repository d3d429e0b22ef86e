package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.planner.journal.R;

/**
 * One click listener shared by the reminder dialog's buttons; mode picks the behaviour, with modes
 * 0 and 1 only dismissing the dialog.
 */
public final class AlarmPermissionClickListener implements View.OnClickListener {
    public final int mode;

    /** The main screen's copy of the dialog (its alarmPermissionDialog); the modes are the same. */
    public com.ui.activity.PW_BusinessCardMainActivity activity;

    public AlarmPermissionClickListener(com.ui.activity.PW_BusinessCardMainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * The main screen's buttons: 0 and 1 dismiss; 2 opens the exact-alarm settings (API 31+) for
     * the result that onActivityResult hands to ReminderScheduler (request 261125), then dismisses.
     */
    private void onActivityClick() {
        if (mode >= 2 && AppUtils2.isActivityAlive(activity) && Build.VERSION.SDK_INT >= 31) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + activity.getString(R.string.app_package_name)));
                activity.startActivityForResult(intent, 261125);
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Throwable e4) {
                e4.printStackTrace();
            }
        }
        Dialog dialog = activity.alarmPermissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The running settings screen's reminder sheet (SettingFragment opens it). */
    public ReminderScheduleFragment scheduleFragment;

    public AlarmPermissionClickListener(ReminderScheduleFragment reminderScheduleFragment, int i) {
        this.mode = i;
        this.scheduleFragment = reminderScheduleFragment;
    }

    @Override
    public final void onClick(View view) {
        if (activity != null) {
            onActivityClick();
            return;
        }
        if (this.scheduleFragment != null) {
            onScheduleSheetClick();
            return;
        }
    }

    /**
     * The same buttons on ReminderScheduleFragment's exact-alarm dialog: modes 0 and 1 dismiss it,
     * any other mode first opens the exact-alarm settings screen (API 31 and up) while the host
     * activity is alive and the sheet is added.
     */
    private void onScheduleSheetClick() {
        ReminderScheduleFragment sheet = this.scheduleFragment;
        if (this.mode != 0 && this.mode != 1 && AppUtils2.isContextAlive(sheet.hostActivity) && sheet.isAdded() && Build.VERSION.SDK_INT >= 31) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + sheet.getString(R.string.app_package_name)));
                sheet.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Dialog dialog = sheet.alarmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
