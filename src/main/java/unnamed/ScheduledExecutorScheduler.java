/*
 * Runs tasks on its own single-thread scheduled executor, wrapping each in a ScheduledTask that an
 * optional container can track. Once dispose has run, schedule returns a no-op disposable instead
 * of a task. scheduleActual adds the task to the container before submitting it, and takes it out
 * again if the executor rejects it. dispose shuts the executor down at most once per instance.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutorScheduler extends SchedulerWorker {
    public volatile boolean disposed;

    public final ScheduledExecutorService executor;

    public ScheduledExecutorScheduler(ThreadFactory threadFactory) {
        boolean purgeEnabled = ExecutorPools.purgeEnabled;
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        // When purging is enabled, the executor is recorded in the shared ExecutorPools map, keyed
        // by itself.
        if (ExecutorPools.purgeEnabled && (newScheduledThreadPool instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) newScheduledThreadPool;
            ExecutorPools.scheduledExecutors.put(scheduledThreadPoolExecutor, newScheduledThreadPool);
        }
        this.executor = newScheduledThreadPool;
    }

    @Override
    public final Disposable schedule(Runnable runnable, TimeUnit timeUnit) {
        if (this.disposed) {
            return NoOpDisposable.INSTANCE;
        }
        return scheduleActual(runnable, timeUnit, null);
    }

    @Override
    public final void scheduleTask(WorkerTask task) {
        schedule(task, null);
    }

    public final ScheduledTask scheduleActual(Runnable runnable, TimeUnit timeUnit, TaskContainer container) {
        ExecutorService scheduledExecutorService = this.executor;
        ScheduledTask scheduledTask = new ScheduledTask(runnable, container);
        // If the container refuses the task (add returns false), the task is returned without
        // being submitted, so it never runs.
        if (container != null && !container.add(scheduledTask)) {
            return scheduledTask;
        }
        try {
            scheduledTask.setFuture(scheduledExecutorService.submit((Callable) scheduledTask));
            return scheduledTask;
        } catch (RejectedExecutionException e) {
            if (container != null) {
                container.delete(scheduledTask);
            }
            GsonProvider.reportOnError(e);
            return scheduledTask;
        }
    }

    @Override
    public final void dispose() {
        // A second call finds the flag set and does nothing. The first call interrupts running
        // work through shutdownNow.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }
    }
}
