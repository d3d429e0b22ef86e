package unnamed;

import android.app.Activity;

/**
 * Price and trial helpers the purchase screen calls under this file-facade name; each hands on to
 * the helper the twin paywalls call for the same step (DateFormatter for the trial length of a
 * product, Logger2 for a price label from a formatted price).
 */
public final class UtilityKt {
    private UtilityKt() {
    }

    /** The free-trial length in days of {@code productId} (DateFormatter.getTrialDays). */
    public static int getTrialPeriodDays(String productId, String screen, String source, Activity activity) {
        return DateFormatter.getTrialDays(productId, screen, source, activity);
    }

    /** The store's {@code formattedPrice}, or {@code amount} when the store gave none (Logger2.formatPrice). */
    public static String formatPriceLabel(String amount, String formattedPrice) {
        return Logger2.formatPrice(amount, formattedPrice);
    }

    /**
     * The currency sign of a formatted price (DateFormatter.resolveText), the first choice of
     * PurchaseFragment.resolveOfferLabel, as the free-trial sheet's resolvePlanTitle resolves it.
     */
    public static String getOfferDisplayName(String formattedPrice) {
        return DateFormatter.resolveText(formattedPrice);
    }
}
