package unnamed;

/**
 * The tracker the purchase sheet base (PurchaseFragmentD) creates for its purchaseTracker field.
 * Nothing in the code reads from it, so it has no members.
 */
public final class PurchaseTracker {
}
