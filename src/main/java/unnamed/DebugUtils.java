package unnamed;

import android.util.Log;

/**
 * Debug logging of a record the code is about to send or has just read (a reminder payload, a
 * design response): the object is written to the debug log as JSON.
 */
public final class DebugUtils {
    private static final String TAG = "DebugUtils";

    private DebugUtils() {
    }

    public static void log(Object value) {
        try {
            Log.d(TAG, GsonProvider.getGson().toJson(value));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
