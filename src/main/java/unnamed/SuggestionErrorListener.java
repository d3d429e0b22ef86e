/*
 * Handles a failed suggestion request for TagSearchFragment by logging it with the query and
 * clearing the fragment's static tagRequestPending flag. While the host activity is alive, it
 * reacts to the result code of an ApiError: 400 asks for a new token, and 401 stores the error
 * cause as the session token and reloads user tags. Afterwards showUserTagLayout(false) is called
 * on every path.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SuggestionErrorListener implements Response.ErrorListener {
    public final Integer position;
    public final Boolean forceRefresh;
    public final int requestType;
    public final String query;
    public final TagSearchFragment owner;

    public SuggestionErrorListener(TagSearchFragment owner, final String query, final Integer position, final Boolean forceRefresh, final int requestType, final String ignoredArg) {
        this.query = query;
        this.position = position;
        this.forceRefresh = forceRefresh;
        this.requestType = requestType;

        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Analytics2.logError("getSuggestedExtensionsFromUserInput", error, this.query);
        // Cleared before the liveness check, so the flag is reset even if the host activity has
        // gone.
        TagSearchFragment.tagRequestPending = false;
        final TagSearchFragment fragment = this.owner;
        if (AppUtils2.isContextAlive(fragment.hostActivity)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                final int statusCode = AppUtils.getResultCode(apiError);
                int requestType = this.requestType;
                final Boolean forceRefresh = this.forceRefresh;
                final Integer position = this.position;
                if (statusCode != 400) {
                    if (statusCode == 401) {
                        // Store the refreshed session token and retry
                        String errCause = apiError.getErrCause();
                        // Without a non-empty cause nothing is stored and no retry is made.
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(errCause);
                            fragment.loadUserTags(position, forceRefresh, requestType);
                        }
                    } else {
                        apiError.getMessage();
                    }
                } else {
                    fragment.requestNewToken(position, forceRefresh, requestType);
                    apiError.getMessage();
                }
            } else {
                // Errors that are not ApiError instances go to ErrorReporter instead of the status
                // handling above.
                ErrorReporter.report(error);
            }
        }

        fragment.showUserTagLayout(false);
    }
}
