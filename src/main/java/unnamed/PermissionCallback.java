/*
 * Receives the result of a multi-permission request. For kind 0, once the permissions are granted,
 * it hands the stored position, planner and flag to the folder edit screen. The host is kept as a
 * plain Object and cast according to kind, so the host passed in must match the kind.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.PW_FolderEditActivity;

import java.util.List;

public final class PermissionCallback implements MultiplePermissionsListener {
    // 0 reports to a PW_FolderEditActivity, any other value to a YourPlannerFragment
    public final int kind;
    public final int position;
    public final Object host;
    public final boolean flag;
    public final JournalTemplate template;

    /**
     * The argument order differs from the field order: the first int is the position and the
     * second is the kind.
     */
    public PermissionCallback(int i, int i2, JournalTemplate journalTemplate, Object obj, boolean z) {
        this.kind = i2;
        this.position = i;
        this.flag = z;
        this.template = journalTemplate;
        this.host = obj;
    }

    /** The folder screen's planner (kind 0 gets a MultiPageJsonList, the other version's list a JournalTemplate). */
    public MultiPageJsonList design;

    /**
     * Delegates with a null template and then stores the planner; an object built with the first
     * constructor keeps design null.
     */
    public PermissionCallback(int i, int i2, MultiPageJsonList multiPageJsonList, Object obj, boolean z) {
        this(i, i2, (JournalTemplate) null, obj, z);
        this.design = multiPageJsonList;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Both branches continue the request, so the rationale step never halts the flow, whatever
        // the kind.
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.kind) {
            case 0:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) this.host;
                // The two checks are independent. A fully granted report opens the save flow, and
                // a report with a permanent denial shows the rationale through the activity's
                // static helper.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    pW_FolderEditActivity.openDirectSave(this.position, this.design, this.flag);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PW_FolderEditActivity.showPermissionRationale(pW_FolderEditActivity);
                    return;
                }
                return;
            default:
                // The other version's list (YourPlannerFragment) answered the other kinds; nothing
                // running constructs them, and that case stands in PermissionCallbackOtherVersion.
                return;
        }
    }
}
