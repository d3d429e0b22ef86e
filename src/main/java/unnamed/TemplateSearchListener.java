/*
 * Volley success callback for one page of a template search issued by SearchTagFragment. It logs
 * an analytics event for page 1, clears the static isSearching flag, and drops the response if the
 * fragment's context is gone or the search query has changed since the request. Otherwise it
 * merges the returned cards into the fragment's templateResults list, skipping json ids already
 * listed, tells the adapter which range was inserted, and updates the adapter's page and hasMore
 * fields for paging. The flags array is shared with whoever built the listener, and flags[0] is
 * set once a first page adds cards.
 */
package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class TemplateSearchListener implements Response.Listener<SearchResponse> {
    public final boolean[] flags;
    public final Integer pageType;
    public final CatalogRequestBody request;
    public final SearchTagFragment owner;

    public TemplateSearchListener(SearchTagFragment owner, Integer pageType, CatalogRequestBody request, boolean[] flags) {
        this.pageType = pageType;
        this.request = request;
        this.flags = flags;
        this.owner = owner;
    }

    @Override
    public final void onResponse(SearchResponse searchResponse) {
        Bundle bundle;
        SearchResponse response = searchResponse;
        boolean searching = SearchTagFragment.isSearching;
        // Comparing the Integer with 1 unboxes it, so a null pageType throws NullPointerException
        // here.
        if (this.pageType == 1) {
            String str = this.owner.searchText;
            bundle = new Bundle();
            if (str != null && !str.isEmpty()) {
                bundle.putString("search_text", str);
            }
            if (this.owner.toolName != null && !this.owner.toolName.isEmpty()) {
                bundle.putString("is_from", this.owner.toolName);
            }
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_search");
        }
        // Cleared before any early return below, so a discarded or incomplete response still ends
        // the searching state.
        SearchTagFragment.isSearching = false;
        this.owner.hideAiTooltip();
        ArrayList<PageTemplate> itemArrayList = this.owner.templateResults;
        this.owner.hideLoadingIndicators();
        this.owner.hideTemplateErrorView();
        Objects.toString(response);
        // A reply for an older query is ignored: if the request was for cake and the fragment now
        // holds card as its query, nothing is changed.
        if (!ContextUtils.isContextAlive(this.owner.context) || !this.request.getSearchCategory().equals(this.owner.searchQuery)) {
            return;
        }
        // An incomplete response returns without touching the list or the paging fields.
        if (response == null || response.getData() == null || response.getData().getIsNextPage() == null || response.getCode() == null) {
            Objects.toString(response);
            return;
        }
        if (response.getData().getSampleCards() != null && response.getData().getSampleCards().size() > 0) {
            response.getCode();
            if (this.owner.resultsAdapter != null) {
                this.owner.resultsAdapter.loading = Boolean.FALSE;
            }
            ArrayList<PageTemplate> sampleCards = response.getData().getSampleCards();
            ArrayList newCards = new ArrayList();
            // With an empty list the whole page is taken without the duplicate check.
            if (itemArrayList.size() == 0) {
                newCards.clear();
                newCards.addAll(sampleCards);
            } else if (!(sampleCards == null || sampleCards.size() == 0)) {
                // Skip cards whose json id is already shown
                for (PageTemplate card : sampleCards) {
                    Integer jsonId = card.getJsonId();
                    ArrayList<PageTemplate> arrayList = itemArrayList;
                    PageTemplate existingCard;
                    Iterator<PageTemplate> iterator = arrayList.iterator();
                    boolean isDuplicate = false;
                    while (iterator.hasNext()) {
                        existingCard = iterator.next();
                        if (existingCard != null && existingCard.getJsonId() != null && existingCard.getJsonId().equals(jsonId)) {
                            isDuplicate = true;
                        }
                    }
                    if (!isDuplicate) {
                        newCards.add(card);
                    }
                }
            }
            ArrayList cardsToAdd = new ArrayList(newCards);
            if (this.pageType == 1) {
                if (cardsToAdd.size() > 0) {
                    int firstPageStart = itemArrayList.size();
                    // On page 1, rows built with ids -21 and -20 go in ahead of the cards when an
                    // improved category or a code-427 message is present.
                    if (response.getData().getImprovedSearchCategory() != null && !response.getData().getImprovedSearchCategory().isEmpty()) {
                        this.owner.improvedSearchCategory = response.getData().getImprovedSearchCategory();
                        itemArrayList.add(new PageTemplate(Integer.valueOf(-21), response.getData().getImprovedSearchCategory()));
                    }
                    if (response.getCode().intValue() == 427 && !response.getMessage().isEmpty()) {
                        itemArrayList.add(new PageTemplate(Integer.valueOf(-20), response.getMessage()));
                    }
                    itemArrayList.addAll(cardsToAdd);
                    if (this.owner.searchResultRecycler != null) {
                        this.owner.searchResultRecycler.smoothScrollToPosition(0);
                    }
                    if (this.owner.resultsAdapter != null) {
                        // The range includes those extra rows: starting at 0 with one -21 row and
                        // ten cards, eleven items are reported at position 0.
                        this.owner.resultsAdapter.notifyItemRangeInserted(firstPageStart, itemArrayList.size() - firstPageStart);
                    }
                    if (!this.flags[0]) {
                        this.flags[0] = true;
                    }
                } else {
                    // A first page whose cards were all duplicates is handled like an empty
                    // result.
                    boolean searchingOnEmpty = SearchTagFragment.isSearching;
                    SearchTagFragment.onResultsLoaded(this.owner, this.pageType, response.getData().getIsNextPage());
                }
            } else {
                // Later pages add only cards, never the extra rows.
                int laterPageStart = itemArrayList.size();
                itemArrayList.addAll(cardsToAdd);
                if (this.owner.resultsAdapter != null) {
                    this.owner.resultsAdapter.notifyItemRangeInserted(laterPageStart, cardsToAdd.size());
                }
            }
        } else {
            SearchTagFragment.onResultsLoaded(this.owner, this.pageType, response.getData().getIsNextPage());
        }
        // Runs even after an empty page; after page 1 with more results, the adapter is set to
        // request page 2.
        if (response.getData().getIsNextPage()) {
            boolean searchingOnNextPage = SearchTagFragment.isSearching;
            if (this.owner.resultsAdapter != null) {
                this.owner.resultsAdapter.page = this.pageType + 1;
                this.owner.resultsAdapter.hasMore = Boolean.TRUE;
                return;
            }
            return;
        }
        if (this.owner.resultsAdapter != null) {
            this.owner.resultsAdapter.hasMore = Boolean.FALSE;
        }
    }
}
