package unnamed;

import com.android.volley.Response;

/**
 * SessionResponseListener2's TemplateFragment role, moved here unchanged: the guest login of
 * TemplateFragment (another version's template list, staying out), the only class that builds a
 * listener with a fragment. This file stays on left-out.txt.
 */
final class SessionResponseListener2OtherVersion {
    public final int requestType;
    public final TemplateFragment fragment;

    public SessionResponseListener2OtherVersion(TemplateFragment templateFragment, int requestType) {
        this.requestType = requestType;
        this.fragment = templateFragment;
    }

    /**
     * The token is saved and the request type retried only while the host activity is valid and
     * the token is non-empty. Otherwise the response is dropped and nothing is retried.
     */
    public final void onResponse(Object obj) {
        CoverImagesResponse response = (CoverImagesResponse) obj;
        TemplateFragment templateFragment = this.fragment;
        if (AppUtils2.isContextAlive(templateFragment.activity)) {
            String sessionToken = response.getResponse().getSessionToken();
            if (sessionToken != null && sessionToken.length() > 0) {
                AppPreferences.getInstance().setSessionToken(sessionToken);
                templateFragment.loadItems(requestType);
            }
        }
    }
}
