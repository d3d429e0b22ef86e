package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs background work one task at a time, in order, on a daemon thread (INSTANCE); the
 * download manager also keeps its executor supplier here once it has set one up.
 */
public final class ExecutorHolder implements Executor {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder(Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ExecutorHolder");
        thread.setDaemon(true);
        return thread;
    }));

    private final Executor executor;
    /** The download manager's ExecutorSupplier; null until it is set. */
    public Object executorSupplier;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** The download executors set up by DownloaderCore, under the name the cancel step reads. */
    public Object getExecutors() {
        return this.executorSupplier;
    }
}
