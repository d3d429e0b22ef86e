package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;

/**
 * PermissionCallback's default case (any kind but 0), moved here unchanged: it reports to the
 * other version's YourPlannerFragment, and nothing constructs PermissionCallback with such a kind
 * (only PW_FolderEditActivity builds it, with kind 0; the running home list, PlannerListFragment,
 * asks through ExportPermissionListener). The case sits in a nested class of the holder's name,
 * with its fields, so it still parses. This file stays on left-out.txt.
 */
final class PermissionCallbackOtherVersion {
    static final class PermissionCallback {
        public final int kind;
        public final int position;
        public final Object host;
        public final boolean flag;
        public final JournalTemplate template;

        public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.kind) {
            default:
                YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) this.host;
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    yourPlannerFragment.openDirectSave(this.position, this.template, this.flag);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    YourPlannerFragment.showPermissionRationale(yourPlannerFragment);
                    return;
                }
                return;
        }
        }
    }
}
