package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The failure side of the payment-status (kind 0) and receipt-verification (kind 1) requests:
 * like the manager's other failures it hides progress and reports onRequestFailed with the
 * request's trigger. The flags and the sent body are kept as the manager passed them.
 */
public final class UserStatusErrorListener implements Response.ErrorListener {
    public final SignInManager manager;
    public final boolean showProgress;
    public final boolean allowRegistration;
    public final SyncTrigger request;
    public final String body;
    public final int kind;

    public UserStatusErrorListener(SignInManager manager, boolean showProgress, boolean allowRegistration,
            SyncTrigger request, String body, int kind) {
        this.manager = manager;
        this.showProgress = showProgress;
        this.allowRegistration = allowRegistration;
        this.request = request;
        this.body = body;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        manager.notifyFailure(request);
    }
}
