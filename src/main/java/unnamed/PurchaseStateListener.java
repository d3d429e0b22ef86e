package unnamed;

/**
 * Marks the purchase sheets that follow the purchase state.
 */
public interface PurchaseStateListener {
}
