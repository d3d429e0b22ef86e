package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public final class DownloadConnection implements Cloneable {

    public URLConnection connection;

    /**
     * The clone is a new, unconnected instance; the connection is not copied.
     */
    @Override
    public final Object clone() {
        return new DownloadConnection();
    }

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

    public final int getResponseCode() throws IOException {
        URLConnection uRLConnection = this.connection;
        if (uRLConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) uRLConnection).getResponseCode();
        }
        // Non-HTTP connections report 0, which matches no HTTP status.
        return 0;
    }
}
