/*
 * Defers one of two static billing-wrapper calls so it can run later as a Runnable. The
 * constructor captures the wrapper, product type and callback, and run passes all three to the
 * method that the type code selects.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingTask implements Runnable {
    public final int flags;
    public final InAppPurchaseBillingClientWrapperV2V4 billingWrapper;
    public final InAppPurchaseUtils.IAPProductType productType;
    public final Runnable callback;

    public BillingTask(InAppPurchaseBillingClientWrapperV2V4 billingClientWrapper,
                      InAppPurchaseUtils.IAPProductType productType,
                      Runnable callback,
                      int type) {
        this.flags = type;
        this.billingWrapper = billingClientWrapper;
        this.productType = productType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A type code of 0 selects a; any other value, negative or positive, falls to b.
        switch (this.flags) {
            case 0:
                InAppPurchaseBillingClientWrapperV2V4.a(
                    this.billingWrapper, 
                    this.productType, 
                    this.callback
                );
                break;
            default:
                InAppPurchaseBillingClientWrapperV2V4.b(
                    this.billingWrapper, 
                    this.productType, 
                    this.callback
                );
                break;
        }
    }
}
