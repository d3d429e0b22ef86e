package unnamed;

/**
 * The server-verified purchase details (AppPreferences.getPurchaseVerifiedDetails) as the purchase
 * sheet (PurchaseFragmentD) parses them; the same record as {@link SubscriptionInfo}, which the
 * twin sheets parse at the same step.
 */
public class VerifiedPurchase extends SubscriptionInfo {
}
