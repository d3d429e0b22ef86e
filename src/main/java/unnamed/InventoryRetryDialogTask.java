/*
 * Deferred action for PurchaseFragment3, chosen by mode. Mode 0 reports the purchase as not found;
 * any other value shows a retry dialog with the fragment's inventory-failure message. The dialog
 * is kept in the shared static Logger2.dialog, so no new one is built while another is showing.
 * Its retry button carries the purchase back to the fragment as a QUERY_INVENTORY action.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

public final class InventoryRetryDialogTask implements Runnable {
    public final int mode;
    public final SyncTrigger purchase;
    public final PurchaseFragment3 host;

    public InventoryRetryDialogTask(PurchaseFragment3 purchaseFragment3, SyncTrigger purchase, int mode) {
        this.mode = mode;
        this.purchase = purchase;
        this.host = purchaseFragment3;
    }

    @Override
    public final void run() {
        // Only 0 is handled on its own; every other mode falls to the dialog branch.
        switch (this.mode) {
            case 0:
                this.host.onPurchaseNotFound(true, this.purchase);
                return;
            default:
                PurchaseFragment3 ref = this.host;
                SyncTrigger purchaseParams = this.purchase;
                Activity activity = ref.activity;
                String errorMsg = ref.queryInventoryFailedMessage;
                SyncTrigger type = SyncTrigger.QUERY_INVENTORY;
                // Nothing happens when the activity is no longer alive or a dialog is already
                // showing.
                if (AppUtils2.isContextAlive(activity)) {
                    Logger2.prepareDialog();
                    if (((Logger2.dialog) == null || !Logger2.dialog.isShowing()) && AppUtils2.isContextAlive(activity)) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        MaterialTextView tryButton = (MaterialTextView) dialogView.findViewById(R.id.txtRetry);
                        MaterialTextView cancelButton = (MaterialTextView) dialogView.findViewById(R.id.txtCancel);
                        TextView purchaseMessageText = (MaterialTextView) dialogView.findViewById(R.id.txtErrorMsg);
                        dialogBuilder.setView(dialogView);
                        // The new dialog replaces Logger2.dialog, the single slot that the
                        // showing-check above reads.
                        Logger2.dialog = dialogBuilder.create();
                        if ((Logger2.dialog).getWindow() != null) {
                            BundleUtils2.configureWindow(0, (Logger2.dialog).getWindow());
                        }
                        // Touches outside the dialog do not close it.
                        if ((Logger2.dialog) != null) {
                            (Logger2.dialog).setCanceledOnTouchOutside(false);
                        }
                        if (purchaseMessageText != null) {
                            purchaseMessageText.setText(errorMsg);
                        }
                        // The retry listener gets the fragment, the QUERY_INVENTORY type, the
                        // purchase and code 21; the cancel listener gets code 14.
                        tryButton.setOnClickListener(new MultiActionClickListener(ref, type, purchaseParams, 21));
                        if (cancelButton != null) {
                            cancelButton.setOnClickListener(new DismissClickListener(14));
                        }
                        if ((Logger2.dialog) != null) {
                            DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
                            DialogDismissUtils.dismissAlertDialog(Logger2.dialog, new UiTaskRunnable(0));
                            // show is called only while the activity is alive and neither
                            // finishing nor destroyed, so no window is added to a closing
                            // activity.
                            if (AppUtils2.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                (Logger2.dialog).show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
