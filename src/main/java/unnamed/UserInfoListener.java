/*
 * Volley success listener for a user-data request: it clears the shared in-flight flag, then
 * stores the returned user id in app preferences when the response has data.
 */
package unnamed;

import com.android.volley.Response;

public final class UserInfoListener implements Response.Listener<UserDataResponse> {

    public final NetworkSyncManager owner;

    public UserInfoListener(NetworkSyncManager object) {
        this.owner = object;
    }

    @Override
    public void onResponse(UserDataResponse response) {
        // Cleared before the null check so another request can start even when the response
        // carries no data.
        NetworkSyncManager.inFlight = false;
        if (response.getData() != null) {
            FontUtils.toJsonSafe(response.getData());
            response.getData().getUserId();
            AppPreferences.getInstance().setUserId(response.getData().getUserId());
        }
        this.owner.getClass();
    }
}
