/*
 * Runnable that carries one billing request to run later. It keeps a wrapper, a product type and a
 * callback, and run() hands all three to one of two static methods of
 * InAppPurchaseBillingClientWrapperV5V7, picked by mode.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingQueryTask implements Runnable {
    /**
     * Only 0 routes to a; every other value, negative ones included, routes to c.
     */
    public final int mode;
    public final InAppPurchaseBillingClientWrapperV5V7 billingWrapper;
    public final InAppPurchaseUtils.IAPProductType productType;
    public final Runnable callback;

    public BillingQueryTask(InAppPurchaseBillingClientWrapperV5V7 inAppPurchaseBillingClientWrapperV5V7, InAppPurchaseUtils.IAPProductType iAPProductType, Runnable runnable, int i) {
        this.mode = i;
        this.billingWrapper = inAppPurchaseBillingClientWrapperV5V7;
        this.productType = iAPProductType;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InAppPurchaseUtils.IAPProductType iAPProductType = this.productType;
                Runnable runnable = this.callback;
                // The wrapper goes in as the first argument because a and c are static.
                InAppPurchaseBillingClientWrapperV5V7.a(this.billingWrapper, iAPProductType, runnable);
                break;
            default:
                InAppPurchaseUtils.IAPProductType iAPProductType2 = this.productType;
                Runnable runnable2 = this.callback;
                InAppPurchaseBillingClientWrapperV5V7.c(this.billingWrapper, iAPProductType2, runnable2);
                break;
        }
    }
}
