/*
 * Error path of the suggested-tags request on SearchTagFragment: logs the failure and clears the
 * static request flag. While the activity is alive, it picks a recovery by HTTP status. It ends by
 * hiding the loading indicators, whether or not the activity is alive.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SuggestedExtensionsErrorListener implements Response.ErrorListener {
    public final String userInput;
    public final Integer page;
    public final Boolean addQuer;
    public final int retryCount;
    public final SearchTagFragment owner;

    public SuggestedExtensionsErrorListener(SearchTagFragment fragment, String userInput, Integer page,
            Boolean addQuer, int retryCount, String lString) {
        this.owner = fragment;
        this.userInput = userInput;
        this.page = page;
        this.addQuer = addQuer;
        this.retryCount = retryCount;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        boolean previousState = SearchTagFragment.isSuggestedTagsRequested;
        ModeHelper.logVolleyError("getSuggestedExtensionsFromUserInput", error, this.userInput);
        SearchTagFragment.isSuggestedTagsRequested = false;
        SearchTagFragment self = this.owner;
        if (AppUtils2.isContextAlive(self.activity)) {
            // Only ApiError carries a status here; any other Volley error goes to ErrorReporter.
            if (error instanceof ApiError httpError) {
                int status = BundleUtils2.getStatusCode(httpError);
                // A 401 with a non-empty errCause stores that value as the session token and
                // repeats fetchSuggestedTags with the same page, addQuer and retryCount; without
                // an errCause nothing is retried.
                if (status == 401) {
                    String errCause = httpError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        self.fetchSuggestedTags(this.page, this.addQuer, this.retryCount);
                    }
                } else if (status == 400) {
                    self.fetchDefaultTemplates(this.page, this.addQuer, this.retryCount);
                    httpError.getMessage();
                } else {
                    httpError.getMessage();
                }
            } else {
                ErrorReporter.report(error);
            }
        }
        self.hideLoadingIndicators();
    }
}
