package unnamed;

/**
 * The purchase flow the reminder sheet's recurring options start: the app's pro-screen opener,
 * ProManager, under the name that caller uses.
 */
public final class PurchaseFlow {
    private PurchaseFlow() {
    }

    public static ProManager getInstance() {
        return ProManager.getInstance();
    }
}
