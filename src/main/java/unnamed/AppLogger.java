package unnamed;

import android.util.Log;

/**
 * The app's log calls (tag first, then message), written to logcat at their level. As a base
 * class it is the listener told when an action-bar hide animation ended.
 */
public abstract class AppLogger {
    protected AppLogger() {
    }

    /** Called when the animation it listens to has ended. */
    public abstract void onAnimationEnd();

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
