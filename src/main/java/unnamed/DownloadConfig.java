package unnamed;

/**
 * The file downloader's shared settings, set once when the downloader starts: read and connect
 * timeouts in milliseconds (0 until set), the user agent, the connection every download copies,
 * and the store that keeps partial downloads (dbManager).
 */
public final class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();

    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public DownloadConnection connection;
    public Object dbManager;

    private DownloadConfig() {
    }

    /** The store that keeps partial downloads. */
    public Object getStartupManager() {
        return dbManager;
    }

    /**
     * A new, unconnected connection for one download, copied from the shared one; a plain one
     * when the downloader has not set any.
     */
    public DownloadConnection createConnection() {
        if (connection == null) {
            synchronized (DownloadConfig.class) {
                if (connection == null) {
                    connection = new DownloadConnection();
                }
            }
        }
        return (DownloadConnection) connection.clone();
    }
}
