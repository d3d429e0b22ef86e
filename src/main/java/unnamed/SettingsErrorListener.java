/*
 * Volley error listener that, on any failed request, sets the app preference's success flag to
 * false; the error itself is not stored.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SettingsErrorListener implements Response.ErrorListener {
    public final NetworkSyncManager owner;

    public SettingsErrorListener(NetworkSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        AppPreferences.getInstance().setPrefSuccess(false);
        this.owner.getClass();
    }
}
