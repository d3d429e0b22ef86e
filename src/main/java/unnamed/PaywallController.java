package unnamed;

/**
 * The controller a purchase sheet holds in its paywallController field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PaywallController {
}
