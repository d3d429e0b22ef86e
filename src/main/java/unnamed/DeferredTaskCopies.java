package unnamed;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

/**
 * The Facebook SDK's activity-lifecycle tracker steps R8 merged into DeferredTask (kinds 0 and 1
 * with their constructor), moved here unchanged: they call the tracker's private lambdas, which the
 * served SDK keeps private. No app code constructs these kinds. This file stays on left-out.txt.
 */
final class DeferredTaskCopies {
  static final class DeferredTask implements Runnable {
    public final int kind;
    public final long duration;
    public final Object payload;

    /**
     * For kinds 0 and 1 only. With any other kind, run would cast the String payload to View and
     * fail.
     */
    public DeferredTask(int kind, String action, long interval) {
        this.kind = kind;
        this.duration = interval;
        this.payload = action;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                String actionName = (String) this.payload;
                ActivityLifecycleTracker.f(this.duration, actionName);
                return;
            }
            case 1: {
                String actionName = (String) this.payload;
                ActivityLifecycleTracker.d(this.duration, actionName);
                return;
            }

            default:
                return;
        }
    }
  }
}
