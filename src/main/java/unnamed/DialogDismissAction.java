package unnamed;

import androidx.fragment.app.DialogFragment;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Closes a dialog when its back press or close action runs. Its target is a dialog fragment
 * (ViewUtils' confirm sheet, kind 0), which is dismissed, or the folder screen (its folder sheet,
 * kind 0, and its move sheet, kind 1), whose showing bottom sheet is dismissed as its close
 * buttons do.
 */
public final class DialogDismissAction implements Runnable {
    public final Object target;
    public final int kind;

    public DialogDismissAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof DialogFragment) {
            DialogFragment fragment = (DialogFragment) target;
            if (fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
            }
        } else if (target instanceof PW_FolderEditActivity) {
            PW_FolderEditActivity activity = (PW_FolderEditActivity) target;
            if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
                activity.bottomSheetDialog.dismiss();
            }
        }
    }
}
