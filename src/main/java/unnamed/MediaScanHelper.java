package unnamed;

/**
 * The log tag that the media-scan callbacks (MediaScanListener) read when a saved file has been
 * scanned into the gallery.
 */
public final class MediaScanHelper {
    public static final String TAG = "MediaScanHelper";

    private MediaScanHelper() {
    }
}
