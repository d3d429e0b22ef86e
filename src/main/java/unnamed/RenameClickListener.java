package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The rename-and-cover sheet's buttons (RenameCoverDialog), by kind: 0 the import-photo card
 * opens the image picker (asking for storage access first where needed), 1 the cover images'
 * error view loads the images again, 2 the close button closes the sheet, 3 the name card puts
 * the cursor in the name field with the keyboard, 4 the clear button empties the name field.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final RenameCoverDialog dialog;
    public final int kind;

    public RenameClickListener(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RenameCoverDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.requestImagePermissionAndPick();
                return;
            case 1:
                // A null response takes bindCoverImages' fetch path again.
                dialog.bindCoverImages(null);
                return;
            case 2:
                RenameCoverDialog.dismissSafely(dialog);
                return;
            case 3:
                if (dialog.nameEditText != null && dialog.nameEditText.isEnabled()) {
                    dialog.nameEditText.requestFocus();
                    if (ContextUtils.isValidContext(dialog.activity)) {
                        InputMethodManager inputManager = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(dialog.nameEditText, 0);
                    }
                }
                return;
            default:
                if (dialog.nameEditText != null) {
                    dialog.nameEditText.setText("");
                }
                return;
        }
    }
}
