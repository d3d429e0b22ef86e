package unnamed;

import android.app.Activity;

/**
 * The screen a {@link DeferredBundleTask} works for: the exit-reason callbacks finish its activity
 * when it is the intro screen. A fragment answers {@link #getActivity} with its own.
 */
public interface BundleTaskHost {
    Activity getActivity();
}
