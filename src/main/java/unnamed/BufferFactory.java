package unnamed;

import android.util.Log;
import com.android.volley.VolleyError;

/**
 * The Volley error texts of {@link ActivityUtils} under the name some request listeners use, and
 * logging of a failed request.
 */
public class BufferFactory extends ActivityUtils {

    protected BufferFactory() {
    }

    public static String getErrorDetail(VolleyError error) {
        return getErrorMessage(error);
    }

    /** Logs the failure with its status and body, and gives that text back (as ActivityUtils's). */
    public static String reportError(VolleyError error) {
        String message = getErrorMessage(error);
        Log.e("BufferFactory", message, error);
        return message;
    }

    /** The int boxed, as the text parser reads an autoDate label index it then drops. */
    public static Integer create(int value) {
        return value;
    }
}
