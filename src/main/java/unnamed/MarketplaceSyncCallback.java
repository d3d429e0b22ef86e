package unnamed;

/**
 * Told when the marketplace purchase sync ({@link PendingSyncUploader#syncPendingItems}) ends:
 * with the server's answer, or with null when no request was made or it failed.
 */
public interface MarketplaceSyncCallback {
    void onSyncComplete(MarketplaceSyncResponse response);

    /** The answer's ids, for callbacks that read them under this name; nothing by default. */
    default void onResult(IdsListResponse response) {
    }

    /** The sync's answer under the name the request's response listener (ForwardingCallback mode 13) calls. */
    default void onComplete(MarketplaceSyncResponse response) {
        onSyncComplete(response);
    }
}
