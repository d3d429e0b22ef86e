package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A task handed to an executor: it runs its runnable (subclasses run their own work), keeps the
 * Future the executor returned so disposing of the task cancels it, and may belong to a container
 * of tasks disposed of together. Coroutine tasks built on it carry the time they were submitted
 * and whether they may block.
 */
public class ScheduledTask implements Runnable, Callable, Disposable {
    public long submissionTime;
    public boolean blocking;
    public final Runnable runnable;
    public final TaskContainer container;
    public volatile Future future;
    public volatile boolean disposed;

    public ScheduledTask(long submissionTime, boolean blocking) {
        this(null, null);
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }

    public ScheduledTask(Runnable runnable) {
        this(runnable, null);
    }

    public ScheduledTask(Runnable runnable, TaskContainer container) {
        this.runnable = runnable;
        this.container = container;
    }

    @Override
    public void run() {
        if (!this.disposed && this.runnable != null) {
            this.runnable.run();
        }
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    /** Keeps the executor's future; cancels it at once when the task was already disposed of. */
    public final void setFuture(Future future) {
        this.future = future;
        if (this.disposed) {
            future.cancel(true);
        }
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        Future f = this.future;
        if (f != null) {
            f.cancel(true);
        }
    }
}
