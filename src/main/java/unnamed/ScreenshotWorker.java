/*
 * Runs one background thread, started by its own constructor, that waits on lock and then executes
 * whichever of queuedAction and queuedJob is set, the action first. Work is handed over through
 * those public fields, and a waiting thread wakes only when some caller notifies lock. idle reads
 * false while the thread waits and true while it handles work.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenshotWorker extends Thread {
    public DelegatingHandler queuedAction;
    public SessionIdHolder queuedJob;
    public final AtomicBoolean idle = new AtomicBoolean();
    public final Object lock = new Object();

    public ScreenshotWorker() {
        super("ScreenshotConstructor");
        start();
    }

    // Sleeps until work is queued, then runs and clears the queued actions.
    @Override
    public final void run() {
        // The loop has no exit condition. A Throwable raised while waiting, including
        // InterruptedException, is caught rather than ending the thread.
        while (true) {
            synchronized (this.lock) {
                // Waits only when nothing is queued, so work set before the thread reaches this
                // check runs without needing a notify.
                if (this.queuedAction == null && this.queuedJob == null) {
                    this.idle.set(false);
                    try {
                        this.lock.wait();
                        Outcome.constructor_impl(UnitValue.INSTANCE);
                    } catch (Throwable th) {
                        Outcome.constructor_impl(ResultUtils.failure(th));
                    }
                }
                this.idle.set(true);
            }
            DelegatingHandler action = this.queuedAction;
            if (action != null) {
                ((ClearResourcesAction) action.callback).invoke();
            }
            this.queuedAction = null;
            SessionIdHolder job = this.queuedJob;
            if (job != null) {
                ((ExecuteRequestAction) job.action).invoke();
            }
            this.queuedJob = null;
        }
    }
}
