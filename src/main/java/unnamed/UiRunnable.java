package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;


/**
 * The purchase screen's (PurchaseFragment) billing follow-ups on the UI thread. Kind 0, after the
 * product details failed to load, shows the retry dialog its twins show (UiTask's offer-dialog
 * case): the inventory-failed message, retry runs the inventory query again, cancel closes the
 * dialog, and a back press is consumed. Any other kind, after a purchase query found nothing,
 * hands the trigger to handleNoPurchase, as PurchaseDialogTask does for PurchaseBottomSheet.
 */
public final class UiRunnable implements Runnable {
    public final PurchaseFragment fragment;
    public final SyncTrigger trigger;
    public final int kind;

    public UiRunnable(PurchaseFragment fragment, SyncTrigger trigger, int kind) {
        this.fragment = fragment;
        this.trigger = trigger;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            fragment.handleNoPurchase(true, trigger);
            return;
        }
        final Activity activity = fragment.hostActivity;
        String message = fragment.instantOfferAction;
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        DateFormatter.dismissLoadingDialog();
        Dialog current = DateFormatter.secondaryDialog;
        if ((current != null && current.isShowing()) || !AppUtils2.isContextAlive(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
        MaterialTextView retryTextView = (MaterialTextView) view.findViewById(R.id.txtRetry);
        MaterialTextView cancelTextView = (MaterialTextView) view.findViewById(R.id.txtCancel);
        TextView txtErrorMsg = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
        builder.setView(view);
        DateFormatter.secondaryDialog = builder.create();
        if (DateFormatter.secondaryDialog.getWindow() != null) {
            AppUtils.setWindowColor(0, DateFormatter.secondaryDialog.getWindow());
        }
        DateFormatter.secondaryDialog.setCanceledOnTouchOutside(false);
        if (txtErrorMsg != null) {
            txtErrorMsg.setText(message);
        }
        final SyncTrigger requestParams = trigger;
        // Retry repeats the inventory query while the screen is still added, then closes the
        // dialog, as the purchase screens' retry listeners do (MultiActionClickListener).
        retryTextView.setOnClickListener(v -> {
            if (fragment.isAdded()) {
                BillingManager.getInstance().queryPurchases(true, requestParams);
            }
            Dialog dialog = DateFormatter.secondaryDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(new DismissClickListener3(10));
        }
        ComponentDialog backPressOwner = (ComponentDialog) DateFormatter.secondaryDialog;
        DelayedTask2 backAction = new DelayedTask2(24);
        backPressOwner.getOnBackPressedDispatcher().addCallback(backPressOwner, new BackPressCallback2(backAction, 1));
        if (AppUtils2.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
            DateFormatter.secondaryDialog.show();
        }
    }
}
