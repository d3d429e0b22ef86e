package unnamed;

/**
 * Told when the marketplace purchase sync ({@link PendingSyncUploader#syncPendingItems}) ends:
 * with the server's answer, or with null when no request was made or it failed.
 */
public interface MarketplaceSyncCallback {
    void onSyncComplete(MarketplaceSyncResponse response);
}
