package unnamed;

import com.android.volley.Response;

/**
 * The success of the preferences UserNotExistErrorListener sends again after the server answered
 * that the user does not exist: the preferences count as sent (is_pref_success, as
 * AnswerResponseListener records for the same request), and the profile update that failed is
 * handed to NetworkSyncManager again with its thread mode, now that the user exists.
 */
public final class UserPreferencesResponseListener implements Response.Listener {
    public final NetworkSyncManager owner;
    public final UpdateUserPreferencesInfo updateInfo;
    public final ThreadMode mode;

    public UserPreferencesResponseListener(NetworkSyncManager owner, UpdateUserPreferencesInfo updateInfo, ThreadMode mode) {
        this.owner = owner;
        this.updateInfo = updateInfo;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object obj) {
        AppPreferences.getInstance().setPrefSuccess(true);
        if (updateInfo != null) {
            owner.submitWhenIdle(updateInfo, mode);
        }
    }
}
