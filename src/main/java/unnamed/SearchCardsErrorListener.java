/*
 * Handles a failed card search request. It logs the failure, clears the shared running flag and,
 * only if the fragment is still attached and its context alive, reacts to the API result code. A
 * 400 falls back to popular tags; a 401 carrying a cause stores it as the session token and
 * repeats the search. Any other failure shows the no-internet message, appends a page of template
 * results with the flag set to true and refreshes the empty state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class SearchCardsErrorListener implements Response.ErrorListener {
    /**
     * The request values are kept so the fallback and retry calls reuse the same page, refresh
     * flag and request code; the body is only logged.
     */
    public final String requestBody;
    public final Integer pageIndex;
    public final Boolean isRefresh;
    public final int requestCode;
    public final SearchDialogFragment fragment;

    public SearchCardsErrorListener(SearchDialogFragment fragment, String requestBody, Integer pageIndex, Boolean isRefresh, int requestCode) {
        this.requestBody = requestBody;
        this.pageIndex = pageIndex;
        this.isRefresh = isRefresh;
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        String requestBody = this.requestBody;
        Integer pageIndex = this.pageIndex;
        Boolean isRefresh = this.isRefresh;
        int requestCode = this.requestCode;
        SearchDialogFragment searchDialogFragment = this.fragment;
        boolean wasRunning = SearchDialogFragment.isSearchRequestRunning;
        Analytics2.logError("searchCardsBySubCategoryIdV2", volleyError, requestBody);
        // The flag is cleared on every error, before the lifecycle check, so it never stays set
        // after a failed request.
        SearchDialogFragment.isSearchRequestRunning = false;
        // When the fragment is detached or its context is gone, no UI or retry work is done.
        if (searchDialogFragment.isAdded() && AppUtils2.isContextAlive(searchDialogFragment.context)) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int resultCode = AppUtils.getResultCode(apiError);
                // A 400 result switches to the popular-tags request with the same page, refresh
                // and request-code arguments.
                if (resultCode == 400) {
                    searchDialogFragment.requestPopularTags(pageIndex, isRefresh, requestCode);
                    return;
                } else if (resultCode == 401) {
                    String errCause = apiError.getErrCause();
                    // On a 401, a non-empty error cause is saved as the new session token before
                    // the search is repeated; a null or empty cause ends handling with nothing
                    // shown.
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        searchDialogFragment.requestSearchResults(pageIndex, isRefresh, requestCode);
                        return;
                    }
                    return;
                }
                apiError.getMessage();
                SearchDialogFragment.applyWindowStyle(searchDialogFragment, searchDialogFragment.getString(R.string.err_no_internet_templates));
                SearchDialogFragment.appendSearchTemplateResults(searchDialogFragment, pageIndex, true);
                SearchDialogFragment.updateTemplateEmptyState(searchDialogFragment);
                return;
            }
            // Errors that are not ApiError are reported first, then get the same message and
            // empty-state steps as other result codes.
            ErrorReporter.report(volleyError);
            SearchDialogFragment.applyWindowStyle(searchDialogFragment, searchDialogFragment.getString(R.string.err_no_internet_templates));
            SearchDialogFragment.appendSearchTemplateResults(searchDialogFragment, pageIndex, true);
            SearchDialogFragment.updateTemplateEmptyState(searchDialogFragment);
        }
    }
}
