package unnamed;

/**
 * The session a purchase sheet holds in its paywallSession field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PaywallSession {
}
