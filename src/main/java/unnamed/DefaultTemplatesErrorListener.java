package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

/**
 * The template search tab's failed guest login (as GuestLoginErrorListener is the search
 * sheet's): the list that waited for it (flag 1 the tag list, else the results) is settled and
 * the no-internet message shown.
 */
public final class DefaultTemplatesErrorListener implements Response.ErrorListener {
    public final SearchTagFragment fragment;
    public final int flag;
    public final int page;

    public DefaultTemplatesErrorListener(SearchTagFragment fragment, int flag, int page) {
        this.fragment = fragment;
        this.flag = flag;
        this.page = page;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        ErrorMessages.format("doLoginForGuest", volleyError, "{}");
        SearchTagFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.context) || !fragment.isAdded()) {
            return;
        }
        if (flag == 1) {
            SearchTagFragment.onTagsLoaded(fragment, page);
        } else {
            SearchTagFragment.onResultsLoaded(fragment, page, true);
        }
        fragment.hideLoadingIndicators();
        SearchTagFragment.showMessage(fragment, fragment.getString(R.string.err_no_internet_tag));
    }
}
