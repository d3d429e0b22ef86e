/*
 * Volley listener for one page of design templates shown by a DesignListFragment. It always hides
 * the loaders. The page is applied only when the fragment is still added, has a view and an
 * adapter, and the response carries data with a nextPage flag. New templates are merged into
 * fragment.items, dropping any whose json id is already present, and the adapter is notified. Page
 * 1 may also pass the first results to a pending search sheet. Finally it stores the next page
 * key, or on the last page appends the extra image list once.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.ArrayList;
import java.util.List;

public final class PagedResponseListener implements Response.Listener<ApiResponse3> {
    /**
     * The page this request asked for; page 1 is treated specially, and query is the search text,
     * which may be null.
     */
    public final Integer page;
    public final String query;
    public final DesignListFragment fragment;

    public PagedResponseListener(DesignListFragment fragment,
                                 Integer page, String query) {
        this.page = page;
        this.query = query;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse3 response) {

        DesignListFragment fragment = this.fragment;
        fragment.hideLoader();
        ArrayList<PageTemplate> items = fragment.items;

        fragment.stopRefresh();

        if (fragment.progressView != null && fragment.progressBar != null) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.GONE);
        }

        // If any of these checks fails, only the loaders are hidden and items stay as they were.
        if (AppUtils2.isContextValid(fragment.context) && fragment.isAdded() && fragment.getView() != null &&
                fragment.adapter != null && response != null && response.getData() != null
                && response.getData().getNextPage() != null) {
            ArrayList<PageTemplate> fetchedItems;

            if (response.getData().getData() != null &&
                    response.getData().getData().size() > 0) {

                fragment.adapter.loading = Boolean.FALSE;

                fetchedItems = response.getData().getData();

                ArrayList<PageTemplate> newItems = new ArrayList<>();

                // An empty local list takes every fetched item unchecked. Otherwise a fetched item
                // is kept only if no local item has the same json id. For example, local ids {3,5}
                // and fetched ids {5,7} give newItems {7}. Repeats inside one fetched batch are
                // not removed.
                if (items.size() == 0) {
                    newItems.clear();
                    newItems.addAll(fetchedItems);
                } else if (fetchedItems != null && fetchedItems.size() != 0) {
                    for (PageTemplate serverItem : fetchedItems) {
                        int sid = serverItem.getJsonId();

                        boolean isExists = false;
                        // The inner loop does not break on a match, so every local item is
                        // compared for each fetched item.
                        for (PageTemplate localItem : items) {
                            if (localItem != null && localItem.getJsonId() != null &&
                                    localItem.getJsonId() == sid) {
                                isExists = true;
                            }
                        }
                        if (!isExists) {
                            newItems.add(serverItem);
                        }
                    }
                }

                ArrayList<PageTemplate> filteredItems = new ArrayList<>(newItems);

                // On page 1, a batch with nothing new counts as an empty page. Later pages append
                // their new items even when there are none.
                if (page == 1) {
                    if (filteredItems.size() > 0) {
                        items.addAll(filteredItems);
                        int insertFrom = fragment.adapter.items.size();
                        fragment.adapter.notifyItemsAdded(insertFrom);

                        if (AppUtils2.isActivityValid(fragment.getActivity()) &&
                                fragment.getActivity() instanceof PW_BusinessCardMainActivity) {
                            PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity)
                                    fragment.getActivity();
                            if (activity != null) {
                                PlannerListFragment pending = activity.pendingSheet;
                                if (pending != null && pending.isAdded()) {
                                    String currentQuery = query;
                                    if (currentQuery != null) {
                                        if (pending.searchTag != null &&
                                                currentQuery.trim().equalsIgnoreCase(pending.searchTag.trim())) {
                                            if (!filteredItems.isEmpty()) {
                                                // Up to the first 10 new items are taken; the list
                                                // is copied because subList is only a view of
                                                // filteredItems.
                                                List<PageTemplate> historyList =
                                                        filteredItems.subList(0,
                                                                Math.min(10, filteredItems.size()));
                                                pending.searchTags =
                                                        new ArrayList<>(historyList);
                                            }
                                            pending.showEmptyState();
                                        }
                                    } else {
                                        pending.getClass();
                                    }
                                }
                            }
                        }
                    } else {
                        DesignListFragment.onEmptyPage(fragment, page, response.getData().getNextPage());
                        DesignListFragment.showEmptyView(fragment);
                    }
                } else {
                    items.addAll(filteredItems);
                    int insertFrom = fragment.adapter.items.size();
                    fragment.adapter.notifyItemsAdded(insertFrom);
                }

            } else {
                DesignListFragment.onEmptyPage(fragment, page, response.getData().getNextPage());
                DesignListFragment.showEmptyView(fragment);
            }

            if (fragment.adapter != null) {
                // A true flag stores the key for the next request. A false flag marks the list as
                // complete and, at most once per fragment, appends the extra image list.
                if (response.getData().getNextPage()) {
                    fragment.adapter.nextPageKey = PageKeys.offset(1, page);
                    fragment.adapter.hasNextPage = Boolean.TRUE;
                } else {
                    fragment.adapter.hasNextPage = Boolean.FALSE;
                    fragment.hideLoader();
                    fragment.stopRefresh();

                    if (!fragment.extraLoaded) {

                        ArrayList<PageTemplate> imageListItems = new ArrayList<>();

                        ImageListResponse imageResponse;

                        // The extra items come from parsing fragment.imageListKey as JSON; a null
                        // result or a null image list adds nothing.
                        imageResponse = (ImageListResponse) GsonProvider.fromJson(
                                JsonUtils.getGson(),
                                ImageListResponse.class,
                                fragment.imageListKey
                        );

                        if (imageResponse != null &&
                                imageResponse.getImageList() != null) {

                            imageListItems.addAll(imageResponse.getImageList());
                        }

                        if (imageListItems.size() > 0) {
                            items.addAll(imageListItems);
                            int insertFrom = fragment.adapter.items.size();
                            fragment.adapter.notifyItemsAdded(insertFrom);
                            fragment.extraLoaded = true;
                        }
                    }

                    // Set even when nothing was appended, so the extra list is tried only once per
                    // fragment.
                    fragment.extraLoaded = true;
                }
            }

        }
    }
}
