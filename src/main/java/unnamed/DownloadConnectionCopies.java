package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * DownloadConnection.connect as the file downloader library has it (its request type with the
 * address, timeouts, saved bytes and user agent, and its shared settings holder), moved here
 * unchanged; this file stays on left-out.txt. Neither type exists in the tree, and every caller
 * connects through connect(DownloadRequest), which does the same with the app's request and
 * DownloadConfig.
 */
public final class DownloadConnectionCopies {
    public URLConnection connection;

    public final void connect(FontRequest fontRequest) throws IOException {
        URLConnection openConnection = new URL(fontRequest.url).openConnection();
        this.connection = openConnection;
        openConnection.setReadTimeout(fontRequest.readTimeout);
        this.connection.setConnectTimeout(fontRequest.connectTimeout);
        Locale locale = Locale.ENGLISH;
        // An open-ended Range resumes the download after the bytes already saved. For example, 500
        // saved bytes gives "bytes=500-".
        String range = "bytes=" + fontRequest.downloadedBytes + "-";
        this.connection.addRequestProperty("Range", range);
        URLConnection connection = this.connection;
        if (fontRequest.userAgent == null) {
            // Lazily resolve the shared default user agent
            DownloaderConfig config = DownloaderConfig.instance;
            if ((String) config.userAgent == null) {
                // Double-checked so the default user agent is set only once under concurrent
                // downloads.
                synchronized (DownloaderConfig.class) {
                    if ((String) config.userAgent == null) {
                        config.userAgent = "PRDownloader";
                    }
                }
            }
            fontRequest.userAgent = (String) config.userAgent;
        }
        connection.addRequestProperty("User-Agent", fontRequest.userAgent);
        this.connection.connect();
    }
}
