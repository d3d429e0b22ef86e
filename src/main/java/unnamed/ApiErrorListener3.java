/*
 * Handles a failed journal request for JournalLoadPresenter, retrying by request id on some API
 * errors and showing a connection error for every error while the presenter's activity is alive.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener3 implements Response.ErrorListener {
    public final JournalLoadPresenter callback;
    public final int requestId;

    public ApiErrorListener3(JournalLoadPresenter jp, int requestId) {
        this.callback = jp;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        JournalLoadPresenter jp = this.callback;
        // Nothing happens once the activity is no longer alive.
        if(AppUtils2.isContextAlive(jp.activity)) {
            if(volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int resultCode = AppUtils.getResultCode(apiError);
                int idx = this.requestId;
                switch(resultCode) {
                    // A 400 result retries as a guest. A 401 whose cause is non-empty saves that
                    // cause as the new session token and requests the journal JSON again.
                    case 400: {
                        jp.loginAsGuest(idx);
                        break;
                    }
                    case 401: {
                        String sessionToken = apiError.getErrCause();
                        if(sessionToken != null && !sessionToken.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(sessionToken);
                            jp.requestJournalJson(idx);
                        }
                        break;
                    }
                }
            } else {
                // Errors other than ApiError are only reported, with no retry.
                ErrorReporter.report(volleyError);
            }

            // Reached for every error while the activity is alive, including those that just
            // started a retry.
            jp.showConnectionError();
        }
    }
}
