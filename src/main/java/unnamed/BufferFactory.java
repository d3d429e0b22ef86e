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

    /** Logs the failure with its status and body. */
    public static void reportError(VolleyError error) {
        Log.e("BufferFactory", getErrorMessage(error), error);
    }

    /** The int boxed, as the text parser reads an autoDate label index it then drops. */
    public static Integer create(int value) {
        return value;
    }
}
