/*
 * Handles a failed deeplink JSON request. It logs the error with its tag, and then, only if the
 * activity is still alive, clears the loading flag and reacts by error type and status. The
 * activity then hides its progress indicator. A 400 shows an error dialog for the request id. A
 * 401 with a non-empty cause string stores that string as the session token and retries the same
 * request id. Every other case goes to ErrorReporter.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.PW_EditActivity;

/**
 * Error listener for the deeplink JSON request. Hands the failure back to
 * the hosting activity.
 */
public final class DeeplinkErrorListener implements Response.ErrorListener {

    public final String       tag;
    public final int          requestId;
    public final PW_EditActivity activity;

    public DeeplinkErrorListener(PW_EditActivity activity, String tag, int requestId) {
        this.tag       = tag;
        this.requestId = requestId;
        this.activity  = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Analytics2.logError("getJsonDataForDeeplink", error, tag);

        PW_EditActivity activity = this.activity;
        // Logging runs before this check, so the failure is recorded even when the activity is
        // gone, and nothing on the activity is touched then, not even hideProgress.
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }

        activity.isLoading = false;

        if (error instanceof ApiError) {
            ApiError api = (ApiError) error;
            int statusCode = AppUtils.getResultCode(api);

            if (statusCode == 400) {
                activity.showErrorDialog(2, requestId);
            } else if (statusCode == 401) {
                String authError = api.getErrCause();
                if (authError != null && !authError.isEmpty()) {
                    AppPreferences.getInstance().setSessionToken(authError);
                    activity.retryRequest(requestId);
                } else {
                    ErrorReporter.report(error);
                }
            } else {
                ErrorReporter.report(error);
            }
        } else {
            // Errors that are not ApiError go to the error reporter.
            ErrorReporter.report(error);
        }

        activity.hideProgress();
    }
}
