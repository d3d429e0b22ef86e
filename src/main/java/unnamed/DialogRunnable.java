/*
 * Runs a purchase-related step chosen by an index fixed at construction. Index 0 shows one alert
 * dialog. When the device is offline it is a connectivity prompt with Settings and Cancel actions;
 * otherwise it shows the owner's stored error message with a retry action. Any other index calls
 * owner.handleRequest with the stored trigger. The dialog is kept in the static Logger2.dialog, so
 * all callers share it and a new one is built only when none is showing.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

public final class DialogRunnable implements Runnable {
    /**
     * 0 selects the alert dialog path; every other value goes to handleRequest.
     */
    public final int actionIndex;
    public final SyncTrigger action;
    public final PurchaseFreeTrialSheet owner;

    public DialogRunnable(PurchaseFreeTrialSheet presenter, SyncTrigger params, int actionIndex) {
        this.actionIndex = actionIndex;
        this.action = params;
        this.owner = presenter;
    }

    @Override
    public final void run() {
        switch (this.actionIndex) {
            case 0:
                PurchaseFreeTrialSheet presenter = this.owner;

                // Connectivity decides which of the two dialogs is built; both use the same
                // purchase alert layout and theme.
                if (!AppUtils2.isOnline(presenter.activity)) {
                    Activity context = this.owner.activity;
                    if (AppUtils2.isActivityActive(context)) {
                        // Logger2.prepareDialog is called before Logger2.dialog is read. The check
                        // that follows skips building while the stored dialog is showing, so only
                        // one is on screen at a time.
                        Logger2.prepareDialog();
                        Dialog alertDialog = Logger2.dialog;

                        if (alertDialog == null || !alertDialog.isShowing()) {

                            final TextView txtErrorMsg, txtRetry, txtCancel;
                            LayoutInflater inflater = LayoutInflater.from(context);
                            final View view;
                            view = inflater.inflate(R.layout.dialog_alert_with_action_purchase, null);
                            final MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);

                            txtErrorMsg = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
                            txtRetry = (MaterialTextView) view.findViewById(R.id.txtRetry);
                            txtCancel = (MaterialTextView) view.findViewById(R.id.txtCancel);

                            mBuilder.setView(view);
                            // The new dialog overwrites the shared static reference.
                            Logger2.dialog = mBuilder.create();
                            if (Logger2.dialog.getWindow() != null) {
                                BottomSheetHelper.setWindowColor(0, Logger2.dialog.getWindow());
                            }
                            // Outside touches are ignored, so the dialog closes only through its
                            // own actions or the back key.
                            Logger2.dialog.setCanceledOnTouchOutside(false);

                            if (txtErrorMsg != null)
                                txtErrorMsg.setText("Internet connection is off.\nPlease turn on Wi-Fi or Mobile Data to continue.");

                            if (txtRetry != null) {
                                txtRetry.setText("Settings");

                                // Settings and Cancel reuse the layout's retry and cancel views;
                                // the numeric arguments are passed unchanged to those handler
                                // classes.
                                txtRetry.setOnClickListener(new ClickHandler(context, 9));
                            }

                            if (txtCancel != null) {
                                txtCancel.setText("Cancel");
                                txtCancel.setOnClickListener(new CancelClickListener(1));
                            }
                            DecelerateInterpolator interpolator = DialogDismissUtils.DECELERATE;
                            DialogDismissUtils.dismissAlertDialog(Logger2.dialog, new ErrorRunnable(21));
                            // Showing is guarded again because a finishing or destroyed activity
                            // cannot host a window, and Android throws when one is added to it.
                            if (AppUtils2.isActivityActive(context) && !context.isFinishing() && !context.isDestroyed()) {

                                Logger2.dialog.show();

                            }

                        }
                    }

                } else {

                    Activity context = this.owner.activity;
                    // The message shown is whatever the owner holds in errorMessage when this
                    // runs.
                    String msg = this.owner.errorMessage;
                    SyncTrigger action = this.action;
                    // The retry handler receives QUERY_INVENTORY as its dialog type, together with
                    // the original trigger.
                    SyncTrigger dialogType = SyncTrigger.QUERY_INVENTORY;

                    if (AppUtils2.isActivityActive(context)) {
                        Logger2.prepareDialog();
                        Dialog alertDialog = Logger2.dialog;

                        if (alertDialog == null || !alertDialog.isShowing()) {
                            if (AppUtils2.isActivityActive(context)) {
                                final TextView txtErrorMsg, txtRetry, txtCancel;
                                LayoutInflater inflater = LayoutInflater.from(context);
                                final View view;
                                view = inflater.inflate(R.layout.dialog_alert_with_action_purchase, null);
                                final MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);

                                txtErrorMsg = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
                                txtRetry = (MaterialTextView) view.findViewById(R.id.txtRetry);
                                txtCancel = (MaterialTextView) view.findViewById(R.id.txtCancel);
                                mBuilder.setView(view);
                                Logger2.dialog = mBuilder.create();
                                if (Logger2.dialog.getWindow() != null) {
                                    BottomSheetHelper.setWindowColor(0, Logger2.dialog.getWindow());

                                }
                                if (Logger2.dialog != null)
                                    Logger2.dialog.setCanceledOnTouchOutside(false);

                                if (txtErrorMsg != null)
                                    txtErrorMsg.setText(msg);

                                // The lambda reads Logger2.dialog when it is tapped, not when it
                                // is built, so it receives whatever dialog is stored at that
                                // moment.
                                txtRetry.setOnClickListener(v -> CommonHelpers.retryPurchaseRequest(this.owner, dialogType, action, Logger2.dialog));
                                if (txtCancel != null) {
                                    txtCancel.setOnClickListener(new DismissClickListener(7));
                                }
                                if (Logger2.dialog != null) {

                                    DecelerateInterpolator interpolator = DialogDismissUtils.DECELERATE;
                                    DialogDismissUtils.dismissAlertDialog(Logger2.dialog, new ErrorRunnable(19));
                                    if (AppUtils2.isActivityActive(context) && !context.isFinishing() && !context.isDestroyed()) {
                                        Logger2.dialog.show();

                                    }
                                }
                            }
                        }
                    }

                }
                return;
            default:

                // Calls the owner directly with true and the stored trigger, with no dialog and no
                // connectivity check.
                this.owner.handleRequest(true, this.action);
                return;
        }
    }
}
