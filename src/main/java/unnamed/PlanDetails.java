package unnamed;

/**
 * The plan details a purchase sheet (PurchaseBottomSheet2, PurchaseFragment) holds in its
 * planDetails field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PlanDetails {
}
