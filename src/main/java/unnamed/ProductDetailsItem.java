package unnamed;

/**
 * The product item the purchase sheet base (PurchaseFragmentD) holds in its productDetailsItem
 * field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class ProductDetailsItem {
}
