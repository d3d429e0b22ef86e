/*
 * Handles one Volley search response for SearchTagFragment and folds its template cards into the
 * fragment's shared templateResults list. The fragment's loading and error views are hidden first,
 * and the reply is then dropped if the activity is gone or the request's category no longer equals
 * the fragment's searchQuery. New cards are deduplicated by JSON id against those already shown.
 * They are then either inserted after optional marker cards (loadType 1) or appended, with the
 * adapter notified of the exact range. Paging fields on resultsAdapter are updated last, from the
 * response's next-page flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchResultListener implements Response.Listener {
    public final CatalogRequestBody searchRequest;
    public final Integer loadType;
    /**
     * One-element array shared with the code that made this listener, so a flag set here is
     * visible to that caller.
     */
    public final boolean[] scrollPending;
    public final SearchTagFragment fragment;

    public SearchResultListener(SearchTagFragment fragment, CatalogRequestBody searchRequest, Integer loadType, boolean[] scrollPending) {
        this.searchRequest = searchRequest;
        this.loadType = loadType;
        this.scrollPending = scrollPending;
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        SearchResponse response = (SearchResponse) obj;
        boolean loggingEnabled = SearchTagFragment.isSearching;
        SearchTagFragment fragment = this.fragment;
        fragment.hideLoadingIndicators();
        ArrayList cards = fragment.templateResults;
        fragment.hideTemplateErrorView();
        fragment.hideErrorView();
        Objects.toString(response);
        // The category check drops late replies for an earlier query, so they cannot add cards to
        // the current results.
        if (AppUtils2.isContextAlive(fragment.activity) && searchRequest.getSearchCategory().equals(fragment.searchQuery)) {
            // A reply missing its data, next-page flag or code returns before any change to the
            // list or to paging.
            if (response == null || response.getData() == null || response.getData().getIsNextPage() == null || response.getCode() == null) {
                Objects.toString(response);
                return;
            }
            Integer loadType = this.loadType;
            // With no cards, onResultsLoaded is called, and the paging update below still runs.
            if (response.getData().getSampleCards() == null || response.getData().getSampleCards().size() <= 0) {
                SearchTagFragment.onResultsLoaded(fragment, loadType, response.getData().getIsNextPage());
            } else {
                response.getCode();
                ResultAdapter adapter = fragment.resultsAdapter;
                if (adapter != null) {
                    adapter.loading = Boolean.FALSE;
                }
                response.getData().getSampleCards().size();
                ArrayList<PageTemplate> sampleCards = response.getData().getSampleCards();
                ArrayList newCards = new ArrayList<>();
                // When nothing is shown yet, every incoming card is taken without the id check.
                if (cards.size() == 0) {
                    newCards.clear();
                    newCards.addAll(sampleCards);
                } else if (sampleCards != null && sampleCards.size() != 0) {
                    // Later pages drop cards whose JSON id equals one already shown, compared as
                    // Integer. An incoming card without an id matches none.
                    for (PageTemplate pageDesign : sampleCards) {
                        // Shown ids 5 and 7 with incoming 7 and 9 keep only 9. Two incoming cards
                        // that share an id are both kept, since they are compared only against
                        // shown cards.
                        Integer intValue = pageDesign.getJsonId();
                        boolean isDuplicate = false;
                        for (PageTemplate existing : (ArrayList<PageTemplate>) cards) {
                            if (existing != null && existing.getJsonId() != null && existing.getJsonId().equals(intValue)) {
                                isDuplicate = true;
                            }
                        }
                        if (!isDuplicate) {
                            newCards.add(pageDesign);
                        }
                    }
                }
                ArrayList uniqueCards = new ArrayList<>(newCards);
                // For loadType 1, start is taken before marker cards are added, so the inserted
                // range covers markers and results: 10 shown cards, one marker and 4 new cards
                // notify 5 items from position 10.
                if (loadType.intValue() == 1) {
                    if (uniqueCards.size() > 0) {
                        int start = cards.size();
                        boolean logging = SearchTagFragment.isSearching;
                        uniqueCards.size();
                        if (response.getData().getImprovedSearchCategory() != null
                                && !response.getData().getImprovedSearchCategory().isEmpty()) {
                            fragment.improvedSearchCategory = response.getData().getImprovedSearchCategory();
                            // This marker card, built with -21, carries the improved category
                            // text; the one built with -20 below carries the server message when
                            // the code is 427.
                            cards.add(new PageTemplate(-21, response.getData().getImprovedSearchCategory()));
                        }
                        if (response.getCode().intValue() == 427 && !response.getMessage().isEmpty()) {
                            cards.add(new PageTemplate(-20, response.getMessage()));
                        }
                        cards.addAll(uniqueCards);
                        RecyclerView recyclerView = fragment.searchResultRecycler;
                        if (recyclerView != null) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        ResultAdapter insertAdapter = fragment.resultsAdapter;
                        if (insertAdapter != null) {
                            insertAdapter.notifyItemRangeInserted(start, cards.size() - start);
                        }
                        boolean[] scrollPending = this.scrollPending;
                        // The shared flag is only raised here, never reset.
                        if (!scrollPending[0]) {
                            scrollPending[0] = true;
                        }
                    } else {
                        boolean logging = SearchTagFragment.isSearching;
                        // A loadType 1 page whose cards were all duplicates is reported like an
                        // empty one.
                        SearchTagFragment.onResultsLoaded(fragment, loadType, response.getData().getIsNextPage());
                    }
                } else {
                    // Other load types append at the end and notify just the new cards.
                    int start = cards.size();
                    cards.addAll(uniqueCards);
                    ResultAdapter appendAdapter = fragment.resultsAdapter;
                    if (appendAdapter != null) {
                        appendAdapter.notifyItemRangeInserted(start, uniqueCards.size());
                    }
                }
            }
            // With another page available, page is set from loadType through
            // EncodingUtils.addBoxedInt and hasMore becomes TRUE; otherwise hasMore becomes FALSE.
            if (response.getData().getIsNextPage()) {
                boolean logging = SearchTagFragment.isSearching;
                fragment.resultsAdapter.page = EncodingUtils.addBoxedInt(1, loadType);
                fragment.resultsAdapter.hasMore = Boolean.TRUE;
                return;
            }
            fragment.resultsAdapter.hasMore = Boolean.FALSE;
            return;
        }
    }
}
