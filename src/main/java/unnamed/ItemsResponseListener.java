/*
 * Handles a successful tag-list response for SearchDialogFragment by first clearing its loading
 * and error views. If the fragment is still usable, it appends the tags whose ids are not yet in
 * the fragment's searchResults and notifies tagAdapter of the inserted range. An empty batch falls
 * back to SearchDialogFragment.appendSearchResults. The adapter's nextPage is derived from mode
 * when the response says more pages follow.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class ItemsResponseListener implements Response.Listener<ItemListResponse> {
    public final Integer mode;
    public final SearchDialogFragment owner;

    public ItemsResponseListener(SearchDialogFragment owner, Integer mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onResponse(ItemListResponse response) {
        SearchDialogFragment fragment = this.owner;
        fragment.removeLoadingFromTagSearch();
        // Kept as a live reference, so items added below go straight into the fragment's own list,
        // which the range notifications then describe.
        ArrayList searchResults = fragment.searchResults;
        fragment.removeLoadingFromSearch();
        fragment.hideErrorView();
        // Loading and error views are cleared before this check, so they go away even when the
        // response is dropped; a null getNextPage drops the whole batch.
        if (AppUtils2.isContextAlive(fragment.context) && fragment.isAdded() && fragment.tagAdapter != null && response != null && response.getData() != null && response.getData().getNextPage() != null) {
            ArrayList items = response.getData().getTags();
            Integer mode = this.mode;
            if (items != null && response.getData().getTags().size() > 0) {
                ArrayList newItems = response.getData().getTags();
                ArrayList uniqueItems = new ArrayList();
                // With no existing results the batch is taken whole, so ids repeated inside the
                // batch itself are not filtered.
                if (searchResults.size() == 0) {
                    uniqueItems.clear();
                    uniqueItems.addAll(newItems);
                } else if (newItems != null && newItems.size() != 0) {
                    // Keep only items whose id is not already in the results
                    for (TagItem tagItem : (ArrayList<TagItem>) newItems) {
                        int id = tagItem.getId();
                        boolean isDuplicate = false;
                        // Scans every existing item without breaking early and skips null entries;
                        // for example, existing ids 3,5 and batch 5,7 keep only 7, which is
                        // inserted at position 2 with count 1.
                        for (TagItem existingItem : (ArrayList<TagItem>) searchResults) {
                            if (existingItem != null && existingItem.getId() == id) {
                                isDuplicate = true;
                            }
                        }
                        if (!isDuplicate) {
                            uniqueItems.add(tagItem);
                        }
                    }
                }

                ArrayList searchRes = new ArrayList(uniqueItems);
                // On page 1 an all-duplicate batch falls back to appendSearchResults, while on
                // later pages an empty batch is not notified.
                if (mode.intValue() == 1) {
                    if (searchRes.size() > 0) {
                        int start = searchResults.size();
                        searchResults.addAll(searchRes);
                        TagAdapter tagAdapter = fragment.tagAdapter;
                        // The whole added range is notified starting at the old end.
                        tagAdapter.notifyItemRangeInserted(start, searchRes.size());
                    } else {
                        SearchDialogFragment.appendSearchResults(fragment, mode);
                    }
                } else if (searchRes.size() > 0) {
                    int start = searchResults.size();
                    searchResults.addAll(searchRes);
                    TagAdapter tagAdapter = fragment.tagAdapter;
                    tagAdapter.notifyItemRangeInserted(start, searchRes.size());
                }
            } else {
                SearchDialogFragment.appendSearchResults(fragment, mode);
            }

            if (response.getData().getNextPage()) {
                // Runs only when getNextPage is true; the Boolean is auto-unboxed for the test.
                fragment.tagAdapter.nextPage = NumberUtils.addBoxedInt(1, mode);
            }
        }
    }
}
