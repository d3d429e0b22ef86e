package unnamed;

import com.android.volley.Response;

/**
 * Handles a payment-status (kind 0) or receipt-verification (kind 1) reply for the billing
 * manager (AnalyticsManager), as UserStatusListener does for the sign-in manager: the
 * subscription state it carries is stored through {@link AppPreferences#applySubscription}, then
 * progress is hidden and the manager goes back to idle. A reply without data stores nothing.
 */
public final class TokenSuccessListener implements Response.Listener {
    public final AnalyticsManager manager;
    public final SyncTrigger trigger;
    public final int kind;

    public TokenSuccessListener(AnalyticsManager manager, SyncTrigger trigger, int kind) {
        this.manager = manager;
        this.trigger = trigger;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        SubscriptionInfo info = response instanceof VerifyReceiptResponse ? ((VerifyReceiptResponse) response).getVerifyReceiptData() : null;
        if (info != null) {
            AppPreferences.getInstance().applySubscription(info);
        }
        manager.hideProgress();
        manager.state = 0;
    }
}
