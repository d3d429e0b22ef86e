package unnamed;

import com.android.volley.VolleyError;

/**
 * Logs a failed API request (its name, the Volley error and the caller's tag) the same way the
 * other listeners do through {@link Analytics2#logError(String, VolleyError, String)}.
 */
public final class RequestErrorLogger {

    private RequestErrorLogger() {
    }

    /** Records the failure of API {@code api}. */
    public static void log(String api, VolleyError error, String tag) {
        Analytics2.logError(api, error, tag);
    }
}
