/*
 * Deferred task that hands its billing client version and context to one of two static entry
 * points on InAppPurchaseAutoLogger, picked by the mode given to the constructor, when run on
 * whatever thread or executor receives it.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingLogTask implements Runnable {
    public final InAppPurchaseUtils.BillingClientVersion billingVersion;
    public final Context context;
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        // Only mode 0 goes to c; every other value, negatives included, goes to b.
        switch (this.mode) {
            case 0:
                InAppPurchaseAutoLogger.c(this.billingVersion, this.context);
                return;
            default:
                InAppPurchaseAutoLogger.b(this.billingVersion, this.context);
                return;
        }
    }

    public BillingLogTask(InAppPurchaseUtils.BillingClientVersion billingClientVersion, Context context, int mode) {
        this.mode = mode;
        this.billingVersion = billingClientVersion;
        this.context = context;
    }
}
