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

    public final int getResponseCode() throws IOException {
        URLConnection uRLConnection = this.connection;
        if (uRLConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) uRLConnection).getResponseCode();
        }
        // Non-HTTP connections report 0, which matches no HTTP status.
        return 0;
    }

    /*
     * The downloader's own requests: the request's dirPath is the address it downloads (the
     * first part of its key), startTime the bytes already saved. urlConnection is the same
     * connection, under the name the download runnable reads.
     */
    public URLConnection urlConnection;

    /**
     * Opens the request's address with the downloader's timeouts and user agent, asking for the
     * bytes after those already saved.
     */
    public final void connect(DownloadRequest request) throws IOException {
        DownloadConfig config = DownloadConfig.instance;
        URLConnection opened = new URL(request.dirPath).openConnection();
        this.connection = opened;
        this.urlConnection = opened;
        opened.setReadTimeout(config.readTimeout);
        opened.setConnectTimeout(config.connectTimeout);
        opened.addRequestProperty("Range", "bytes=" + request.startTime + "-");
        if (config.userAgent != null) {
            opened.addRequestProperty("User-Agent", config.userAgent);
        }
        opened.connect();
    }

    /** Connects for the request, as connect. */
    public final void startRequest(DownloadRequest request) throws IOException {
        connect(request);
    }

    /** Closes the connection when it is an HTTP one; other connections hold nothing to close. */
    public final void close() {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}
