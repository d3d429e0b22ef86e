/*
 * Runs scheduled work on one dedicated thread whose executor is held in an AtomicReference. The
 * static setup builds the shared thread factory and an executor that is shut down at once. Each
 * instance creates its own one-thread pool, registers it for purging when that is enabled, and
 * hands it to workers and direct tasks.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends CoreConfig {
    public static final ScheduledExecutorService shutdownExecutor;
    public static final SchedulerThreadFactory threadFactory;
    public final AtomicReference executorRef = new AtomicReference();

    static {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(0);
        shutdownExecutor = newScheduledThreadPool;
        newScheduledThreadPool.shutdown();
        // Thread priority comes from the rx2.single-priority system property, default 5, clamped
        // to 1..10; a value of 20 gives 10 and 0 gives 1.
        SchedulerThreadFactory factory = new SchedulerThreadFactory("RxSingleScheduler",
                Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
        threadFactory = factory;
    }

    public SingleScheduler() {
        boolean purgeEnabled = SchedulerPoolRegistry.purgeEnabled;
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, threadFactory);
        if (SchedulerPoolRegistry.purgeEnabled && (executor instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)
                    executor;
            SchedulerPoolRegistry.pools.put(scheduledThreadPoolExecutor, executor);
        }
        this.executorRef.lazySet(executor);
    }

    @Override
    public final SchedulerWorker createWorker() {
        return new SingleWorker((ScheduledExecutorService) this.executorRef.get());
    }

    @Override
    public final Disposable scheduleDirect(MultiTaskRunnable multiTaskRunnable) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        AtomicReference atomicReference = this.executorRef;
        ScheduledTask task = new ScheduledTask(multiTaskRunnable);
        try {
            task.setFuture(((ScheduledExecutorService) atomicReference.get()).submit(task));
            return task;
        } catch (RejectedExecutionException e) {
            GsonProvider.reportError(e);
            return NoOpDisposable.INSTANCE;
        }
    }
}
