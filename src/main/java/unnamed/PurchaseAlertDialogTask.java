/*
 * Runs one of two steps for a purchase bottom sheet, chosen by mode. Mode 0 calls the host's
 * handleNoPurchase with true. Any other mode replaces the loading dialog with a retry alert that
 * shows the host's query-inventory failure message. The alert is kept in
 * AppGlobals.secondaryDialog, which blocks a second alert while it is showing. Its retry button
 * routes the QUERY_INVENTORY action and the original payload back to the host through
 * ActionClickListener2 with kind 21.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.planner.journal.R;

import java.util.Objects;

public final class PurchaseAlertDialogTask implements Runnable {

    /**
     * 0 selects handleNoPurchase; every other value builds the retry alert.
     */
    public final int mode;

    /**
     * Passed to handleNoPurchase in mode 0 and to the retry listener otherwise.
     */
    public final SyncTrigger payload;

    public final PurchaseBottomSheet host;

    public PurchaseAlertDialogTask(PurchaseBottomSheet purchaseFragmentL, SyncTrigger purchaseType, int i) {
        this.mode = i;
        this.payload = purchaseType;
        this.host = purchaseFragmentL;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SyncTrigger purchaseType = this.payload;
        PurchaseBottomSheet _this = this.host;
        switch (mode) {
            case 0:
                _this.handleNoPurchase(true, purchaseType);
                return;
            default:
                Activity activity = _this.activity;
                String str = _this.queryInventoryFailedMessage;
                SyncTrigger action = SyncTrigger.QUERY_INVENTORY;
                // An activity that AppUtils.isContextAlive rejects gets no alert, and the loading
                // dialog is left as it is.
                if (AppUtils.isContextAlive(activity)) {
                    AppGlobals.dismissLoadingDialog();
                    Dialog dialog = AppGlobals.secondaryDialog;
                    // A secondary dialog that is already showing blocks a new one, so repeated
                    // failures produce a single alert.
                    if (dialog == null || !dialog.isShowing()) {
                        Activity objectActivity = activity;
                        if (AppUtils.isContextAlive(objectActivity)) {
                            // Inflated with no parent; the builder's setView supplies the
                            // container.
                            View inflate = LayoutInflater.from(objectActivity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(objectActivity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                            View findViewById = inflate.findViewById(R.id.txtRetry);
                            View findViewById2 = inflate.findViewById(R.id.txtCancel);
                            View findViewById3 = inflate.findViewById(R.id.txtErrorMsg);
                            materialAlertDialogBuilder.setView(inflate);
                            // Stored globally before it is shown, so the check above sees this
                            // dialog on later runs.
                            AppGlobals.secondaryDialog = materialAlertDialogBuilder.create();
                            if (AppGlobals.secondaryDialog.getWindow() != null) {
                                TextFormatter.setWindowColor(0, AppGlobals.secondaryDialog.getWindow());
                            }
                            Dialog dialog2 = AppGlobals.secondaryDialog;
                            if (dialog2 != null) {
                                // Outside taps cannot dismiss it; only the buttons or the back
                                // callback act on it.
                                dialog2.setCanceledOnTouchOutside(false);
                            }
                            // The message view may be absent, but txtRetry is used without a null
                            // check, so the layout must contain it.
                            if (findViewById3 != null) {
                                ((TextView) findViewById3).setText(str);
                            }
                            findViewById.setOnClickListener(new ActionClickListener2(_this, action, purchaseType, 21));
                            if (findViewById2 != null) {
                                findViewById2.setOnClickListener(new DismissClickListener3(14));
                            }
                            ComponentDialog backPressOwner = (ComponentDialog) AppGlobals.secondaryDialog;
                            if (backPressOwner != null) {
                                {
                                    BackPressBlocker backPressedCallback = new BackPressBlocker(1);
                                    StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
                                    Objects.toString(stackTraceElement);
                                    // The back callback wraps a BackPressBlocker and is tied to
                                    // the dialog's lifecycle through the dialog as owner.
                                    backPressOwner.getOnBackPressedDispatcher().addCallback(backPressOwner, new BackPressCallback(backPressedCallback, 1));
                                    // The activity is checked again just before show, because
                                    // showing a dialog for a finishing or destroyed activity
                                    // fails.
                                    if (AppUtils.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                        AppGlobals.secondaryDialog.show();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

}
