package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * One setup attempt of the billing connection: the client being set up and the request code its
 * failures are logged under. Every way the attempt ends is reported through the client, and the
 * result goes to the client's state listener.
 */
public final class InitTask {
    public final ActivityContext context;
    public final int requestCode;

    public InitTask(ActivityContext context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    /** Hands the setup result to the client's state listener, when one is set. */
    public void deliverResult(BillingResult result) {
        BillingClientStateListener listener = context.callback;
        if (listener != null) {
            listener.onBillingSetupFinished(result);
        }
    }

    /** Logs that the service answered the setup with the given response code. */
    public void finishSuccess(int responseCode, boolean connecting) {
        Log.v("BillingClient", "Billing setup finished, response " + responseCode + (connecting ? " (connecting)" : ""));
    }

    /** Logs a failed setup with its reason; details, when given, are logged too. */
    public void sendResult(BillingResult result, Object reason, String details, boolean connecting, int attempt) {
        context.reportFailure(requestCode, result, reason);
        if (details != null) {
            Log.w("BillingClient", details + " (attempt " + attempt + ")");
        }
    }

    /** A service call threw: logs it and ends the attempt with the error result. */
    public void onException(Exception e, boolean connecting) {
        onRetryException(e, connecting, 0);
    }

    /** The setup call failed after the given attempts: logs it and ends with the error result. */
    public void onRetryException(Exception e, boolean connecting, int attempt) {
        sendResult(BillingResults.errorResult, e, String.valueOf(e), connecting, attempt);
        deliverResult(BillingResults.errorResult);
    }
}
