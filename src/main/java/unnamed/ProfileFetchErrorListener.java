package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The failure of AppUtils2.fetchProfileDetails: the in-progress flag is cleared; a 401 carrying a
 * new token in its cause stores it and fetches again (as the other request listeners retry);
 * anything else stores the connection-error status (202) and tells the caller.
 */
public final class ProfileFetchErrorListener implements Response.ErrorListener {
    public final SetupCallback setupCallback;
    public final Activity activity;
    public final Integer num;

    public ProfileFetchErrorListener(SetupCallback setupCallback, Activity activity, Integer num) {
        this.setupCallback = setupCallback;
        this.activity = activity;
        this.num = num;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonUtils.logError(error);
        AppUtils2.requestInProgress = false;
        if (error instanceof ApiError && BundleUtils2.getResultCode((ApiError) error) == 401) {
            String cause = ((ApiError) error).getErrCause();
            if (cause != null && !cause.isEmpty() && AppUtils2.isContextAlive(activity)) {
                AppPreferences.getInstance().setSessionToken(cause);
                AppUtils2.fetchProfileDetails(num, activity, setupCallback, true);
                return;
            }
        }
        AppPreferences.getInstance().setForYouEnabled(202);
        setupCallback.onSetupFailed();
    }
}
