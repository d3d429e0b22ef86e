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
     * The guest login NetworkSyncManager.fetchConfig runs when no session token is stored: a
     * non-empty token in the reply is stored, so the next preference or purchase sync can send.
     */
    public NetworkSyncManager manager;

    public SessionResponseListener2(NetworkSyncManager manager) {
        this.requestType = 0;
        this.fragment = null;
        this.manager = manager;
    }

    /**
     * The token is saved and the request type retried only while the host activity is valid and
     * the token is non-empty. Otherwise the response is dropped and nothing is retried.
     */
    @Override
    public final void onResponse(Object obj) {
        if (manager != null) {
            GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) obj);
            return;
        }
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
