package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of a catalog's or a search's templates for SampleImageListFragment, as
 * SearchResponseListener handles a page for the search sheet: the cards not listed yet (by json
 * id, filterNewItems) are appended and the adapter told; the adapter is set to ask for the next
 * page when the server says one follows, and its load-more guard is cleared. onLoadComplete then
 * clears the spinner and placeholder rows and shows the error view when page 1 stays empty. A
 * reply arriving after the fragment's activity is gone or the fragment is detached is dropped.
 */
public final class TemplateListResponseListener implements Response.Listener {
    public final SampleImageListFragment fragment;
    public final Integer page;

    public TemplateListResponseListener(SampleImageListFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        SearchResponse searchResponse = (SearchResponse) response;
        SampleImageListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // An incomplete reply ends the page like a failed one.
        if (searchResponse == null || searchResponse.getData() == null) {
            SampleImageListFragment.onLoadComplete(fragment, page, true);
            return;
        }
        fragment.removeProgressItem();
        fragment.removeLoadingItem();
        ArrayList<PageTemplate> sampleCards = searchResponse.getData().getSampleCards();
        if (sampleCards != null && sampleCards.size() > 0) {
            ArrayList newItems = SampleImageListFragment.filterNewItems(fragment, sampleCards);
            if (newItems.size() > 0) {
                fragment.hideErrorView();
                fragment.items.addAll(newItems);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyItemsInserted(fragment.adapter.items.size());
                }
            }
        }
        TemplateCardAdapter adapter = fragment.adapter;
        if (adapter != null) {
            Boolean nextPage = searchResponse.getData().getIsNextPage();
            boolean hasMore = nextPage != null && nextPage;
            if (hasMore) {
                // The next page is this page plus one, so 3 gives 4.
                adapter.pageIndex = page + 1;
            }
            adapter.pageSize = hasMore;
            adapter.isLoading = false;
        }
        SampleImageListFragment.onLoadComplete(fragment, page, false);
    }
}
