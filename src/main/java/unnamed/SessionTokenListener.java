/*
 * Handles a successful Volley response for a CollectionsFragment. When the fragment's activity is
 * still alive and the response carries a non-empty session token, the token is saved to
 * AppPreferences and the fragment retries the request at the position given at construction.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionTokenListener implements Response.Listener {
    public final int position;
    public final CollectionsFragment host;

    public SessionTokenListener(CollectionsFragment fragment, int some) {
        this.position = some;
        host = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        CoverImagesResponse resource = (CoverImagesResponse) obj;

        CollectionsFragment instance = this.host;
        if (AppUtils2.isContextAlive(instance.activity)) {
            String token = resource.getResponse().getSessionToken();
            if (token != null && token.length() > 0) {
                AppPreferences.getInstance().setSessionToken(token);
                instance.retryRequest(this.position);
            }

        }
    }
}
