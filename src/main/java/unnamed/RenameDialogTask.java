package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The rename-and-cover sheet's deferred actions (RenameCoverDialog), by kind: 0 is the sheet's
 * back handling, which closes it as its close button does; 1 runs 500 ms after the sheet opens
 * when the keyboard was asked for, putting the cursor in the name field with the keyboard.
 */
public final class RenameDialogTask implements Runnable {
    public final RenameCoverDialog dialog;
    public final int kind;

    public RenameDialogTask(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RenameCoverDialog dialog = this.dialog;
        if (kind == 0) {
            RenameCoverDialog.dismissSafely(dialog);
            return;
        }
        if (dialog.isAdded() && dialog.nameEditText != null && ContextUtils.isValidContext(dialog.activity)) {
            dialog.nameEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(dialog.nameEditText, 0);
        }
    }
}
