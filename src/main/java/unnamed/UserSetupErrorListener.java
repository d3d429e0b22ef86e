package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The failure of AppUtils2.syncUserProfile's addUserPreferences request: the preferences count as
 * not sent (as LoginErrorListener marks the same request), the connection-error status (202) is
 * stored, as AppUtils2 stores it when the request cannot be made, and the caller is told.
 */
public final class UserSetupErrorListener implements Response.ErrorListener {
    public final SetupCallback setupCallback;

    public UserSetupErrorListener(SetupCallback setupCallback) {
        this.setupCallback = setupCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonUtils.logError(error);
        AppPreferences.getInstance().setPrefSuccess(false);
        AppUtils2.requestInProgress = false;
        AppPreferences.getInstance().setForYouEnabled(202);
        setupCallback.onSetupFailed();
    }
}
