package unnamed;

/**
 * The plan source the purchase sheet base (PurchaseFragmentD) holds in its planSource field and
 * clears on release. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PlanDataSource {
}
