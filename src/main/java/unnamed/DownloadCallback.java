package unnamed;

/**
 * Marks a listener of download progress and results.
 */
public interface DownloadCallback {
    /** Progress of the download (the downloader's progress callback); ignored unless overridden. */
    default void onDownloadProgress(com.google.android.exoplayer2.offline.DownloadProgress progress) {
    }
}
