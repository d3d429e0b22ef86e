/*
 * Runs queued tasks on a base worker while at most parallelism of its own workers run at once.
 * Dispatch queues each task and starts a worker only when the running count is below the limit. A
 * worker keeps taking tasks until the queue is empty. Delayed events go to the base when it is a
 * CoroutineDispatcher2, and to the main dispatcher otherwise.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;

public final class LimitedDispatcher extends BaseWorker implements CoroutineDispatcher2 {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater;
    /**
     * Counts workers started and not yet finished, and is changed only through
     * runningWorkersUpdater.
     */
    private volatile int runningWorkers$volatile = 0;
    public final CoroutineDispatcher2 delayedDispatcher;
    public final BaseWorker baseDispatcher;
    public final int parallelism;
    public final Object lock;
    public final LockFreeTaskQueue queue;

    static {
        runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    }

    public LimitedDispatcher(BaseWorker baseDispatcher, int parallelism) {
        CoroutineDispatcher2 delayedDispatcher;
        if (baseDispatcher instanceof CoroutineDispatcher2) {
            delayedDispatcher = (CoroutineDispatcher2) baseDispatcher;
        } else {
            delayedDispatcher = null;
        }
        this.delayedDispatcher = delayedDispatcher == null ? DispatcherHolder.mainDispatcher : delayedDispatcher;
        this.baseDispatcher = baseDispatcher;
        this.parallelism = parallelism;
        this.queue = new LockFreeTaskQueue();
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.queue.addLast(block);
        AtomicIntegerFieldUpdater updater = runningWorkersUpdater;
        // The unlocked check lets a full dispatcher skip the lock. It is repeated under the lock
        // before the count rises, so two callers cannot both take the last slot.
        if (updater.get(this) >= this.parallelism) {
            return;
        }
        synchronized (this.lock) {
            if (updater.get(this) >= this.parallelism) {
                return;
            }
            updater.incrementAndGet(this);
        }
        // The task handed over may be an earlier queued one rather than block. If takeTask finds
        // nothing, it has already lowered the count again.
        Runnable task = takeTask();
        if (task != null) {
            baseDispatcher.dispatch(this, new MultiTaskRunnable(13, this, task));
        }
    }

    public final Runnable takeTask() {
        while (true) {
            Runnable task = (Runnable) this.queue.removeFirstOrNull();
            if (task != null) {
                return task;
            }
            // The count is lowered and the queue rechecked under the lock. A task added after the
            // empty poll is therefore still seen: the count rises again and the loop retries.
            synchronized (this.lock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (queue.getSize() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final void onEvent(long arg0, Continuation5 arg1) {
        this.delayedDispatcher.onEvent(arg0, arg1);
    }

    @Override
    public final String toString() {
        return AppUtils3.appendCharToString(new StringBuilder().append(this.baseDispatcher).append(".limitedParallelism("), this.parallelism, ')');
    }
}
