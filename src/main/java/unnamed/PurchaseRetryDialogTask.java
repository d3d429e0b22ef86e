/*
 * Deferred action for PurchaseFragment4, chosen by mode. Mode 0 resets the fragment's purchase
 * state; any other value shows a retry dialog. The dialog is stored in the shared static
 * Logger2.dialog and built only when no dialog is showing. Its retry button hands the purchase
 * back to the fragment as a QUERY_INVENTORY action.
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

public final class PurchaseRetryDialogTask implements Runnable {
    public final int mode;
    public final SyncTrigger purchase;
    public final PurchaseFragment4 host;

    public PurchaseRetryDialogTask(PurchaseFragment4 purchaseFragment4, SyncTrigger purchase, int mode) {
        this.mode = mode;
        this.purchase = purchase;
        this.host = purchaseFragment4;
    }

    @Override
    public final void run() {
        // Only 0 has its own branch; every other mode reaches the dialog code.
        switch (this.mode) {
            case 0:
                this.host.resetPurchaseState(true, this.purchase);
                return;
            default:
                PurchaseFragment4 ref = this.host;
                SyncTrigger purchaseParams = this.purchase;
                Activity activity = ref.hostActivity;
                // The dialog text is read from the host's oneYearPlanId field.
                String errorMsg = ref.oneYearPlanId;
                SyncTrigger type = SyncTrigger.QUERY_INVENTORY;
                // Nothing happens when the activity is no longer alive or Logger2.dialog is
                // already showing.
                if (AppUtils2.isContextAlive(activity)) {
                    Logger2.prepareDialog();
                    if (((Logger2.dialog) == null || !Logger2.dialog.isShowing()) && AppUtils2.isContextAlive(activity)) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        MaterialTextView tryButton = (MaterialTextView) dialogView.findViewById(R.id.txtRetry);
                        MaterialTextView cancelButton = (MaterialTextView) dialogView.findViewById(R.id.txtCancel);
                        TextView purchaseMessageText = (MaterialTextView) dialogView.findViewById(R.id.txtErrorMsg);
                        dialogBuilder.setView(dialogView);
                        // The new dialog replaces Logger2.dialog, which the showing-check above
                        // reads on the next run.
                        Logger2.dialog = dialogBuilder.create();
                        if ((Logger2.dialog).getWindow() != null) {
                            BundleUtils2.configureWindow(0, (Logger2.dialog).getWindow());
                        }
                        if ((Logger2.dialog) != null) {
                            (Logger2.dialog).setCanceledOnTouchOutside(false);
                        }
                        if (purchaseMessageText != null) {
                            purchaseMessageText.setText(errorMsg);
                        }
                        // Retry passes the fragment, the QUERY_INVENTORY type, the purchase and
                        // code 13; cancel is wired with code 6.
                        tryButton.setOnClickListener(new MultiActionClickListener(ref, type, purchaseParams, 13));
                        if (cancelButton != null) {
                            cancelButton.setOnClickListener(new DismissClickListener(6));
                        }
                        if ((Logger2.dialog) != null) {
                            DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
                            DialogDismissUtils.dismissAlertDialog(Logger2.dialog, new ErrorRunnable(26));
                            // show runs only while the activity is alive and neither finishing nor
                            // destroyed, so no window is added to a closing activity.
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
