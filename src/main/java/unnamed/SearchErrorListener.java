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
        // AiSearchingSheet's form (built by nothing) is in SearchErrorListenerOtherVersion.
    }

    /** For SampleImageListFragment's search: the list's card-search error handling. */
    public SubCategoryCardsErrorListener sampleList;

    /** A failed search page of SampleImageListFragment (its request JSON and page). */
    public SearchErrorListener(SampleImageListFragment fragment, String requestJson, Integer page) {
        this.errorTag = requestJson;
        this.sampleList = new SubCategoryCardsErrorListener(fragment, requestJson, page);
    }
}
