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
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The action code selects the behaviour: 0 shows a retry dialog for a failed inventory query, and
 * any other value calls handleNoPurchase(true, payload).
 */
public final class PurchaseDialogTask implements Runnable {
    public final int action;
    public final SyncTrigger payload;
    public final PurchaseBottomSheet owner;

    public PurchaseDialogTask(PurchaseBottomSheet owner, SyncTrigger payload, int action) {
        this.action = action;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    Activity activity = owner.hostActivity;
                    String message = owner.queryInventoryFailedText;
                    SyncTrigger purchaseAction = SyncTrigger.QUERY_INVENTORY;
                    if (ActivityChecks.isActivityAlive(activity)) {
                        CommonHelpers.prepareDialog();
                        Dialog currentDialog = CommonHelpers.alertDialog;
                        // Only one alert is shown at a time through the shared static
                        // CommonHelpers.alertDialog. The activity is checked again after
                        // prepareDialog.
                        if ((currentDialog == null || !currentDialog.isShowing()) && ActivityChecks.isActivityAlive(activity)) {
                            View view = LayoutInflater.from(activity)
                                    .inflate(R.layout.dialog_alert_with_action_purchase, null);
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                            View retryView = (MaterialTextView) view.findViewById(R.id.txtRetry);
                            View cancelView = (MaterialTextView) view.findViewById(R.id.txtCancel);
                            TextView errorMessageView = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
                            builder.setView(view);
                            // The new dialog becomes the shared current alert before it is
                            // configured. getWindow() can be null, hence the guard.
                            if ((CommonHelpers.alertDialog = builder.create()).getWindow() != null) {
                                AppUtils.setWindowBackground(0, CommonHelpers.alertDialog.getWindow());
                            }
                            Dialog createdDialog = CommonHelpers.alertDialog;
                            if (createdDialog != null) {
                                // Touching outside does not dismiss it, so the user has to choose
                                // retry or cancel.
                                createdDialog.setCanceledOnTouchOutside(false);
                            }
                            if (errorMessageView != null) {
                                errorMessageView.setText(message);
                            }
                            // Retry hands the owner, QUERY_INVENTORY and the same payload to the
                            // listener so the query can be repeated.
                            retryView.setOnClickListener(new ActionClickListener(owner, purchaseAction, payload, 10));
                            if (cancelView != null) {
                                cancelView.setOnClickListener(new SimpleClickListener(3));
                            }
                            androidx.activity.ComponentDialog backPressDialog = (androidx.activity.ComponentDialog) CommonHelpers.alertDialog;
                            if (backPressDialog != null) {
                                BackPressAction backPressAction = new BackPressAction(21);
                                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                backPressDialog.getOnBackPressedDispatcher()
                                        .addCallback(backPressDialog, new BackPressCallback2(backPressAction, 1));
                                // The dialog is shown only while the activity is alive, not
                                // finishing and not destroyed; showing it on a dead window would
                                // throw.
                                if (ActivityChecks.isActivityAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                    CommonHelpers.alertDialog.show();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                owner.handleNoPurchase(true, payload);
                return;
        }
    }
}
