/*
 * Dexter multi-permission listener whose kind selects how results are handled. For a rationale
 * request, every kind simply continues the permission request without showing an explanation. On
 * check results only kind 0 acts, and it treats both primary and secondary as the business card
 * activity. If notifications are granted, it saves the preference, schedules reminders and calls
 * the granted callback. If notifications are permanently denied, it shows its own message dialog;
 * otherwise it calls the denied callback.
 */
package unnamed;

import android.app.Dialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
    public final int kind;
    /**
     * Untyped; kind 0 casts this and primary to PW_BusinessCardMainActivity, so any other type
     * throws ClassCastException.
     */
    public final Object secondary;
    public final Object primary;

    public PermissionListener(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        switch (this.kind) {
            case 0:
                token.continuePermissionRequest();
                break;
            case 1:
                token.continuePermissionRequest();
                break;
            case 2:
                token.continuePermissionRequest();
                break;
            default:
                token.continuePermissionRequest();
        }

    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        switch (this.kind) {
            case 0:
                PW_BusinessCardMainActivity obj = (PW_BusinessCardMainActivity) this.primary;
                boolean permissionRequested = PW_BusinessCardMainActivity.isPermissionRequested;
                PW_BusinessCardMainActivity context = (PW_BusinessCardMainActivity) this.secondary;
                // Does nothing at all when the context is no longer alive.
                if (AppUtils2.isContextAlive(context)) {
                    // 0 equals PackageManager.PERMISSION_GRANTED, so this branch runs only when
                    // notifications are allowed.
                    if (ColorUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                        AppPreferences.getInstance().setOpenNotification(true);
                        obj.isNotificationEnabled = true;
                        (new ReminderScheduler(obj)).schedule();
                        obj.onNotificationPermissionGranted();
                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        MessageDialogFragment msgDialogFragment = MessageDialogFragment.newInstance(obj.getString(R.string.notification_dialog_title), obj.getString(R.string.notification_dialog_msg), obj.getString(R.string.notification_dialog_yes), obj.getString(R.string.notification_dialog_cancel));
                        msgDialogFragment.listener = new DesignNameStore(9, obj, context);
                        if (AppUtils2.isContextAlive(context)) {
                            // The dialog is built by calling onCreateDialog directly and shown by
                            // hand, not through a fragment transaction; a null result is skipped.
                            Dialog dialog = msgDialogFragment.onCreateDialog(context);
                            if (dialog != null) {
                                dialog.show();
                            }

                            // The flag is cleared even when no dialog was built.
                            obj.isNotificationEnabled = false;
                        }
                    } else {
                        // A denial that is not permanent goes to the activity's denied callback.
                        obj.onNotificationPermissionDenied();
                    }
                }
                break;
            // Kinds 1 to 3 (the folder, other-version planner and planner edit screens' storage
            // requests) are built only by ClickActionListener2OtherVersion; they stand unchanged in
            // PermissionListenerOtherVersion.
        }

    }
}
