package unnamed;

/**
 * The purchase store the purchase screens hold in their purchaseRepository field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PurchaseRepository {
}
