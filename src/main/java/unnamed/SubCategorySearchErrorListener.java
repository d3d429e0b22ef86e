/*
 * Volley error handler for a subcategory template search. It stores the search arguments so that a
 * retry or fallback reuses them. It always clears the static searching flag and logs the error; if
 * the fragment is still attached, a 401 saves a new session token and retries, a 400 falls back to
 * default templates, and any other error shows the no-internet message, marks results loaded and
 * hides the loading views.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class SubCategorySearchErrorListener implements Response.ErrorListener {
    public final String searchText;
    public final Integer subCategoryId;
    public final Boolean showLoading;
    public final int page;
    public final SearchTagFragment fragment;

    public SubCategorySearchErrorListener(SearchTagFragment fragment, String searchText, Integer subCategoryId,
                                   Boolean showLoading, int page) {
        this.fragment = fragment;
        this.searchText = searchText;
        this.subCategoryId = subCategoryId;
        this.showLoading = showLoading;
        this.page = page;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        boolean wasLoading = SearchTagFragment.isSearching;
        ModeHelper.logVolleyError("searchCardsBySubCategoryIdV2", error, searchText);
        // Cleared before the attach check, so a detached fragment does not leave a search marked
        // as running.
        SearchTagFragment.isSearching = false;
        // Nothing touches the UI once the fragment is detached or its activity is gone.
        if (!fragment.isAdded() || !ContextUtils.isContextAlive(fragment.activity)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError httpError = (ApiError) error;
            int statusCode = BundleUtils2.getStatusCode(httpError);

            if (statusCode == 401) {
                // The error cause is read as a fresh session token; if it is null or empty, the
                // handler returns without retrying or showing a message.
                String refreshedToken = httpError.getErrCause();
                if (refreshedToken != null && !refreshedToken.isEmpty()) {
                    AppPreferences.getInstance().setSessionToken(refreshedToken);
                    // Retries with the same subcategory, loading flag and page; searchText is not
                    // passed.
                    fragment.fetchSearchResults(subCategoryId, showLoading, page);
                }
                return;
            } else if (statusCode == 400) {
                // A 400 is handled by loading the default templates for the same subcategory and
                // page instead of showing an error.
                fragment.fetchDefaultTemplates(subCategoryId, showLoading, page);
                return;
            }

            httpError.getMessage();
            SearchTagFragment.showMessage(fragment, fragment.getString(R.string.err_no_internet_templates));
            SearchTagFragment.onResultsLoaded(fragment, subCategoryId, true);
            fragment.hideLoadingIndicators();
        } else {
            // Errors that are not ApiError are reported first, then get the same message and UI
            // reset as unmatched status codes.
            ErrorReporter.report(error);
            SearchTagFragment.showMessage(fragment, fragment.getString(R.string.err_no_internet_templates));
            SearchTagFragment.onResultsLoaded(fragment, subCategoryId, true);
            fragment.hideLoadingIndicators();
        }
    }
}
