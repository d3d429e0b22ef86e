package unnamed;

import com.android.volley.VolleyError;

/**
 * Records a failed API request (its name, the Volley error and the request body or tag) through
 * {@link Analytics2#logError(String, VolleyError, String)}, as the other listeners do.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /** Records the failure of API {@code api}. */
    public static void format(String api, VolleyError error, String tag) {
        Analytics2.logError(api, error, tag);
    }
}
