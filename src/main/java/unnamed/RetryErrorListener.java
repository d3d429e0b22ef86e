/*
 * Handles a failed journal request for a JournalEditorLauncher, retrying by status code while the
 * launcher's activity is alive.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RetryErrorListener implements Response.ErrorListener {
    public final int journalId;
    public final JournalEditorLauncher launcher;

    public RetryErrorListener(JournalEditorLauncher journalEditorLauncher, int i) {
        this.journalId = i;
        this.launcher = journalEditorLauncher;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        JournalEditorLauncher journalEditorLauncher = this.launcher;
        if (AppUtils2.isContextAlive(journalEditorLauncher.activity)) {
            if (volleyError instanceof ApiError) {
                ApiError httpError = (ApiError) volleyError;
                int statusCode = BundleUtils2.getStatusCode(httpError);
                int i = this.journalId;
                // A 400 calls fetchJournal for the same id. A 401 with a non-empty cause stores
                // that cause as the session token and calls requestJournal. A 401 without one
                // retries nothing.
                if (statusCode != 400) {
                    if (statusCode == 401) {
                        String errCause = httpError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(errCause);
                            journalEditorLauncher.requestJournal(i);
                        }
                    }
                } else {
                    journalEditorLauncher.fetchJournal(i);
                }
            } else {
                ActivityUtils.getErrorMessage(volleyError);
            }
            // Runs after every branch, retries included, so the connection error shows even when a
            // retry was started.
            journalEditorLauncher.showConnectionError();
        }
    }
}
