/*
 * Handles Volley error responses for payment requests and picks one of two flows by type: 0 for
 * the payment status check, any other value for receipt verification. Both flows test whether the
 * error is an ApiError and branch on its code. Depending on the code they call back into the
 * AnalyticsManager to retry, save a new sign-in token, show a retry dialog or report failure, and
 * they log through ModeHelper. The flags, purchase and receipt source are captured at construction
 * and passed unchanged to those callbacks.
 */
package unnamed;

import android.app.Dialog;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class PaymentErrorListener implements Response.ErrorListener {
    public final AnalyticsManager callback;
    public final boolean retryAllowed;
    public final boolean showCancel;
    public final SyncTrigger purchase;
    public final String receiptSource;
    /**
     * Chooses the flow in onErrorResponse: 0 for the status check, anything else for receipt
     * verification.
     */
    public final int type;

    public PaymentErrorListener(AnalyticsManager callback, boolean retryAllowed, boolean showCancel, SyncTrigger purchase, String receiptSource, int type) {
        this.type = type;
        this.callback = callback;
        this.retryAllowed = retryAllowed;
        this.showCancel = showCancel;
        this.purchase = purchase;
        this.receiptSource = receiptSource;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            case 0:
                VolleyError errCause = volleyError;
                // Only an ApiError carries a code; any other Volley error goes straight to logging
                // and failure.
                boolean pro = errCause instanceof ApiError;

                AnalyticsManager callback = this.callback;
                boolean retryAllowed = this.retryAllowed;
                boolean showCancel = this.showCancel;
                SyncTrigger purchase = this.purchase;
                String receiptSource = this.receiptSource;

                if (pro) {
                    ApiError err = (ApiError) errCause;
                    switch (err.getCode()) {

                        // 400 asks the callback to retry with the same flags and purchase and
                        // returns, so nothing is logged or failed.
                        case 400:
                            callback.retryPayment(retryAllowed, showCancel, purchase);
                            return;

                        // 401 with a non-empty token from getErrCause saves it as the new sign-in
                        // token and retries; with no token it drops through to logging and
                        // failure.
                        case 401:
                            String token = err.getErrCause();
                            if (token != null && !token.isEmpty()) {
                                AppPreferences.getInstance().setUserSignInToken(token);
                                callback.retryAfterRefresh(retryAllowed, showCancel, purchase);
                                return;
                            }
                            break;
                    }
                }

                // No-connection errors, and errors that arrive after the activity is gone, are not
                // logged, but failure is still reported below.
                if (!(errCause instanceof NoConnectionError) &&
                        AppUtils.isActivityAlive(callback.context)) {

                    ModeHelper.logError(
                            "checkUserPaymentStatus",
                            BufferFactory.getErrorDetail(errCause),
                            ErrorLogger.format(errCause),
                            receiptSource,
                            ""
                    );
                }

                // Reached by every case above that did not return.
                callback.onPaymentFailed(purchase);
                return;
            default:
                VolleyError volleyError2 = volleyError;
                ErrorLogger.format(volleyError2);
                boolean pro2 = volleyError2 instanceof ApiError;

                AnalyticsManager callback2 = this.callback;
                boolean retryAllowed2 = this.retryAllowed;
                boolean showCancel2 = this.showCancel;
                SyncTrigger purchase2 = this.purchase;
                String receiptSource2 = this.receiptSource;

                if (pro2) {
                    ApiError err2 = (ApiError) volleyError2;
                    switch (err2.getCode()) {

                        // 201 hides progress. When retry prompts are enabled it offers a retry
                        // dialog, whose buttons go to a ConnectionSpecBuilder holding the same
                        // flags and purchase; otherwise it reports failure.
                        case 201:
                            callback2.hideProgress();

                            if (callback2.retryPromptEnabled) {
                                try {
                                    MessageDialogFragment dialog =
                                            MessageDialogFragment.newInstance(
                                                    callback2.context.getString(R.string.payment_retry_title),
                                                    callback2.context.getString(R.string.payment_retry_msg),
                                                    callback2.context.getString(R.string.payment_retry_btn_retry),
                                                    callback2.context.getString(R.string.payment_retry_btn_cancel)
                                            );

                                    ConnectionSpecBuilder retryListener = new ConnectionSpecBuilder();
                                    retryListener.retryAllowed = retryAllowed2;
                                    retryListener.showCancel = showCancel2;
                                    retryListener.purchase = purchase2;
                                    retryListener.callback = callback2;
                                    dialog.listener = retryListener;

                                    // The dialog is built only while the context is alive, and any
                                    // exception while building it is printed and swallowed.
                                    if (AppUtils.isContextAlive(callback2.context)) {
                                        Dialog d = dialog.onCreateDialog(callback2.context);
                                        if (d != null) d.show();
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            } else {
                                callback2.onPaymentFailed(purchase2);
                            }
                            break;

                        case 400:
                            callback2.retryPayment(retryAllowed2, showCancel2, purchase2);
                            return;

                        case 401:
                            String token2 = err2.getErrCause();
                            if (token2 != null && !token2.isEmpty()) {
                                AppPreferences.getInstance().setUserSignInToken(token2);
                                // Unlike the status flow, this one calls retryAfterSessionExpired
                                // after saving the token.
                                callback2.retryAfterSessionExpired(retryAllowed2, showCancel2, purchase2);
                                return;
                            }
                            break;

                        // 404 with showCancel clears retryPending and shows the retry dialog;
                        // without it, the purchase is reported as not found.
                        case 404:
                            callback2.hideProgress();

                            if (showCancel2) {
                                callback2.retryPending = false;
                                callback2.showRetryDialog();
                            } else {
                                callback2.onPurchaseNotFound();
                            }
                            break;

                        // Any other code hides progress, reports failure and, while the context is
                        // alive, shows the error detail.
                        default:
                            callback2.hideProgress();
                            callback2.onPaymentFailed(purchase2);
                            if (AppUtils.isContextAlive(callback2.context)) {
                                callback2.showError(BufferFactory.getErrorDetail(volleyError2));
                            }
                            break;
                    }

                    // Each ApiError code that breaks out of the switch is logged here; 400, and
                    // 401 with a token, return first and skip this.
                    if (AppUtils.isContextAlive(callback2.context)) {
                        ModeHelper.logError(
                                "verifyReceiptV2",
                                BufferFactory.getErrorDetail(volleyError2),
                                ErrorLogger.format(volleyError2),
                                receiptSource2,
                                ""
                        );
                    }

                } else {

                    // A non-ApiError is logged first, then progress is hidden, the purchase fails
                    // and the error detail is shown.
                    if (AppUtils.isContextAlive(callback2.context)) {
                        ModeHelper.logError(
                                "verifyReceiptV2",
                                BufferFactory.getErrorDetail(volleyError2),
                                ErrorLogger.format(volleyError2),
                                receiptSource2,
                                ""
                        );
                    }

                    callback2.hideProgress();
                    callback2.onPaymentFailed(purchase2);

                    if (AppUtils.isContextAlive(callback2.context)) {
                        callback2.showError(BufferFactory.getErrorDetail(volleyError2));
                    }
                }
                return;
        }
    }
}
