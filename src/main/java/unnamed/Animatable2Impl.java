package unnamed;

import android.app.Activity;

/**
 * The window style a tablet screen applies when it starts (the pre-trial screen calls it from
 * onStart on tablets, as the notification and intro screens do through ContinuationUtils).
 */
public final class Animatable2Impl {
    private Animatable2Impl() {
    }

    /** Lets the activity's window draw edge to edge, as ContinuationUtils.applyWindowStyle. */
    public static void bindActivity(Activity activity) {
        ContinuationUtils.applyWindowStyle(activity);
    }
}
