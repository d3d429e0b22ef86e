package unnamed;

/**
 * The subscription details the paywall sheet holds in its subscriptionDetails field. Nothing
 * in the code builds one or reads more from it, so it has no members.
 */
public abstract class SubscriptionDetails {
}
