package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * PermissionListener's kinds 1 to 3, moved here unchanged: the storage-permission answers of the
 * folder screen, the other version's planner page (YourPlannerFragment) and the planner edit
 * screen, which only ClickActionListener2OtherVersion builds. This file stays on left-out.txt.
 */
final class PermissionListenerOtherVersion {
    public int kind;
    public Object secondary;
    public Object primary;

    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        switch (this.kind) {
            case 1:
                PW_FolderEditActivity obj1 = (PW_FolderEditActivity) this.primary;
                if (report.areAllPermissionsGranted()) {
                    // Errors from the pending action are printed and not rethrown, so the
                    // denied-permission check below still runs.
                    try {
                        ((DispatchingCallable) this.secondary).call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Checked separately from the grant check, so a partial grant with a permanent
                // denial shows only the dialog.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    PW_FolderEditActivity.showPermissionDeniedDialog(obj1);
                }
                break;
            case 2:
                YourPlannerFragment obj2 = (YourPlannerFragment) this.primary;
                if (report.areAllPermissionsGranted()) {
                    try {
                        ((DispatchingCallable) this.secondary).call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    YourPlannerFragment.showPermissionRationale(obj2);
                }
                break;
            default:
                Object target = this.primary;
                // The read has no effect on what follows.
                int selectedIndex = PW_YourPlannerEditActivity.selectedIndex;
                if (report.areAllPermissionsGranted()) {
                    try {
                        ((ActivityActionCallable) this.secondary).call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    PW_YourPlannerEditActivity.showPermissionDeniedDialog((PW_YourPlannerEditActivity) target);
                }
        }
    }
}
