package unnamed;

/**
 * The listener the purchase sheet base (PurchaseFragmentD) holds in its purchaseCompleteListener
 * field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PurchaseCompleteListener {
}
