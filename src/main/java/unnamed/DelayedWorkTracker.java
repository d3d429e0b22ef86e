/*
 * Holds two collaborators passed in by its creator and a map of pending runnables. It declares no
 * methods, so other code must read and fill these public fields directly.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        vv.l("DelayedWorkTracker");
    }

    public final n21 workScheduler;
    public final i20 runnableScheduler;
    /**
     * Created empty in the constructor and never filled here.
     */
    public final HashMap pendingRunnables;

    public DelayedWorkTracker(n21 workScheduler, i20 runnableScheduler) {
        this.workScheduler = workScheduler;
        this.runnableScheduler = runnableScheduler;
        pendingRunnables = new HashMap();
    }
}
