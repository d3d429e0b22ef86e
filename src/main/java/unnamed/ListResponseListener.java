/*
 * Handles a Volley response with a page of tags for SearchTagFragment. It clears the loaders and
 * error view, appends only tags whose ids are new to the fragment's list, refreshes the adapter
 * and records the next page. A loadMode of 1 turns a page with no new tags into a call to
 * onTagsLoaded.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class ListResponseListener implements Response.Listener {
    public final Integer loadMode;
    public final SearchTagFragment fragment;

    public ListResponseListener(SearchTagFragment fragment, Integer loadMode) {
        this.loadMode = loadMode;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {
        ApiResponse response = (ApiResponse) o;
        boolean suggestionLoading = SearchTagFragment.isSuggestedTagsRequested;

        SearchTagFragment tagFragment = this.fragment;
        // Loaders and the error view are removed before any check, so they clear even when the
        // response is unusable or the fragment has detached.
        tagFragment.removeTagFooterLoader();
        ArrayList tagList = tagFragment.templateList;
        tagFragment.hideErrorView();
        tagFragment.removeTagLoader();

        // A null hasNextPage, a detached fragment or a missing adapter skips the whole merge.
        if (ContextUtils.isValidActivity(tagFragment.activity) && tagFragment.isAdded() && tagFragment.adapter != null && response != null && response.getData() != null && response.getData().getNextPage() != null) {
            ArrayList resultList = response.getData().getTagList();
            Integer mode = this.loadMode;
            if (resultList != null && response.getData().getTagList().size() > 0) {
                ArrayList newItems = response.getData().getTagList();
                ArrayList uniqueItems = new ArrayList<>();
                // With an empty list every new item is taken as is. Otherwise an item is kept only
                // if no existing tag has its id: existing ids 3 and 5 with new ids 5 and 7 add
                // only 7. New items are not compared with each other, so repeats within one
                // response stay.
                if (tagList.size() == 0) {
                    uniqueItems.clear();
                    uniqueItems.addAll(newItems);
                } else if (newItems != null && newItems.size() != 0) {
                    for (TagItem item : (ArrayList<TagItem>) newItems) {
                        int id = item.getId();
                        boolean found = false;
                        for (TagItem existing : (ArrayList<TagItem>) tagList) {
                            if (existing != null && existing.getId() == id) {
                                found = true;
                            }
                        }

                        if (!found) {
                            uniqueItems.add(item);
                        }
                    }
                }

                ArrayList itemsToAdd = new ArrayList<>(uniqueItems);
                // In mode 1, a page that is all duplicates calls onTagsLoaded. Other modes
                // append, possibly nothing, and still notify the adapter.
                if (mode.intValue() == 1) {
                    if (itemsToAdd.size() > 0) {
                        tagList.addAll(itemsToAdd);
                        TagAdapter adapter = tagFragment.adapter;
                        adapter.notifyItemRangeInserted(adapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                    } else {
                        boolean loading = SearchTagFragment.isSuggestedTagsRequested;
                        SearchTagFragment.onTagsLoaded(tagFragment, mode);
                    }
                } else {
                    tagList.addAll(itemsToAdd);
                    TagAdapter adapter = tagFragment.adapter;
                    adapter.notifyItemRangeInserted(adapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                }
            } else {
                // An empty or missing result list also ends in onTagsLoaded.
                SearchTagFragment.onTagsLoaded(tagFragment, mode);
            }

            // nextPage changes only when more pages exist; otherwise it keeps its previous value.
            if (response.getData().getNextPage()) {
                boolean loading = SearchTagFragment.isSuggestedTagsRequested;
                tagFragment.adapter.nextPage = Closeables.plus(1, mode);
            }
        }
    }
}
