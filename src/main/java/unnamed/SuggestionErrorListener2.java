/*
 * Handles a failed suggestion request for a SearchDialogFragment: it logs the error, clears the
 * static running flag and, while the host activity is alive, picks a follow-up by result code. It
 * keeps the request's intArg, boolArg and mode so the follow-up request uses the same arguments.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SuggestionErrorListener2 implements Response.ErrorListener {

    public final String tag;
    public final Integer intArg;
    public final Boolean boolArg;
    public final int mode;
    public final SearchDialogFragment owner;

    public SuggestionErrorListener2(SearchDialogFragment owner, String tag, Integer intArg, Boolean boolArg, int mode, String extra) {
        this.tag = tag;
        this.intArg = intArg;
        this.boolArg = boolArg;
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        boolean wasRunning = SearchDialogFragment.isSearchRequestRunning;
        Analytics2.logError("getSuggestedExtensionsFromUserInput", error, tag);
        // Cleared before the activity check, so it resets even when the activity is gone.
        SearchDialogFragment.isSearchRequestRunning = false;
        SearchDialogFragment owner = this.owner;
        if (AppUtils2.isActivityAlive(owner.hostActivity)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = AppUtils.getResultCode(apiError);
                SearchDialogFragment fragment = this.owner;
                Integer num = intArg;
                Boolean bool = boolArg;
                int m = mode;
                // Code 400 falls back to requestPopularTags; 401 with a non-empty error cause
                // stores that cause as the session token and retries through requestUserTags; any
                // other code starts no request.
                if (code != 400) {
                    if (code == 401) {
                        String tok = apiError.getErrCause();
                        if (tok != null && !tok.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(tok);
                            fragment.requestUserTags(num, bool, m);
                        }
                    } else {
                        apiError.getMessage();
                    }
                } else {
                    fragment.requestPopularTags(num, bool, m);
                    apiError.getMessage();
                }
            } else {
                // Errors other than ApiError are reported and start no request.
                ErrorReporter.report(error);
            }
        }
        // Runs on every path, including when the activity is no longer alive.
        owner.setLayoutVisible(false);
    }

}
