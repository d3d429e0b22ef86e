package unnamed;

/**
 * The name the marketplace screen's sync listener implements: a {@link MarketplaceSyncCallback}.
 */
public interface SyncResultListener extends MarketplaceSyncCallback {
}
