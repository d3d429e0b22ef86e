package unnamed;

/**
 * The data source a purchase sheet holds in its paywallDataSource field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PaywallDataSource {
}
