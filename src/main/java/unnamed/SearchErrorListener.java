package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SearchErrorListener implements Response.ErrorListener {
    public final String errorTag;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (sampleList != null) {
            sampleList.onErrorResponse(volleyError);
            return;
        }
        if (designList != null) {
            onDesignListError(volleyError);
            return;
        }
        // AiSearchingSheet's form (built by nothing) is in SearchErrorListenerOtherVersion.
    }

    /** For SampleImageListFragment's search: the list's card-search error handling. */
    public SubCategoryCardsErrorListener sampleList;

    /** A failed search page of SampleImageListFragment (its request JSON and page). */
    public SearchErrorListener(SampleImageListFragment fragment, String requestJson, Integer page) {
        this.errorTag = requestJson;
        this.sampleList = new SubCategoryCardsErrorListener(fragment, requestJson, page);
    }

    /**
     * A failed page of the template list's tag search (DesignListFragment.loadItems), as the
     * list's catalog request fails (CatalogErrorListener): the refresh stops, the error shows in a
     * snackbar and the page load ends; load-more stays off until a page arrives.
     */
    public DesignListFragment designList;
    public Integer designListPage;

    public SearchErrorListener(DesignListFragment fragment, Integer page, Boolean loadFirstTime, String searchKey) {
        this.errorTag = searchKey;
        this.designList = fragment;
        this.designListPage = page;
    }

    private void onDesignListError(VolleyError volleyError) {
        DesignListFragment fragment = designList;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideRefresh();
        fragment.showError(ErrorReporter.getErrorMessage(volleyError));
        DesignListFragment.finishLoading(fragment, designListPage != null ? designListPage : 1, false);
    }
}
