/*
 * Scan-completion callback whose type, set at construction, picks one of four branches; any value
 * other than 0, 1 or 2 takes the last branch. Every branch reads MediaScanHelper.TAG into a local
 * and returns.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        switch (this.type) {
            case 0:
                {
                    String tag = MediaScanHelper.TAG;
                    return;
                }
            case 1:
                {
                    String tag = MediaScanHelper.TAG;
                    return;
                }
            case 2:
                {
                    String tag = MediaScanHelper.TAG;
                    return;
                }
            default:
                {
                    String tag = MediaScanHelper.TAG;
                    return;
                }
        }
    }

    public MediaScanListener(int type) {
        this.type = type;
    }
}
