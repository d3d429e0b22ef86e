/*
 * Reacts to a failed request by marking the last result unsuccessful. While the manager's context
 * is alive, it chooses a recovery from the error type and result code. Plain errors are reported.
 * An ApiError with code 400 re-fetches config, and one with code 401 and a non-empty cause stores
 * that cause as the session token and resubmits the same answer. Any other code is dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginErrorListener implements Response.ErrorListener {
    public final int callbackType;
    public final String message;
    public final int attempt;
    public final NetworkSyncManager callback;

    public LoginErrorListener(NetworkSyncManager callback, int callbackType, String message, int attemptCount) {
        this.callbackType = callbackType;
        this.message = message;
        this.attempt = attemptCount;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonUtils.logError(error);
        // This is cleared before the context check, so it happens even when the screen is gone.
        AppPreferences.getInstance().setPrefSuccess(false);
        NetworkSyncManager callback = this.callback;
        if (!AppUtils2.isContextAlive(callback.context)) {
            return;
        }

        if (!(error instanceof ApiError)) {
            ErrorReporter.report(error);
            return;
        }

        ApiError apiError = (ApiError) error;
        int code = AppUtils.getResultCode(apiError);
        if (code == 400) {
            callback.fetchConfig();
            return;
        }

        if (code != 401) {
            return;
        }

        String cause = apiError.getErrCause();
        if (cause == null || cause.isEmpty()) {
            return;
        }

        AppPreferences.getInstance().setSessionToken(cause);
        String message = this.message;
        int attempt = this.attempt;
        // Passes the stored type, attempt and message back unchanged.
        callback.submitAnswer(this.callbackType, attempt, message);
    }
}
