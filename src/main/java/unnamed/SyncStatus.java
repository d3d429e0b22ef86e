package unnamed;

/**
 * Reordering these constants changes their ordinal() and compareTo results.
 */
public enum SyncStatus {
    DEFAULT,
    UPLOAD,
    SYNCED,
    /** A bought marketplace template not yet reported to the server, or whose report failed. */
    PENDING_SYNC,
    SYNC_FAILED
}
