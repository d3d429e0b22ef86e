package unnamed;

import android.app.Activity;
import android.util.Log;

import kotlin.Lazy;

/**
 * Follows the app's activities for session replay: counts created and started activities, tells
 * the sink (LifecycleTrackerCopies) when the app goes to the foreground (first start) or background (last stop), and
 * hands FragmentActivity hosts the fragment observer held in callbacks. ActivityLifecycleDispatcher
 * (mode 0) updates the counts; LifecycleDispatcher2 reports each activity event through dispatch.
 */
public final class LifecycleTracker {
    /** The class activity events are reported under. */
    public static final Class tracker = LifecycleTracker.class;
    /** Activities of this class get the fragment observer; null when androidx.fragment is absent. */
    public static final Class fragmentClass = findClass("androidx.fragment.app.FragmentActivity");

    public int createdCount;
    public int startedCount;
    /** Creates the FragmentObserver on first use. */
    public Lazy callbacks;

    private static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** Reports one lifecycle event of an activity. */
    public static void dispatch(Activity activity, LifecycleState state) {
        Log.d(tracker.getSimpleName(), activity.getClass().getName() + " " + state);
    }
}
