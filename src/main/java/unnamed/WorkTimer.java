/*
 * Keeps timer and listener maps keyed by WorkGenerationalId and stores the scheduler it is built
 * with.
 */
package unnamed;

import androidx.work.impl.utils.WorkTimer.WorkTimerRunnable;

import java.util.HashMap;
import java.util.Objects;

public final class WorkTimer {
    public final HashMap timers = new HashMap();
    public final HashMap listeners = new HashMap();
    public final Object lock = new Object();
    public final ActionCallback2 scheduler;

    static {
        androidx.work.Logger.tagWithPrefix("WorkTimer");
    }

    public WorkTimer(ActionCallback2 scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Under the lock, removes the work's timer and drops its listener only if a timer was present,
     * so both maps change together.
     */
    public final void stopTimer(WorkGenerationalId workGenerationalId) {
        synchronized (this.lock) {
            if (((WorkTimerRunnable) this.timers.remove(workGenerationalId)) != null) {
                androidx.work.Logger logger3 = androidx.work.Logger.get();
                Objects.toString(workGenerationalId);
                logger3.getClass();
                this.listeners.remove(workGenerationalId);
            }
        }
    }
}
