package unnamed;

/**
 * Server validation of purchases, under the name PaywallBottomSheet calls: it is on for a
 * signed-in user (AnalyticsManager.hasSignedIn), and validatePurchases hands the receipt to
 * AnalyticsManager.submitPurchaseReceipt, as the twin PurchaseBottomSheet does at the same step.
 */
public final class PurchaseValidator {
    private static PurchaseValidator instance;

    private PurchaseValidator() {
    }

    public static PurchaseValidator getInstance() {
        if (instance == null) {
            instance = new PurchaseValidator();
        }
        return instance;
    }

    public static boolean isValidationEnabled() {
        return AnalyticsManager.hasSignedIn();
    }

    public void validatePurchases(boolean showProgress, boolean preferVerificationError, SyncTrigger trigger) {
        AnalyticsManager.getInstance().submitPurchaseReceipt(showProgress, preferVerificationError, trigger);
    }
}
