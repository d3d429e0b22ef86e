/*
 * Handles one page of sample-card search results and merges it into the fragment's template list.
 * Loading and error indicators are removed first; the response is then dropped unless the fragment
 * is still alive and attached and its current search category matches the one requested. Page 1
 * may add header items for an improved category and a message before the cards, while later pages
 * only append, and cards already listed are skipped by json id. Finally, the adapter's page and
 * loading state are set from the response's next-page flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

public final class SampleCardsResponseListener implements Response.Listener {

    /**
     * Request parameters; their search category is compared with the fragment's, so results of a
     * superseded search are ignored.
     */
    public final CatalogRequestBody searchParams;
    public final ElementSearchFragment fragment;
    /**
     * Array shared with the creator of the listener; element 0 becomes true once a first page adds
     * cards.
     */
    public final boolean[] completionFlags;
    /**
     * Page number of the request; 1 starts a fresh list with header items and a scroll to the top.
     */
    public final Integer loadType;

    public SampleCardsResponseListener(ElementSearchFragment fragment,
                                       CatalogRequestBody param,
                                       Integer page,
                                       boolean[] flags) {

        this.searchParams = param;
        this.loadType = page;
        this.completionFlags = flags;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {

        SearchResponse response = (SearchResponse) o;

        boolean pending = ElementSearchFragment.tagRequestPending;

        ElementSearchFragment fragment = this.fragment;

        // Cleanup runs before any check, so indicators disappear even when the response is then
        // ignored.
        fragment.removeTemplateProgress();

        ArrayList templates = fragment.templateResults;

        fragment.removeTemplateLoadingItem();
        fragment.hideTemplateError();

        Objects.toString(response);

        if (AppUtils2.isContextAlive(fragment.context)
                && fragment.isAdded()
                && this.searchParams.getSearchCategory()
                .equals(fragment.searchCategory)) {

            // A response lacking data, the next-page flag or a code is ignored, and paging state
            // is left untouched.
            if (response != null
                    && response.getData() != null
                    && response.getData().getIsNextPage() != null
                    && response.getCode() != null) {

                ArrayList<PageTemplate> sampleCards = response.getData().getSampleCards();

                Integer page = this.loadType;

                if (sampleCards != null
                        && response.getData().getSampleCards().size() > 0) {

                    response.getCode();

                    ResultAdapter adapter = fragment.templateAdapter;

                    if (adapter != null) {
                        // Set false whenever cards arrive, whatever the next-page flag says.
                        adapter.hasMore = Boolean.FALSE;
                    }

                    response.getData().getSampleCards().size();

                    // CHECK DUPLICATE TEMPLATES

                    ArrayList<PageTemplate> received =
                            response.getData().getSampleCards();

                    ArrayList newTemplates = new ArrayList();

                    // An empty list takes every received card; otherwise cards are skipped by json
                    // id, so listed ids 4 and 7 with received 7 and 9 keep only 9. Only listed
                    // items are compared, so equal ids within one response both stay.
                    if (templates.size() == 0) {
                        newTemplates.clear();
                        newTemplates.addAll(received);
                    }
                    else if (received != null
                            && received.size() != 0) {

                        for (PageTemplate card : received) {

                            int jsonId = card.getJsonId();

                            boolean duplicate = false;

                            for (PageTemplate existing : (ArrayList<PageTemplate>) templates) {

                                if (existing != null
                                        && existing.getJsonId() != null
                                        && existing.getJsonId().intValue() == jsonId) {

                                    duplicate = true;
                                }
                            }

                            if (!duplicate) {
                                newTemplates.add(card);
                            }
                        }
                    }

                    ArrayList filtered = new ArrayList(newTemplates);

                    if (page.intValue() == 1) {

                        if (filtered.size() > 0) {

                            int start = templates.size();

                            boolean showPending = ElementSearchFragment.tagRequestPending;

                            filtered.size();

                            // IMPROVED SEARCH CATEGORY

                            if (response.getData().getImprovedSearchCategory() != null
                                    && !response.getData()
                                    .getImprovedSearchCategory()
                                    .isEmpty()) {

                                fragment.selectedTagText =
                                        response.getData()
                                                .getImprovedSearchCategory();

                                // Header item with id -21 carrying the improved category text,
                                // placed before the cards.
                                Integer categoryItemId = -21;

                                templates.add(
                                        new PageTemplate(
                                                categoryItemId,
                                                response.getData()
                                                        .getImprovedSearchCategory()));
                            }

                            // A message item with id -20 is added only for code 427 with a
                            // non-empty message.
                            if (response.getCode().intValue() == 427
                                    && !response.getMessage().isEmpty()) {

                                Integer messageItemId = -20;

                                templates.add(
                                        new PageTemplate(
                                                messageItemId,
                                                response.getMessage()));
                            }

                            templates.addAll(filtered);

                            RecyclerView recycler = fragment.searchResultRecycler;

                            if (recycler != null) {
                                recycler.smoothScrollToPosition(0);
                            }

                            ResultAdapter resultAdapter = fragment.templateAdapter;

                            if (resultAdapter != null) {
                                resultAdapter.notifyItemRangeInserted(start, templates.size() - start);
                            }

                            boolean[] flags = this.completionFlags;

                            // Only ever changed from false to true here.
                            if (!flags[0]) {

                                flags[0] = true;
                            }
                        }
                        else {

                            boolean emptyPending = ElementSearchFragment.tagRequestPending;

                            // A first page whose cards were all duplicates is handled like a
                            // response without cards.
                            ElementSearchFragment.finishTemplatesLoad(
                                    fragment,
                                    page,
                                    response.getData().getIsNextPage());
                        }
                    }
                    else {

                        // Later pages append without headers or scrolling.
                        int start = templates.size();

                        templates.addAll(filtered);

                        ResultAdapter resultAdapter = fragment.templateAdapter;

                        if (resultAdapter != null) {
                            resultAdapter.notifyItemRangeInserted(start, filtered.size());
                        }
                    }
                }
                else {

                    ElementSearchFragment.finishTemplatesLoad(
                            fragment,
                            page,
                            response.getData().getIsNextPage());
                }

                // Paging is updated whenever the adapter exists, including after the empty-result
                // branches; the next-page flag was checked for null above, so it unboxes without
                // error.
                if (fragment.templateAdapter != null) {

                    if (response.getData().getIsNextPage()) {

                        boolean nextPending =
                                ElementSearchFragment.tagRequestPending;

                        // The page for the next request comes from Closeables.add(1, page).
                        fragment.templateAdapter.page =
                                Closeables.add(1, page);

                        fragment.templateAdapter.loading =
                                Boolean.TRUE;
                        return;
                    }

                    fragment.templateAdapter.loading =
                            Boolean.FALSE;
                    return;
                }
            }
            else {

                // Incomplete responses end here with no change to the list or paging.
                Objects.toString(response);
            }
        }
    }
}
