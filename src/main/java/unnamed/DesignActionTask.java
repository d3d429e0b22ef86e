/*
 * A Reporter callback that finishes one design request, chosen by kind, once a prior step succeeds
 * or fails. On success, kind 0 moves designs, kind 1 fetches design info and any other kind
 * fetches a design by id; each call passes the activity, design id and consumer on. On failure,
 * the consumer receives FALSE for kind 0 or null otherwise, and a sign-in error is reported with
 * the operation name, token and design id.
 */
package unnamed;

import android.app.Activity;

public final class DesignActionTask implements Reporter {

    public final int kind;
    public final Activity activity;
    public final String designId;
    /**
     * Receives the final result. Callers of the fetch kinds must accept null as the failure value.
     */
    public final androidx.core.util.Consumer callback;
    public final ApiError client;
    public final String token;

    public DesignActionTask(int kind, androidx.core.util.Consumer callback, ApiError apiException, Activity activity, String designId, String token) {
        this.kind = kind;
        this.activity = activity;
        this.designId = designId;
        this.callback = callback;
        this.client = apiException;
        this.token = token;
    }

    @Override
    public final void onFailure() {
        int kind = this.kind;
        String token = this.token;
        String designId = this.designId;
        Activity activity = this.activity;
        androidx.core.util.Consumer callback = this.callback;
        switch (kind) {
            case 0:
                // Removal failures resolve to FALSE rather than null, so the consumer gets a
                // Boolean outcome.
                callback.accept(Boolean.FALSE);
                DesignRequests.reportSignInError(activity, "removeDesigns", this.client, token, designId);
                return;
            case 1:
                callback.accept(null);
                DesignRequests.reportSignInError(activity, "getDesignDetails", this.client, token, designId);
                return;
            default:
                // Shares the failure handling and operation name of kind 1.
                callback.accept(null);
                DesignRequests.reportSignInError(activity, "getDesignDetails", this.client, token, designId);
                return;
        }
    }

    @Override
    public final void onSuccess() {
        int kind = this.kind;
        androidx.core.util.Consumer callback = this.callback;
        String designId = this.designId;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                AnalyticsHelper helper = DesignRequests.sharedQueue;
                // The consumer is handed on, so the move request delivers its own result to the
                // caller.
                DesignRequests.moveDesigns(activity, designId, callback);
                return;
            case 1:
                AnalyticsHelper helper2 = DesignRequests.sharedQueue;
                DesignRequests.fetchDesignInfo(activity, designId, callback);
                return;
            default:
                AnalyticsHelper helper3 = DesignRequests.sharedQueue;
                DesignRequests.fetchDesignById(activity, designId, callback);
                return;
        }
    }
}
