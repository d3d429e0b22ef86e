package unnamed;

import com.android.volley.Response;

public final class SessionResponseListener2 implements Response.Listener {
    public final int requestType;

    /**
     * The guest login NetworkSyncManager.fetchConfig runs when no session token is stored: a
     * non-empty token in the reply is stored, so the next preference or purchase sync can send.
     */
    public NetworkSyncManager manager;

    public SessionResponseListener2(NetworkSyncManager manager) {
        this.requestType = 0;
        this.manager = manager;
    }

    @Override
    public final void onResponse(Object obj) {
        if (manager != null) {
            GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) obj);
            return;
        }
    }
}
