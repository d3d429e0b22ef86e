package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The guest-login failure of the start-up profile sync: the connection-error status (202) is
 * stored and the caller is told, as AppUtils2 does when the sync cannot run offline.
 */
public final class ProfileErrorListener2 implements Response.ErrorListener {
    public final Activity activity;
    public final SetupCallback setupCallback;

    public ProfileErrorListener2(Activity activity, SetupCallback setupCallback) {
        this.activity = activity;
        this.setupCallback = setupCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonUtils.logError(error);
        AppUtils2.requestInProgress = false;
        AppPreferences.getInstance().setForYouEnabled(202);
        setupCallback.onSetupFailed();
    }
}
