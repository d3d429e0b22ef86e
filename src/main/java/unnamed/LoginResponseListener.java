/*
 * Saves the session from a successful response only when it carries a non-empty session token,
 * then notifies the host. Responses with a null or empty token are ignored.
 */
package unnamed;

import com.android.volley.Response;

public final class LoginResponseListener implements Response.Listener {
    public final SessionRefreshHost host;

    public LoginResponseListener(SessionRefreshHost host) {
        this.host = host;
    }

    @Override
    public final void onResponse(Object obj) {
        CoverImagesResponse coverImagesResponse = (CoverImagesResponse) obj;
        String sessionToken = coverImagesResponse.getResponse().getSessionToken();
        if (sessionToken != null && sessionToken.length() > 0) {
            BundleUtils2.saveSession(coverImagesResponse, AppPreferences.getInstance());
            this.host.onSessionSaved();
        }
    }
}
