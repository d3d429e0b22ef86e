/*
 * Detects when the app comes back to the foreground, using activity pause and resume callbacks. A
 * pause posts a task on the main-thread handler to run 500 ms later. A resume before then removes
 * that task, so a quick switch between activities does not count as leaving. When a resume finds
 * isStarted false, it resets the shared start time and calls the client's
 * lifecycleHandler.onAppForegrounded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every tracker shares it. The constructor fills it only while it is still null,
     * and a foregrounding resume overwrites it with the current wall-clock milliseconds.
     */
    public static Double startTime;

    public final AnalyticsClient client;

    public final ClientConfig config;

    public ActionRunnable6 pendingRunnable;

    public boolean isStarted = false;

    public boolean isPaused = true;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public AppLifecycleTracker(AnalyticsClient client, ClientConfig config) {
        this.client = client;
        this.config = config;
        if (startTime == null) {
            startTime = Double.valueOf((double) System.currentTimeMillis());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.isPaused = true;
        ActionRunnable6 runnable = this.pendingRunnable;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Any earlier pending task is removed first, so at most one delayed task is queued. For
        // example, two pauses 200 ms apart leave one task, due 500 ms after the second pause.
        ActionRunnable6 newRunnable = new ActionRunnable6(this, 17);
        this.pendingRunnable = newRunnable;
        handler.postDelayed(newRunnable, 500);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        new WeakReference(activity);
        this.isPaused = false;
        // The old flag is read before it is set to true, so only the resume that flips it from
        // false to true takes the foreground path.
        boolean wasStarted = this.isStarted;
        this.isStarted = true;
        ActionRunnable6 runnable = this.pendingRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        if (!wasStarted) {
            startTime = Double.valueOf((double) System.currentTimeMillis());
            this.client.lifecycleHandler.onAppForegrounded();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
