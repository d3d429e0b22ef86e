package unnamed;

/**
 * Body of the marketplace purchase sync: the comma-separated template ids still to sync, in
 * "marketplace_template_id" as in {@link MarketplaceTemplate}.
 */
public class MarketplaceSyncRequest extends MarketplaceTemplate {
}
