package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

/**
 * The template search tab's failed tag-list page (as TemplateRetryListener is the search
 * sheet's): a 401 whose cause carries a new session token stores it and asks again; a 400 goes
 * through the guest login; anything else shows the message (no-internet for non-API errors) and
 * settles the tag list. The loading indicators are hidden in every case.
 */
public final class SubCategoryErrorListener2 implements Response.ErrorListener {
    public final SearchTagFragment fragment;
    public final String requestJson;
    public final Integer page;
    public final Boolean showLoading;
    public final int flag;

    public SubCategoryErrorListener2(SearchTagFragment fragment, String requestJson, Integer page, Boolean showLoading, int flag) {
        this.fragment = fragment;
        this.requestJson = requestJson;
        this.page = page;
        this.showLoading = showLoading;
        this.flag = flag;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        RequestErrorLogger.log("getSearchTagBySubCategoryId", volleyError, requestJson);
        SearchTagFragment fragment = this.fragment;
        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int resultCode = AppUtils.getResultCode(apiError);
                if (resultCode == 401) {
                    String token = apiError.getErrCause();
                    if (token != null && !token.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(token);
                        fragment.fetchSubCategoryTemplates(page, showLoading, 1);
                    } else {
                        SearchTagFragment.showMessage(fragment, volleyError.getMessage());
                        SearchTagFragment.onTagsLoaded(fragment, page);
                    }
                } else {
                    if (resultCode == 400) {
                        fragment.fetchDefaultTemplates(page, showLoading, flag);
                    }
                    SearchTagFragment.showMessage(fragment, volleyError.getMessage());
                    SearchTagFragment.onTagsLoaded(fragment, page);
                }
            } else {
                ErrorReporter.report(volleyError);
                SearchTagFragment.showMessage(fragment, fragment.getString(R.string.err_no_internet_tag));
                SearchTagFragment.onTagsLoaded(fragment, page);
            }
        }
        fragment.hideLoadingIndicators();
    }
}
