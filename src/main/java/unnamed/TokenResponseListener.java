/*
 * Handles a Volley reply that carries a session token, for one of two owners. The first
 * constructor serves a SignInManager; the second serves an AnalyticsManager, which onResponse
 * detects by a non-null billingManager. In both cases an empty or null token ends the flow. A
 * non-empty token is saved to AppPreferences, and the owner's state then picks which follow-up
 * request to run with the stored flags and SyncTrigger.
 */
package unnamed;

import com.android.volley.Response;

public final class TokenResponseListener implements Response.Listener {
    public final SignInManager callback;
    public final boolean forceRefresh;
    public final boolean showLoading;
    public final SyncTrigger request;

    public TokenResponseListener(SignInManager callback, boolean forceRefresh, boolean showLoading, SyncTrigger request) {
        this.callback = callback;
        this.forceRefresh = forceRefresh;
        this.showLoading = showLoading;
        this.request = request;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        // billingManager is set only by the second constructor, so the first always takes the
        // SignInManager path below.
        if (billingManager != null) {
            onBillingSignUp(response);
            return;
        }
        // The response must be a CoverImagesResponse with non-null data, or this throws.
        String token = ((CoverImagesResponse) response).getResponse().getSessionToken();
        SignInManager signInManager = callback;
        if (token == null || token.length() <= 0) {
            signInManager.releaseListener();
            return;
        }
        // The token is saved before the follow-up call, so it is already in preferences when that
        // call runs.
        AppPreferences.getInstance().setUserSignInToken(token);
        int state = signInManager.state;
        boolean refresh = forceRefresh;
        boolean loading = showLoading;
        SyncTrigger requestParams = request;
        // State 1 runs requestTokenRefresh and state 3 runs requestSignIn; any other state, such
        // as 2, only releases the listener.
        if (state != 1) {
            if (state != 3) {
                signInManager.releaseListener();
                return;
            } else {
                signInManager.requestSignIn(refresh, loading, requestParams);
                return;
            }
        }
        signInManager.requestTokenRefresh(refresh, loading, requestParams);
    }

    /** The billing manager's sign-up reply (AnalyticsManager.submitUserProfile). */
    public AnalyticsManager billingManager;

    public TokenResponseListener(AnalyticsManager billingManager, boolean forceRefresh, boolean showLoading, SyncTrigger request) {
        // The SignInManager is left null; the billingManager set just after makes onResponse skip
        // every use of it.
        this((SignInManager) null, forceRefresh, showLoading, request);
        this.billingManager = billingManager;
    }

    /**
     * The same steps for the billing manager: a non-empty token is stored, then its pending
     * request runs again (state 1 the receipt verification, state 3 the token check); otherwise
     * only progress is hidden.
     */
    private void onBillingSignUp(Object response) {
        String token = ((CoverImagesResponse) response).getResponse().getSessionToken();
        AnalyticsManager manager = billingManager;
        if (token == null || token.length() <= 0) {
            manager.hideProgress();
            return;
        }
        AppPreferences.getInstance().setUserSignInToken(token);
        if (manager.state == 1) {
            manager.submitPurchaseReceipt(forceRefresh, showLoading, request);
        } else if (manager.state == 3) {
            manager.requestTokenSignIn(forceRefresh, showLoading, request);
        } else {
            manager.hideProgress();
        }
    }
}
