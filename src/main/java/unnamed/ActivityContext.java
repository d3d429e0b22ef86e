package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.google.android.gms.internal.play_billing.zzar;

/**
 * The connection state the copied billing connection code (BillingConnectCallable,
 * PurchaseIntentCall, MultiHandler) reads and writes; the billing library keeps its own client
 * private. It binds no service: a queued reconnect is answered as failed, so nothing here reports
 * a purchase.
 * state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
 */
public final class ActivityContext {
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state;
    public zzar service;
    public Context context;
    public String primaryKey;
    public String secondaryKey;
    public long purchaseTimeout;
    public PendingPurchasesParams pendingSettings;
    public BillingClientStateListener callback;
    public boolean subsSupported;
    public int inAppVersion;

    /** Moves to the given state; a closed connection stays closed. */
    public final void setConnectionState(int newState) {
        synchronized (this.lock) {
            if (this.state != 3) {
                this.state = newState;
            }
        }
    }

    /** Logs a failed billing call with its request code and reason. */
    public final void reportFailure(int requestCode, BillingResult result, Object reason) {
        Log.w("BillingClient", "Request " + requestCode + " failed (" + reason + "): " + result.getResponseCode() + " " + result.getDebugMessage());
    }

    /** Keeps the highest in-app API level the service answered for. */
    public static void applyInAppVersion(ActivityContext client, int version) {
        client.inAppVersion = version;
    }

    /** The last probe's response decides the state: 0 connected, anything else disconnected. */
    public static void applySubsResponse(ActivityContext client, int response) {
        client.setConnectionState(response == 0 ? 2 : 0);
    }

    // The queued reconnect (enqueue, answered as failed), called only by the left-out billing copy
    // JsonStringBuilder, stands in ActivityContextCopies.
}
