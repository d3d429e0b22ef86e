/*
 * Volley error callback for a NetworkSyncManager. On any request error it records failure through
 * AppPreferences.setPrefSuccess(false), whatever the error contains.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements Response.ErrorListener {

    public final NetworkSyncManager owner;

    public VolleyErrorListener(NetworkSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.setPrefSuccess(false);
        owner.getClass();
    }
}
