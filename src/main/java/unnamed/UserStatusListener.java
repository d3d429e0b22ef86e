package unnamed;

import com.android.volley.Response;

/**
 * Handles a payment-status (kind 0) or receipt-verification (kind 1) reply for the sign-in
 * manager: the subscription state it carries is stored through
 * {@link AppPreferences#applySubscription}, then progress is hidden and the manager goes back
 * to idle. A reply without data stores nothing.
 */
public final class UserStatusListener implements Response.Listener {
    public final SignInManager manager;
    public final SyncTrigger request;
    public final int kind;

    public UserStatusListener(SignInManager manager, SyncTrigger request, int kind) {
        this.manager = manager;
        this.request = request;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        SubscriptionInfo info = response instanceof UserStatusResponse ? ((UserStatusResponse) response).getData() : null;
        if (info != null) {
            AppPreferences.getInstance().applySubscription(info);
        }
        manager.releaseListener();
        manager.state = 0;
    }
}
