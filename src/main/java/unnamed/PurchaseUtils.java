package unnamed;

import android.app.Activity;

/**
 * The app's static helpers (AppUtils) under the name the paywalls call them by, with the price
 * and stored-purchase lookups they use.
 */
public abstract class PurchaseUtils extends AppUtils {

    /** A product's first pricing phase as billing reports it (Logger2.getPricing). */
    public static ProductPricing getProductPricing(String productId, String screen, String source, Activity activity) {
        return Logger2.getPricing(productId, screen, source, activity);
    }

    /** No stored purchase detail (GsonProvider.isPurchasedDetailEmpty). */
    public static boolean isPurchaseValidationSkipped() {
        return GsonProvider.isPurchasedDetailEmpty();
    }

    public static boolean isStoredPurchaseIgnored() {
        return GsonProvider.isPurchasedDetailEmpty();
    }

    /** The number of product ids of a purchase (GsonProvider.countProducts). */
    public static int productCount(PurchaseInfo purchase) {
        return GsonProvider.countProducts(purchase);
    }

    /** Closes the loading dialog before a purchase or a purchase query starts (DateFormatter.dismissLoadingDialog). */
    public static void prepareBillingRequest() {
        DateFormatter.dismissLoadingDialog();
    }
}
