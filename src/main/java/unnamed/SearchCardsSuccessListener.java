package unnamed;

import android.os.Bundle;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Handles one page of the search dialog's card search, as SearchResponseListener does for the
 * search sheet: logs page 1 as a template search, drops a response whose category no longer
 * matches the dialog's search, merges new cards (skipping ids already on screen) into the
 * dialog's template list and updates its paging state.
 */
public final class SearchCardsSuccessListener implements Response.Listener {

    public final Integer pageIndex;
    public final CatalogInfo2 tagInfo;
    public final boolean[] isNewData;
    public final SearchDialogFragment fragment;

    public SearchCardsSuccessListener(SearchDialogFragment fragment, Integer pageIndex, CatalogInfo2 tagInfo, boolean[] isNewData) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.tagInfo = tagInfo;
        this.isNewData = isNewData;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        SearchResponse searchResponse = (SearchResponse) response;
        SearchDialogFragment fragment = this.fragment;
        int page = this.pageIndex;
        if (page == 1) {
            Bundle bundle = new Bundle();
            if (fragment.searchCategory != null && !fragment.searchCategory.isEmpty()) {
                bundle.putString("search_text", fragment.searchCategory);
            }
            if (fragment.sourceScreen != null && !fragment.sourceScreen.isEmpty()) {
                bundle.putString("is_from", fragment.sourceScreen);
            }
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_search");
            Analytics2.getDefaultInstance().logEventAndTrack(bundle, "template_search");
        }
        // The running flag is cleared before the response is checked, so a rejected response
        // still ends the search.
        SearchDialogFragment.isSearchRequestRunning = false;
        fragment.hideAiTooltip();
        fragment.hideLoadingIndicator();
        fragment.hideErrorTemplate();
        if (!fragment.isAdded() || !AppUtils2.isContextAlive(fragment.context)) {
            return;
        }
        String category = this.tagInfo.getSearchCategory();
        if (category == null || !category.equals(fragment.searchCategory)) {
            return;
        }
        if (searchResponse == null || searchResponse.getData() == null
                || searchResponse.getData().getIsNextPage() == null || searchResponse.getCode() == null) {
            return;
        }
        ArrayList results = fragment.templateResults;
        ArrayList<PageTemplate> sampleCards = searchResponse.getData().getSampleCards();
        SearchResultAdapter adapter = fragment.templateAdapter;
        if (sampleCards != null && sampleCards.size() > 0) {
            ArrayList newItems = new ArrayList();
            for (PageTemplate card : sampleCards) {
                boolean found = false;
                for (Object existing : results) {
                    if (existing instanceof PageTemplate && ((PageTemplate) existing).getJsonId() != null
                            && card.getJsonId() != null
                            && ((PageTemplate) existing).getJsonId().intValue() == card.getJsonId().intValue()) {
                        found = true;
                    }
                }
                if (!found) {
                    newItems.add(card);
                }
            }
            if (page == 1 && newItems.isEmpty()) {
                SearchDialogFragment.appendSearchTemplateResults(fragment, page, searchResponse.getData().getIsNextPage());
            } else {
                int start = results.size();
                results.addAll(newItems);
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(start, newItems.size());
                }
                if (page == 1) {
                    if (fragment.searchResultRecycler != null) {
                        fragment.searchResultRecycler.smoothScrollToPosition(0);
                    }
                    // One-slot flag shared with the request: set once the first page added cards.
                    this.isNewData[0] = true;
                }
            }
        } else {
            // No cards counts as an empty result.
            SearchDialogFragment.appendSearchTemplateResults(fragment, page, searchResponse.getData().getIsNextPage());
        }
        SearchDialogFragment.updateTemplateEmptyState(fragment);
        if (adapter != null) {
            if (searchResponse.getData().getIsNextPage()) {
                adapter.nextPage = page + 1;
                adapter.hasNextPage = Boolean.TRUE;
            } else {
                adapter.hasNextPage = Boolean.FALSE;
            }
        }
    }
}
