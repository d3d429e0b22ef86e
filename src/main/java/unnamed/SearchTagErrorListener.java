/*
 * Handles a failed search-tag request for a SearchDialogFragment, using the tag, sub-category id,
 * cache flag and limit captured at construction to retry or fall back. The error is logged first;
 * UI updates happen only while the fragment's context is alive and it is added, and the progress
 * indicator is hidden on every path.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class SearchTagErrorListener implements Response.ErrorListener {
    public final Integer subCategoryId;
    public final SearchDialogFragment fragment;
    public final String tag;
    public final Boolean cacheEnabled;
    public final int limit;

    public SearchTagErrorListener(SearchDialogFragment fragment, String str, Integer num, Boolean bool, int i) {
        this.tag = str;
        this.subCategoryId = num;
        this.cacheEnabled = bool;
        this.limit = i;
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        boolean searchRunning = SearchDialogFragment.isSearchRequestRunning;
        RequestErrorLogger.log("getSearchTagBySubCategoryId", volleyError, this.tag);
        SearchDialogFragment searchFragment = this.fragment;
        // When the fragment is gone, every branch is skipped but the progress indicator below is
        // still hidden.
        if (LifecycleUtils.isContextAlive(searchFragment.context) && searchFragment.isAdded()) {
            Integer tagId = this.subCategoryId;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int resultCode = AppUtils.getResultCode(apiError);
                Boolean useCache = this.cacheEnabled;
                // A 400 result fetches popular tags with the same sub-category, cache flag and
                // limit, then shows the error and appends results.
                if (resultCode != 400) {
                    // On 401 a non-empty error cause is stored as the session token before
                    // requestTemplates runs again; an empty cause ends handling silently.
                    if (resultCode == 401) {
                        String err = apiError.getErrCause();
                        if (err != null && !err.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(err);
                            searchFragment.requestTemplates(tagId, useCache, 1);
                        }
                    } else {
                        apiError.getMessage();
                        SearchDialogFragment.applyWindowStyle(searchFragment, volleyError.getMessage());
                        SearchDialogFragment.appendSearchResults(searchFragment, tagId);
                    }
                } else {
                    searchFragment.requestPopularTags(tagId, useCache, this.limit);
                    apiError.getMessage();
                    SearchDialogFragment.applyWindowStyle(searchFragment, volleyError.getMessage());
                    SearchDialogFragment.appendSearchResults(searchFragment, tagId);
                }
            } else {
                // A non-API failure is reported and shown with the no-internet message.
                ErrorReporter.report(volleyError);
                SearchDialogFragment.applyWindowStyle(searchFragment, searchFragment.context.getString(R.string.err_no_internet_tag));
                SearchDialogFragment.appendSearchResults(searchFragment, tagId);
            }
        }
        View view = searchFragment.progressIndicator;
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
        }
    }
}
