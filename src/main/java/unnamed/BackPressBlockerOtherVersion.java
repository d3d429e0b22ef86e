package unnamed;

import android.app.Dialog;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * BackPressBlocker's kinds 0 to 4 and 6, moved here unchanged: no code in the tree constructs these
 * kinds (kind 1's only poster, PurchaseAlertDialogTask, belongs to a PurchaseFragmentL the tree
 * doesn't hold, and nothing constructs that task), and their bodies name members the running
 * classes do not have (DateFormatter.backPressDialog and .dialog, PW_BusinessCardMainActivity.instance,
 * AppPreferences.getViewType, PW_EditActivity.editMode). This file stays on left-out.txt.
 */
final class BackPressBlockerOtherVersion {
    static final class BackPressBlocker {
    public final int kind;

    BackPressBlocker(int i) {
        this.kind = i;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                BottomSheetDialog backPressDialog = DateFormatter.backPressDialog;
                if (backPressDialog != null) {
                    backPressDialog.dismiss();
                    return;
                }
                return;
            case 1:
                BottomSheetDialog backPressDialog2 = DateFormatter.backPressDialog;
                if (backPressDialog2 != null) {
                    backPressDialog2.dismiss();
                    return;
                }
                return;
            case 2:
                Dialog dialog = DateFormatter.backPressDialog;
                // Dismisses only when the dialog is on screen. Kinds 0 and 1 dismiss whenever the
                // dialog is non-null.
                if (dialog != null && dialog.isShowing()) {
                    DateFormatter.backPressDialog.dismiss();
                    return;
                }
                return;
            case 3:
                Dialog dialog2 = DateFormatter.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    DateFormatter.dialog.dismiss();
                    return;
                }
                return;
            case 4:
                try {
                    // The activity instance may be gone by the time this runs, so it is checked
                    // first and the refresh is skipped.
                    if (PW_BusinessCardMainActivity.instance != null) {
                        if (AppPreferences.getInstance().getViewType() == AppConstants.VIEW_TYPE_DEFAULT) {
                            PW_BusinessCardMainActivity.instance.showDefaultView();
                        } else {
                            PW_BusinessCardMainActivity.instance.showAlternateView(false);
                        }
                    }
                    return;
                } catch (Exception unused) {
                    AssetUtil.handleError();
                    return;
                }
            case 6:
                int i = PW_EditActivity.editMode;
                return;
            default:
                return;
        }
    }
    }
}
