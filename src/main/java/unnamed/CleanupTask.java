package unnamed;

import java.io.File;

/**
 * The background step of cancelling a download (ImageUtils.cancelDownload): the partial file the
 * download was writing is deleted, so a new download of the same file starts afresh. The
 * download's id names the cancelled request; the in-app downloader keeps no other record of it.
 */
public final class CleanupTask implements Runnable {
    public final int downloadId;
    public final String tempPath;

    public CleanupTask(int downloadId, String tempPath) {
        this.downloadId = downloadId;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        File file = new File(this.tempPath);
        if (file.exists()) {
            file.delete();
        }
    }
}
