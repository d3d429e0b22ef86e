/*
 * Volley response listener. When the owning fragment's activity is still alive and the response
 * carries a non-empty session token, it saves the token to app preferences and then fetches the
 * JSON for the stored position.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionTokenResponseListener implements Response.Listener {
    public final int position;
    public final SampleImageListFragment owner;

    public SessionTokenResponseListener(SampleImageListFragment sampleImageListFragment, int i) {
        this.position = i;
        this.owner = sampleImageListFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        String sessionToken;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        SampleImageListFragment sampleImageListFragment = this.owner;
        // If the activity is gone, or the token is null or empty, neither the save nor the fetch
        // happens.
        if (AppUtils2.isContextAlive(sampleImageListFragment.activity) && (sessionToken = apiResponse2.getResponse().getSessionToken()) != null && sessionToken.length() > 0) {
            AppUtils.saveSessionToken(apiResponse2, AppPreferences.getInstance());
            sampleImageListFragment.fetchJsonById(this.position);
        }
    }
}
