package unnamed;

/**
 * The subscription helper a purchase sheet holds in its subscriptionHelper field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class SubscriptionHelper {
}
