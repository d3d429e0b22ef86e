/*
 * Keeps one shared lifecycle owner whose LifecycleRegistry follows resumed activities.
 * activityResumed counts resumes and acts only when the count becomes 1. On the very first resume
 * it moves the registry to ON_RESUME. On later ones it cancels stopRunnable on handler instead.
 */
package unnamed;

import android.os.Handler;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class AppLifecycleOwner implements LifecycleOwner {

    public static final AppLifecycleOwner instance = new AppLifecycleOwner();

    public int startedCounter;
    public int resumedCounter;
    public Handler handler;
    public boolean isFirstResume = true;
    public boolean isStopPending = true;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    /**
     * Cancelled in activityResumed whenever the resumed count reaches 1 after the first resume.
     */
    public final DispatchRunnable2 stopRunnable = new DispatchRunnable2(this, 26);
    public final InsetsController activityListener = new InsetsController(this);

    public final void activityResumed() {
        resumedCounter++;

        // Only the step from zero to one resumed activity acts; in this class the counter is only
        // ever incremented.
        if (resumedCounter == 1) {
            if (isFirstResume) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                isFirstResume = false;
            } else {
                // handler is expected to be set before any resume after the first; checkNotNull
                // guards that.
                Handler handler = this.handler;
                Preconditions.checkNotNull(handler);
                handler.removeCallbacks(stopRunnable);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}
