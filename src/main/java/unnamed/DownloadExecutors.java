package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The download manager's executors: downloads run on a small pool that takes the waiting request
 * of the highest priority first (then the one enqueued first), cleanup work runs on one
 * background thread, and start and failure notices go to the main thread (the inherited
 * callbackExecutor, also named mainThreadExecutor here).
 */
public final class DownloadExecutors extends ExecutorSupplier {
    /** Downloads at once: twice the processors plus one, as pools for I/O-bound work usually take. */
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public final ThreadPoolExecutor downloadExecutor;
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public final Executor mainThreadExecutor = callbackExecutor;

    public DownloadExecutors() {
        this.downloadExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>()) {
            /** Wraps each submitted download so the queue can order it (see DownloadFuture). */
            @Override
            protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
                return new DownloadFuture<>((DownloadRunnable) runnable, value);
            }

            @Override
            protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
                throw new UnsupportedOperationException("downloads are submitted as DownloadRunnable");
            }
        };
    }
}
