/*
 * Action code 0 builds and shows a shared purchase error dialog, held in
 * DateFormatter.purchaseDialog, with the host's current SKU text as its message. That dialog gets
 * a retry button wired to ActionClickListener2 with QUERY_INVENTORY and the callback, a cancel
 * button and a back-press callback. Every other action code calls userHasNotPurchase(true,
 * callback) on the host instead. The dialog is built only while the activity is alive and no
 * stored dialog is showing.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

import java.util.Objects;

public final class PurchaseDialogRunnable implements Runnable {
    public final PaywallBottomSheet host;
    public final SyncTrigger callback;
    public final int action;

    public PurchaseDialogRunnable(PaywallBottomSheet host, SyncTrigger callback, int action) {
        this.action = action;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void run() {
        int action = this.action;
        SyncTrigger callback = this.callback;
        PaywallBottomSheet host = this.host;
        switch (action) {
            case 0: {
                Activity activity = host.hostActivity;
                String skuError = host.currentSku;
                SyncTrigger purchaseAction = SyncTrigger.QUERY_INVENTORY;

                // Liveness is checked here and again before inflating and before showing, since
                // the activity may finish between steps.
                if (AppUtils2.isContextAlive(activity)) {
                    DateFormatter.resetDialog();

                    // Skipped when the stored dialog exists and is showing, so a repeated run does
                    // not stack a second dialog.
                    if (DateFormatter.purchaseDialog == null || !DateFormatter.purchaseDialog.isShowing()) {
                        if (AppUtils2.isContextAlive(activity)) {
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            View view = inflater.inflate(R.layout.dialog_alert_with_action_purchase, null);
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);

                            MaterialTextView retry = view.findViewById(R.id.txtRetry);
                            MaterialTextView cancel = view.findViewById(R.id.txtCancel);
                            MaterialTextView errorMsg = view.findViewById(R.id.txtErrorMsg);

                            builder.setView(view);
                            DateFormatter.purchaseDialog = builder.create();

                            Window window = DateFormatter.purchaseDialog.getWindow();
                            if (window != null) {
                                AppUtils.setWindowColor(0, window);
                            }

                            if (DateFormatter.purchaseDialog != null) {
                                // Outside touches do not dismiss the dialog, leaving its own
                                // controls and back press.
                                DateFormatter.purchaseDialog.setCanceledOnTouchOutside(false);
                            }

                            if (errorMsg != null) {
                                errorMsg.setText(skuError);
                            }

                            // retry is used without a null check, so the inflated layout must
                            // provide txtRetry.
                            retry.setOnClickListener(new ActionClickListener2(host, purchaseAction, callback, 11));
                            if (cancel != null) {
                                cancel.setOnClickListener(new CancelClickListener(4));
                            }

                            // The cast requires the created dialog to be a ComponentDialog, which
                            // supplies the back-pressed dispatcher used below.
                            final ComponentDialog dialog = (ComponentDialog) DateFormatter.purchaseDialog;
                            if (dialog != null) {
                                BackPressAction onBackPressedCallback = new BackPressAction(26);
                                StackTraceElement element = Thread.currentThread().getStackTrace()[3];
                                Objects.toString(element);
                                // Registered with the dialog as lifecycle owner, so the callback
                                // is removed when the dialog's lifecycle is destroyed.
                                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(onBackPressedCallback, 1));

                                if (AppUtils2.isContextAlive(activity)) {
                                    // Showing a dialog on a finishing or destroyed activity fails
                                    // with a window error, hence this guard.
                                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                                        DateFormatter.purchaseDialog.show();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                // Every action other than 0 lands here.
                host.userHasNotPurchase(true, callback);
                break;
        }
    }
}
