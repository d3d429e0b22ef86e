package unnamed;

/**
 * Marks a listener of download progress and results.
 */
public interface DownloadCallback {
}
