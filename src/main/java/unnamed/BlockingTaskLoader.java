/*
 * Loads a ConfigContainer through a cached Task run on the given executor and lets callers wait for it
 * synchronously. ensureTask reuses the cached task unless none exists or the last one ended
 * unsuccessfully, in which case it starts a new load. getBlocking returns a successful cached
 * result at once, otherwise waits through awaitTask and returns null on failure, interruption or
 * timeout. writeAsync runs a write, then on success chains a follow-up task on the same executor.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BlockingTaskLoader {

    public static final HashMap instances = new HashMap();
    public static final SwitchingExecutor blockingExecutor = new SwitchingExecutor(1);

    public final Executor executor;
    public final EntrySource sourceProvider;
    public Task cachedTask;

    public BlockingTaskLoader(Executor executor, EntrySource sourceProvider) {
        this.executor = executor;
        this.sourceProvider = sourceProvider;
        this.cachedTask = null;
    }

    public static Object awaitTask(Task task)
            throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit unit = TimeUnit.SECONDS;
        LockHolder latch = new LockHolder(12);
        SwitchingExecutor exec = blockingExecutor;
        task.addOnSuccessListener(exec, latch);
        task.addOnFailureListener(exec, latch);
        task.addOnCanceledListener(exec, latch);
        // Success, failure and cancellation all report to the same latch holder. If the latch is
        // not released within 5 seconds a TimeoutException is thrown, and any unsuccessful outcome
        // is wrapped in ExecutionException.
        if (!((CountDownLatch) latch.latch).await(5L, unit)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public final synchronized Task ensureTask() {
        Task current = this.cachedTask;
        // A task that is still running is reused rather than restarted, so concurrent callers
        // share one load.
        if (current == null
                || (current.isComplete() && !this.cachedTask.isSuccessful())) {
            Executor exec = this.executor;
            EntrySource provider = this.sourceProvider;
            this.cachedTask = Tasks.call(exec, new SourceCallable(provider, 0));
        }
        return this.cachedTask;
    }

    public final ConfigContainer getBlocking() {
        synchronized (this) {
            Task current = this.cachedTask;
            if (current != null && current.isSuccessful()) {
                return (ConfigContainer) this.cachedTask.getResult();
            }
        }
        // The wait happens outside the lock, so other callers are not blocked while the task runs.
        try {
            Task task = ensureTask();
            TimeUnit unit = TimeUnit.SECONDS;
            return (ConfigContainer) awaitTask(task);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return null;
        }
    }

    public final Task writeAsync(ConfigContainer entry) {
        Task writeTask = Tasks.call(this.executor, new EntryWriteCallable(0, this, entry));
        return writeTask.onSuccessTask(this.executor, new UpstreamDiscardedEventCopies(9, this, entry));
    }
}
