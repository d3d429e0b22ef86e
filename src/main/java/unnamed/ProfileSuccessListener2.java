package unnamed;

import android.app.Activity;

import com.android.volley.Response;

/**
 * The guest-login reply of the start-up profile sync (AppUtils2.fetchUserSetup and
 * syncUserProfile, asked when no session token was stored): a usable token is stored and the
 * profile fetch runs again; a reply without one ends the sync with the connection-error status
 * (202), as ProfileErrorListener2 does.
 */
public final class ProfileSuccessListener2 implements Response.Listener {
    public final int num;
    public final SetupCallback setupCallback;
    public final Activity activity;

    public ProfileSuccessListener2(int num, SetupCallback setupCallback, Activity activity) {
        this.num = num;
        this.setupCallback = setupCallback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        CoverImagesResponse response = (CoverImagesResponse) obj;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
            if (AppUtils2.isContextAlive(activity)) {
                AppUtils2.fetchProfileDetails(num, activity, setupCallback, true);
            } else {
                AppUtils2.requestInProgress = false;
                setupCallback.onSetupFailed();
            }
            return;
        }
        AppUtils2.requestInProgress = false;
        AppPreferences.getInstance().setForYouEnabled(202);
        setupCallback.onSetupFailed();
    }
}
