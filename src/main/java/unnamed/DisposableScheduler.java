/*
 * A worker that hands tasks to a ThreadPool while tracking each one in a disposable container, so
 * one dispose call reaches everything it scheduled. Immediate and delayed tasks go into separate
 * containers, and both are held by a composite. After dispose, new immediate work gets the empty
 * disposable and delayed work is dropped.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DisposableScheduler extends SchedulerWorker {
    public final ThreadPool scheduler;
    public final DisposableContainer compositeTasks;
    public final DisposableContainer timedTasks;
    public final DisposableContainer immediateTasks;
    public volatile boolean disposed;

    public DisposableScheduler(ThreadPool scheduler) {
        this.scheduler = scheduler;

        this.timedTasks = new DisposableContainer(1);
        this.immediateTasks = new DisposableContainer(0);
        this.compositeTasks = new DisposableContainer(1);

        // Registering both children in the composite is what lets dispose cancel tasks of either
        // kind.
        this.compositeTasks.add(this.timedTasks);
        this.compositeTasks.add(this.immediateTasks);
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.compositeTasks.dispose();
        }
    }

    @Override
    public final Disposable schedule(Runnable work, TimeUnit unit) {
        // The caller's unit is overwritten, so immediate work always reaches the pool with
        // NANOSECONDS.
        unit = TimeUnit.NANOSECONDS;
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return this.scheduler.scheduleDisposable(work, unit, this.immediateTasks);
    }

    @Override
    public final void scheduleDelayed(ScheduledRunnable runner) {
        if (!this.disposed) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            this.scheduler.scheduleDisposable(runner, unit, this.timedTasks);
        }
    }
}
