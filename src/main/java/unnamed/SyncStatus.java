package unnamed;

/**
 * Reordering these constants changes their ordinal() and compareTo results.
 */
public enum SyncStatus {
    DEFAULT,
    UPLOAD,
    SYNCED
}
