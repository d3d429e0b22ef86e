package unnamed;

/**
 * The server-side purchase verification as the purchase sheet (PurchaseFragmentD) names it: the
 * same switch and sender the twin sheets use at the same step (AnalyticsManager.hasSignedIn, and
 * AnalyticsManager's receipt submission through verify).
 */
public abstract class PurchaseVerifier {

    private PurchaseVerifier() {
    }

    /** Whether purchases are verified with the server (AnalyticsManager.hasSignedIn). */
    public static boolean isEnabled() {
        return AnalyticsManager.hasSignedIn();
    }

    public static AnalyticsManager getInstance() {
        return AnalyticsManager.getInstance();
    }
}
