/*
 * Shows the purchase sheet's error dialog or re-runs its purchase sync, depending on kind. Kind 0
 * builds one shared dialog in AppGlobals.errorDialog: when the network is down it explains that
 * and offers Settings and Cancel, otherwise it shows the sheet's message with a retry that carries
 * a QUERY_INVENTORY trigger and this task's trigger. A new dialog is built only when none is
 * showing, which keeps these dialogs from stacking. Any other kind calls
 * refreshPurchaseState(true, trigger) on the sheet.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

import java.util.Objects;

public final class PurchaseErrorDialogTask implements Runnable {
    public final int kind;
    /**
     * Passed to the retry listener in the online branch and to refreshPurchaseState for other
     * kinds; the offline branch does not use it.
     */
    public final SyncTrigger argument;
    public final PurchaseBottomSheet owner;

    public PurchaseErrorDialogTask(PurchaseBottomSheet purchaseBottomSheet4, SyncTrigger syncTrigger, int i) {
        this.kind = i;
        this.argument = syncTrigger;
        this.owner = purchaseBottomSheet4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SyncTrigger syncTrigger = this.argument;
        PurchaseBottomSheet purchaseBottomSheet4 = this.owner;
        switch (kind) {
            case 0:
                // Network state picks between the two dialogs: offline gets a fixed connection
                // message, online gets the sheet's own message and a retry.
                if (!AppUtils2.isNetworkAvailable(purchaseBottomSheet4.hostActivity)) {
                    Activity activity = purchaseBottomSheet4.hostActivity;
                    if (AppUtils2.isValidActivity(activity)) {
                        AppGlobals.prepareAlertDialog();
                        Dialog dialog = AppGlobals.errorDialog;
                        // Skips building when the shared dialog is already showing, so repeated
                        // runs reuse the visible dialog instead of stacking new ones.
                        if (dialog == null || !dialog.isShowing()) {
                            // Inflated with a null parent because the builder supplies the
                            // dialog's container.
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                            MaterialTextView retryButton = (MaterialTextView) dialogView.findViewById(R.id.txtRetry);
                            MaterialTextView cancelButton = (MaterialTextView) dialogView.findViewById(R.id.txtCancel);
                            TextView messageView = (MaterialTextView) dialogView.findViewById(R.id.txtErrorMsg);
                            builder.setView(dialogView);
                            AppGlobals.errorDialog = builder.create();
                            // The window can be null right after create(), so it is handed to
                            // AppUtils.setWindowColor only when present.
                            if (AppGlobals.errorDialog.getWindow() != null) {
                                AppUtils.setWindowColor(0, AppGlobals.errorDialog.getWindow());
                            }
                            // Outside taps do not dismiss the dialog, so it closes only through
                            // its buttons or the back callback added below.
                            AppGlobals.errorDialog.setCanceledOnTouchOutside(false);
                            if (messageView != null) {
                                messageView.setText("Internet connection is off.\nPlease turn on Wi-Fi or Mobile Data to continue.");
                            }
                            if (retryButton != null) {
                                // The retry slot is relabelled Settings here, and its click goes
                                // to an ActivityClickListener on the same activity.
                                retryButton.setText("Settings");
                                retryButton.setOnClickListener(new ActivityClickListener(activity, 7));
                            }
                            if (cancelButton != null) {
                                cancelButton.setText("Cancel");
                                cancelButton.setOnClickListener(new CancelClickListener(1));
                            }
                            // The cast relies on the created dialog being a ComponentDialog, so
                            // back presses go through its OnBackPressedDispatcher.
                            androidx.activity.ComponentDialog alertDialog = (androidx.activity.ComponentDialog) AppGlobals.errorDialog;
                            BackPressAction backPressAction = new BackPressAction(22);
                            Objects.toString(Thread.currentThread().getStackTrace()[3]);
                            // Registering with the dialog as lifecycle owner ties the back
                            // callback's lifetime to the dialog's.
                            alertDialog.getOnBackPressedDispatcher().addCallback(alertDialog, new BackPressCallback2(backPressAction, 1));
                            // Showing a dialog over a finishing or destroyed activity fails at the
                            // window manager, so those states are checked right before show().
                            if (AppUtils2.isValidActivity(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                AppGlobals.errorDialog.show();
                            }
                        }
                    }
                } else {
                    Activity activity = purchaseBottomSheet4.hostActivity;
                    // The message text is taken from the sheet's bannerImageUrl field.
                    String message = purchaseBottomSheet4.bannerImageUrl;
                    // The retry always carries QUERY_INVENTORY alongside this task's own trigger.
                    SyncTrigger purchaseAction = SyncTrigger.QUERY_INVENTORY;
                    if (AppUtils2.isValidActivity(activity)) {
                        AppGlobals.prepareAlertDialog();
                        Dialog dialog = AppGlobals.errorDialog;
                        if ((dialog == null || !dialog.isShowing()) && AppUtils2.isValidActivity(activity)) {
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                            // Unlike the cancel button, txtRetry is used without a null check, so
                            // the layout must provide it.
                            View retryButton = (MaterialTextView) dialogView.findViewById(R.id.txtRetry);
                            View cancelButton = (MaterialTextView) dialogView.findViewById(R.id.txtCancel);
                            TextView messageView = (MaterialTextView) dialogView.findViewById(R.id.txtErrorMsg);
                            builder.setView(dialogView);
                            AppGlobals.errorDialog = builder.create();
                            if (AppGlobals.errorDialog.getWindow() != null) {
                                AppUtils.setWindowColor(0, AppGlobals.errorDialog.getWindow());
                            }
                            Dialog createdDialog = AppGlobals.errorDialog;
                            // Guarded before use, unlike the offline branch, which calls
                            // setCanceledOnTouchOutside on the dialog directly.
                            if (createdDialog != null) {
                                createdDialog.setCanceledOnTouchOutside(false);
                            }
                            if (messageView != null) {
                                messageView.setText(message);
                            }
                            retryButton.setOnClickListener(new RetryClickListener(purchaseBottomSheet4, purchaseAction, syncTrigger, 14));
                            if (cancelButton != null) {
                                cancelButton.setOnClickListener(new DismissClickListener(7));
                            }
                            androidx.activity.ComponentDialog alertDialog = (androidx.activity.ComponentDialog) AppGlobals.errorDialog;
                            if (alertDialog != null) {
                                BackPressAction backPressAction = new BackPressAction(20);
                                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                alertDialog.getOnBackPressedDispatcher().addCallback(alertDialog, new BackPressCallback2(backPressAction, 1));
                                // Same activity state check as the offline branch, made again
                                // right before show().
                                if (AppUtils2.isValidActivity(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                    AppGlobals.errorDialog.show();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Any kind other than 0 skips the dialogs and refreshes the purchase state with
                // true and the stored trigger.
                purchaseBottomSheet4.refreshPurchaseState(true, syncTrigger);
                break;
        }
    }
}
