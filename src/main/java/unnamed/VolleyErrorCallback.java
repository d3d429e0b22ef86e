package unnamed;

import com.android.volley.VolleyError;

/**
 * Told when a Volley request fails, with the error Volley gave.
 */
public interface VolleyErrorCallback {
    void onError(VolleyError volleyError);
}
