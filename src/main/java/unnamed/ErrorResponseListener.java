/*
 * Handles a failed Volley request from the tag search fragment and then hides the user tag bar.
 * The constructor keeps the page number, flag and integer of the original request so it can be
 * retried. An ApiError with code 400 falls back to public tags, and 401 stores a fresh session
 * token and searches again.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener
    implements Response.ErrorListener {

    public final Integer integerArg;
    public final Boolean booleanArg;
    public final int intArg;
    public final android.app.Activity activity;
    public final ElementSearchFragment fragment;

    public ErrorResponseListener(
            ElementSearchFragment frag,
            android.app.Activity activity,
            Integer int2,
            Boolean bool,
            int int1,
            String s) {
        this.integerArg = int2;
        this.booleanArg = bool;
        this.intArg = int1;
        this.fragment = frag;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Cleared first, on every path, so another tag request can start whatever this error turns
        // out to be.
        ElementSearchFragment.tagRequestPending = false;
        // The retry and report steps are skipped once the activity is gone or the fragment is
        // detached.
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiErr = (ApiError) error;
                int code = AppUtils.getResultCode(apiErr);
                int intArg = this.intArg;
                Boolean bool = this.booleanArg;
                Integer int2 = this.integerArg;
                if (code == 400) {
                    fragment.requestPublicTags(int2, bool, intArg);
                    apiErr.getMessage();
                } else if (code == 401) {
                    String cause = apiErr.getErrCause();
                    if (cause != null && !cause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(cause);
                        fragment.searchTagsPage(int2, bool, intArg);
                    }
                } else {
                    apiErr.getMessage();
                }
            } else {
                // Errors that are not ApiError instances carry no result code and are only
                // reported.
                ErrorReporter.report(error);
            }
        }

        // Runs even when the fragment is detached.
        fragment.toggleUserTagBar(false);
    }
}
