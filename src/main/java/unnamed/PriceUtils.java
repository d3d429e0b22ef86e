package unnamed;

import android.app.Activity;

/**
 * Logger2's price helpers (formatPrice, showToast) under the name a paywall calls them by, with
 * its one-time price lookup.
 */
public abstract class PriceUtils extends Logger2 {

    /** The one-time product's price (DateFormatter.getInAppPrice). */
    public static InAppPrice getPriceFromProductDetails(String productId, String screen, String source, Activity activity) {
        return DateFormatter.getInAppPrice(productId, screen, source, activity);
    }
}
