package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failure of the preferences UserNotExistErrorListener sends again: logged, and the preferences
 * count as not sent (is_pref_success cleared), as LoginErrorListener records when the same
 * request fails, so they are sent again later.
 */
public final class UserPreferencesErrorListener implements Response.ErrorListener {
    public final NetworkSyncManager owner;

    public UserPreferencesErrorListener(NetworkSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonUtils.logError(error);
        AppPreferences.getInstance().setPrefSuccess(false);
    }
}
