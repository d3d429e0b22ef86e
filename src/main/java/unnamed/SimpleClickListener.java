package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The Cancel button of the purchase sheet's inventory retry dialog (PurchaseDialogTask, kind 3):
 * closes the dialog it stored in CommonHelpers.alertDialog.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = CommonHelpers.alertDialog;
        if (kind == 3 && dialog != null) {
            dialog.dismiss();
        }
    }
}
