package unnamed;

import java.util.List;

/**
 * Paywall screens told how sign-in and product loading go: progress shown and hidden, sign-in
 * started, products loaded or failed, and the purchase flow's result. Each screen overrides the
 * steps it shows; the rest are ignored.
 */
public interface BillingListener {
    default void showProgress() {
    }

    default void onHideProgress() {
    }

    default void onSignInStarted() {
    }

    default void onFinish() {
    }

    default void onResult(SyncTrigger trigger) {
    }

    default void onProductsLoaded(List products, SyncTrigger trigger) {
    }

    default void onProductsError(String message, SyncTrigger trigger) {
    }
}
