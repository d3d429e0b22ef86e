package unnamed;

/**
 * The marketplace paywall config under the name PurchaseBottomSheet2 reads it by: getPaywallJson
 * is RemoteConfigManager's marketplace paywall config, as the twin sheet reads it at the same step.
 */
public final class MarketplaceConfig {
    private static MarketplaceConfig instance;

    private MarketplaceConfig() {
    }

    public static MarketplaceConfig getInstance() {
        if (instance == null) {
            instance = new MarketplaceConfig();
        }
        return instance;
    }

    public String getPaywallJson() {
        return RemoteConfigManager.getInstance().getMarketplacePaywallConfig();
    }
}
