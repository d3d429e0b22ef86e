package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.android.volley.VolleyError;
import java.nio.charset.StandardCharsets;

/**
 * Debug and error output for the editor and network code: logs objects as JSON, turns errors and
 * raw bytes into text, shows short messages to the user, and shows or hides views.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /** Makes the view visible. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Removes the view from the layout. */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** The object as JSON, or its toString() when Gson cannot write it. */
    public static String toJsonSafe(Object value) {
        try {
            return GsonProvider.getSpecialFloatGson().toJson(value);
        } catch (RuntimeException e) {
            return String.valueOf(value);
        }
    }

    public static String toJson(Object value) { return toJsonSafe(value); }

    /** Text of an object for a report: bytes as UTF-8, anything else as JSON. */
    public static String stringify(Object value) {
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return toJsonSafe(value);
    }

    /** A readable description of a Volley failure. */
    public static String format(VolleyError error) {
        return ActivityUtils.getErrorMessage(error);
    }

    /** Logs the object as JSON at debug level. */
    public static void log(Object value) {
        Log.d(TAG, toJsonSafe(value));
    }


    /** Logs a failed API call with its method name and request details. */
    public static void logVolleyError(String method, VolleyError error, Object details) {
        Log.e(TAG, method + ": " + format(error) + " " + toJsonSafe(details));
    }

    /** Shows {@code message} briefly, while the activity is alive. */
    public static void showMessage(Activity activity, String message) {
        if (ActivityUtils.isActivityAlive(activity)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void logError(Activity activity, String message) {
        Log.e(TAG, message);
        showMessage(activity, message);
    }

    /** Called from catch blocks that handle their exception: writes a warning line, nothing else. */
    public static void logHandled() {
        Log.w(TAG, "logHandled");
    }
}
