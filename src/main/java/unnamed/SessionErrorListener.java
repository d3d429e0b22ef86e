package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The failure of the guest login NetworkSyncManager.fetchConfig runs when no session token is
 * stored: the error is logged and reported, as LoginErrorListener does first for the same
 * manager's requests; no token is stored, so the next sync asks for one again.
 */
public final class SessionErrorListener implements Response.ErrorListener {
    public final NetworkSyncManager manager;

    public SessionErrorListener(NetworkSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonUtils.logError(error);
        ErrorReporter.report(error);
    }
}
