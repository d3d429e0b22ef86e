package unnamed;

/**
 * Screens told of billing events: an error with its code, message and source, a restore the
 * user cancelled, and the purchase type to show.
 */
public interface BillingCallback {
    default void onBillingError(int code, String message, int source, SyncTrigger trigger) {
    }

    default void onRestoreCancelled(String message) {
    }

    default void onPurchaseTypeReady(SyncTrigger purchaseType) {
    }

    default void showError(String message) {
    }
}
