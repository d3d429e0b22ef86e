package unnamed;

/**
 * Entry to the download manager's shared executors. They live on ExecutorHolder's instance,
 * where the running downloads read them; the first call sets them up.
 */
public final class DownloaderCore {
    private DownloaderCore() {
    }

    public static synchronized ExecutorHolder getInstance() {
        ExecutorHolder holder = ExecutorHolder.getInstance();
        if (holder.executorSupplier == null) {
            holder.executorSupplier = new DownloadExecutors();
        }
        return holder;
    }
}
