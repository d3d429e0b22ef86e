package unnamed;

import java.util.concurrent.FutureTask;

/**
 * A download waiting in or running on the download pool. Waiting downloads are ordered by their
 * request's priority (IMMEDIATE first), then by serial number, so that of two requests of one
 * priority the one enqueued first starts first.
 */
public final class DownloadFuture<T> extends FutureTask<T> implements Comparable<DownloadFuture<?>> {
    public final DownloadRunnable runnable;

    public DownloadFuture(DownloadRunnable runnable, T value) {
        super(runnable, value);
        this.runnable = runnable;
    }

    @Override
    public int compareTo(DownloadFuture<?> other) {
        LoadPriority mine = orDefault(runnable.source);
        LoadPriority theirs = orDefault(other.runnable.source);
        if (mine == theirs) {
            return runnable.priority - other.runnable.priority;
        }
        return theirs.ordinal() - mine.ordinal();
    }

    /** A request without a priority counts as MEDIUM, the one the request builder gives. */
    private static LoadPriority orDefault(LoadPriority priority) {
        return priority == null ? LoadPriority.MEDIUM : priority;
    }
}
