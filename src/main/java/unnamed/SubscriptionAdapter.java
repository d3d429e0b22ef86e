package unnamed;

/**
 * The subscription list adapter PurchaseFragment holds in its subscriptionAdapter field. Nothing
 * in the code builds one or reads more from it, so it has no members.
 */
public abstract class SubscriptionAdapter {
}
