package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The Cancel button of the purchase alert dialogs, by the static each constructing site stores
 * its dialog in: kind 1 closes the no-network/retry alert (Logger2.dialog for the free-trial
 * sheet's DialogRunnable, AppGlobals.errorDialog for the purchase sheet's
 * PurchaseErrorDialogTask), kind 4 the paywall sheet's retry alert (DateFormatter.purchaseDialog,
 * PurchaseDialogRunnable). Without a kind it is an alert builder's negative button, which closes
 * its own dialog.
 */
public final class CancelClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener() {
        this(-1);
    }

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            dismiss(Logger2.dialog);
            dismiss(AppGlobals.errorDialog);
        } else if (kind == 4) {
            dismiss(DateFormatter.purchaseDialog);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
