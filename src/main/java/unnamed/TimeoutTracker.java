/*
 * Tracks per-work timers and pending tasks, both keyed by WorkGenerationalId and guarded by one
 * lock. cancel drops the timer and, only when one existed, its pending task. Loading the class
 * builds the WorkTimer log tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class TimeoutTracker {
    public final ResultCallback6 listener;
    public final HashMap timers = new HashMap();
    public final HashMap pendingTasks = new HashMap();
    public final Object lock = new Object();

    static {
        Registry.tagWithPrefix("WorkTimer");
    }

    public TimeoutTracker(ResultCallback6 listener) {
        this.listener = listener;
    }

    public final void cancel(androidx.work.impl.model.WorkGenerationalId id) {
        // Both maps change under the same lock, so no caller sees a timer removed while its task
        // remains.
        synchronized (this.lock) {
            TimeoutTask removed = (TimeoutTask) this.timers.remove(id);
            // An unknown id leaves pendingTasks untouched.
            if (removed != null) {
                Registry registry = Registry.getInstance();
                Objects.toString(id);
                registry.getClass();
                this.pendingTasks.remove(id);
            }
        }
    }
}
