/*
 * Runnable that runs one of two InAppPurchaseAutoLogger calls with a stored billing version and
 * context. It is chosen by the mode given at construction, so the call can be posted and run
 * later.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class PurchaseLogTask implements Runnable {
    public final int mode;
    public final InAppPurchaseUtils.BillingClientVersion billingVersion;
    public final Context context;

    public PurchaseLogTask(InAppPurchaseUtils.BillingClientVersion billingVersion, Context context, int mode) {
        this.mode = mode;
        this.billingVersion = billingVersion;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls c. Every other value, including negatives, calls b with the same arguments.
        switch (mode) {
            case 0:
                InAppPurchaseAutoLogger.c(billingVersion, context);
                break;
            default:
                InAppPurchaseAutoLogger.b(billingVersion, context);
                break;
        }
    }
}
