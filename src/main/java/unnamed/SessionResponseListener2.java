package unnamed;

import com.android.volley.Response;

public final class SessionResponseListener2 implements Response.Listener {
    public final int requestType;
    public final TemplateFragment fragment;

    public SessionResponseListener2(TemplateFragment templateFragment, int requestType) {
        this.requestType = requestType;
        this.fragment = templateFragment;
    }

    /**
     * The token is saved and the request type retried only while the host activity is valid and
     * the token is non-empty. Otherwise the response is dropped and nothing is retried.
     */
    @Override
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
