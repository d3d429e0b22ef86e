package unnamed;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

/**
 * The shared purchase-alert statics under the name the purchase sheet's retry dialog
 * (PurchaseDialogTask) uses: its dialog is Logger2.alertDialog (the same retry/notice alert
 * ActionTask2 builds), and prepareDialog closes the loading dialog first, as Logger2 does. Also
 * holds the retry step of the purchase retry dialogs' buttons.
 */
public abstract class CommonHelpers extends Logger2 {

    /**
     * A purchase retry dialog's Retry: while the screen is still added, the failed request runs
     * again (an inventory query re-queries the purchases, as MultiActionClickListener's retry
     * does), then the dialog the site stored is closed.
     */
    public static void retryPurchaseRequest(Fragment owner, SyncTrigger action, SyncTrigger trigger, Dialog dialog) {
        if (owner != null && owner.isAdded() && action == SyncTrigger.QUERY_INVENTORY) {
            BillingManager.getInstance().queryPurchases(true, trigger);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
