package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles one page of a template search result for the search bottom sheet, or, when built for
 * SampleImageListFragment, hands the whole response to sampleList. For the sheet it clears the
 * in-flight and loading state and drops responses whose category no longer matches the current
 * query. It merges new templates into the shared resultItems list, skipping jsonIds already shown,
 * and keeps the adapter's page counter and hasMore flag in step with the server's next-page
 * answer. The first page also logs a search analytics event and can insert marker rows ahead of
 * the results.
 */
public final class SearchResponseListener implements Response.Listener {

    /**
     * The page number this request asked for; 1 marks the first page. On the sheet path a null
     * value fails when unboxed.
     */
    public final Integer pageType;
    public final CatalogRequestBody categoryFilter;
    /**
     * Shared with the caller; element 0 is set to true once a first page has added rows.
     */
    public final boolean[] newItemFlags;
    public final SearchBottomSheetDialog searchFragment;

    public SearchResponseListener(SearchBottomSheetDialog searchFragment, Integer pageType, CatalogRequestBody categoryFilter, boolean[] newItemFlags) {
        this.pageType = pageType;
        this.categoryFilter = categoryFilter;
        this.newItemFlags = newItemFlags;
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onResponse(Object response) {
        // Set only by the SampleImageListFragment constructor. That path returns here, before the
        // sheet fields, which are null in that case.
        if (sampleList != null) {
            sampleList.onResponse(response);
            return;
        }
        SearchResponse searchResponse = (SearchResponse) response;

        boolean searchInProgress = this.searchFragment.isRequestInFlight;
        Integer pageType = this.pageType;
        boolean[] newItemFlags = this.newItemFlags;
        SearchBottomSheetDialog searchFragment = this.searchFragment;

        // Analytics is logged for page 1 even when the response later proves stale or empty. The
        // text and source keys are left out when blank.
        int intValue = pageType;
        if (intValue == 1) {
            String searchQuery = searchFragment.searchQuery;
            Bundle bundleCreateBundleWithParams = new Bundle();

            if (searchQuery != null && !searchQuery.isEmpty()) {
                bundleCreateBundleWithParams.putString("search_text", searchQuery);
            }
            String sourceFrom = searchFragment.fromSource;
            if (sourceFrom != null && !sourceFrom.isEmpty()) {
                bundleCreateBundleWithParams.putString("is_from", searchFragment.fromSource);
            }
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundleCreateBundleWithParams, "template_search");
            Analytics2.getDefaultInstance().logEventAndTrack(bundleCreateBundleWithParams, "template_search");
        }
        // UI state is reset before any validity check, so even a stale, failed or empty response
        // ends the loading indicator.
        searchFragment.isRequestInFlight = false;
        searchFragment.hideAiTooltip();
        ArrayList resultItems = searchFragment.resultItems;
        searchFragment.hideLoading();
        searchFragment.hideTemplateErrorView();

        Objects.toString(searchResponse);
        if (AppUtils2.isContextAlive(searchFragment.context)) {
            // A response for an older query is dropped after the loading state is cleared, so its
            // rows are not added to the current search.
            if (this.categoryFilter.getSearchCategory().equals(searchFragment.searchQuery)) {

                // Missing data, next-page flag or code ends handling here, leaving the adapter's
                // page and hasMore untouched.
                if (searchResponse == null || searchResponse.getData() == null || searchResponse.getData().getIsNextPage() == null || searchResponse.getCode() == null) {
                    Objects.toString(searchResponse);

                    return;
                }

                if (searchResponse.getData().getSampleCards() != null && searchResponse.getData().getSampleCards().size() > 0) {
                    searchResponse.getCode();

                    ResultAdapter templateAdapter = searchFragment.resultAdapter;

                    if (templateAdapter != null) {
                        templateAdapter.loading = Boolean.FALSE;
                    }

                    ArrayList<PageTemplate> sampleCards = searchResponse.getData().getSampleCards();
                    ArrayList newItems = new ArrayList();

                    // With no rows shown yet, every card is taken as is. Otherwise a card is kept
                    // only if no existing row has the same jsonId. A card with a null jsonId is
                    // always kept, and duplicates inside one response are not compared with each
                    // other.
                    if (resultItems.size() == 0) {
                        newItems.clear();
                        newItems.addAll(sampleCards);

                    } else if (sampleCards != null && sampleCards.size() != 0) {
                        for (PageTemplate template : sampleCards) {
                            Integer jsonId = template.getJsonId();
                            boolean found = false;
                            for (PageTemplate template2 : (ArrayList<PageTemplate>) resultItems) {
                                if (template2 != null && template2.getJsonId() != null && template2.getJsonId().equals(jsonId)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                newItems.add(template);
                            }
                        }
                    }
                    ArrayList itemsToAdd = new ArrayList(newItems);

                    if (pageType.intValue() == 1) {
                        if (itemsToAdd.size() > 0) {
                            int firstPageStart = resultItems.size();
                            // Marker rows use negative ids: -21 carries the improved category
                            // text, and -20 carries the server message on code 427. Both go before
                            // the new cards.
                            if (searchResponse.getData().getImprovedSearchCategory() != null && !searchResponse.getData().getImprovedSearchCategory().isEmpty()) {
                                searchFragment.improvedCategory = searchResponse.getData().getImprovedSearchCategory();
                                Integer intA = -21;
                                String improvedSearchCategory = searchResponse.getData().getImprovedSearchCategory();

                                resultItems.add(new PageTemplate(intA, improvedSearchCategory));
                            }

                            if (searchResponse.getCode().intValue() == 427 && !searchResponse.getMessage().isEmpty()) {
                                Integer intB = -20;
                                String message = searchResponse.getMessage();

                                resultItems.add(new PageTemplate(intB, message));
                            }

                            resultItems.addAll(itemsToAdd);
                            RecyclerView recyclerView = searchFragment.resultRecycler;
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                            ResultAdapter templateAdapter2 = searchFragment.resultAdapter;
                            if (templateAdapter2 != null) {
                                // The count includes the marker rows: with 10 rows shown, both
                                // markers and 5 new cards, the range starts at 10 and covers 7
                                // items.
                                templateAdapter2.notifyItemRangeInserted(firstPageStart, resultItems.size() - firstPageStart);
                            }

                            boolean alreadyFlagged = newItemFlags[0];
                            if (!alreadyFlagged) {
                                newItemFlags[0] = true;
                            }
                        } else {
                            boolean searchInProgress2 = this.searchFragment.isRequestInFlight;

                            // A first page whose cards were all duplicates is handled like an
                            // empty result.
                            SearchBottomSheetDialog.handleSearchResponse(searchFragment, pageType, searchResponse.getData().getIsNextPage());
                        }
                    } else {
                        // Later pages add no marker rows and do not scroll; only the new cards are
                        // announced.
                        int laterPageStart = resultItems.size();
                        resultItems.addAll(itemsToAdd);
                        ResultAdapter templateAdapter3 = searchFragment.resultAdapter;
                        if (templateAdapter3 != null) {
                            templateAdapter3.notifyItemRangeInserted(laterPageStart, itemsToAdd.size());
                        }
                    }
                } else {
                    SearchBottomSheetDialog.handleSearchResponse(searchFragment, pageType, searchResponse.getData().getIsNextPage());
                }
                // When the server reports more, the adapter's page moves to the next number (page
                // 2 sets 3); otherwise hasMore turns false. Both are skipped when the adapter is
                // null.
                if (searchResponse.getData().getIsNextPage()) {
                    boolean searchInProgress3 = this.searchFragment.isRequestInFlight;

                    ResultAdapter templateAdapter4 = searchFragment.resultAdapter;
                    if (templateAdapter4 != null) {
                        templateAdapter4.page = pageType + 1;
                        searchFragment.resultAdapter.hasMore = Boolean.TRUE;
                        return;
                    }
                    return;
                }
                ResultAdapter templateAdapter5 = searchFragment.resultAdapter;
                if (templateAdapter5 != null) {
                    templateAdapter5.hasMore = Boolean.FALSE;

                    return;
                }
                return;
            }
        }
    }

    /** For SampleImageListFragment's search pages: the list's own page handling. */
    public TemplateListResponseListener sampleList;

    /** A search page for SampleImageListFragment, handled as its catalog pages are. */
    public SearchResponseListener(SampleImageListFragment fragment, Integer page) {
        this.pageType = page;
        this.categoryFilter = null;
        this.newItemFlags = null;
        this.searchFragment = null;
        // pageType still holds the page. The other fields stay null because onResponse delegates
        // before reading them.
        this.sampleList = new TemplateListResponseListener(fragment, page);
    }
}
