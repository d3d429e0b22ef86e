package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.List;

/**
 * The storage-permission answer before an export (Android 12 and below). Once every permission is
 * granted the export goes on where it was asked for: the planner's page screen opens the editor
 * for the export, the library list saves the planner directly. A permanent denial shows the
 * screen's go-to-settings dialog. The system prompt is always shown again on a rationale.
 */
public final class ExportPermissionListener implements MultiplePermissionsListener {
    public final PW_YourPlannerEditActivity activity;
    public final PlannerListFragment fragment;
    public final int position;
    public final int exportType;
    public final boolean flag;
    public final MultiPageJsonList design;

    /** The page screen's export: position and type as exportPlanner got them, flag = all pages. */
    public ExportPermissionListener(PW_YourPlannerEditActivity activity, int position, int exportType, boolean allPages) {
        this.activity = activity;
        this.fragment = null;
        this.position = position;
        this.exportType = exportType;
        this.flag = allPages;
        this.design = null;
    }

    /** The library list's direct save (kind 1): the dialog type, the planner and the PDF flag. */
    public ExportPermissionListener(int dialogType, int kind, MultiPageJsonList design, PlannerListFragment fragment, boolean isPdf) {
        this.activity = null;
        this.fragment = fragment;
        this.position = kind;
        this.exportType = dialogType;
        this.flag = isPdf;
        this.design = design;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (activity != null) {
            if (!AppUtils2.isContextAlive(activity)) {
                return;
            }
            if (report.areAllPermissionsGranted()) {
                activity.openPlannerEditorForExport(position, exportType, flag);
            }
            if (report.isAnyPermissionPermanentlyDenied()) {
                PW_YourPlannerEditActivity.showPermissionDialog(activity);
            }
            return;
        }
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (report.areAllPermissionsGranted()) {
            fragment.openDirectSave(exportType, design, flag);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            PlannerListFragment.showPermissionDialog(fragment);
        }
    }
}
