package unnamed;

/**
 * The state object each paywall creates for its paywallState field. Nothing in the code reads from it, so it has no members.
 */
public final class PaywallState {
}
