/*
 * Handles one page of popular-tag results for the element search fragment. It first clears the
 * fragment's loading and error indicators. If the fragment is still alive and attached and the
 * response carries data and a hasMore flag, it appends only the tags whose ids are not already
 * listed and tells the adapter about the insertion. A first page that adds nothing goes to
 * finishPopularTagsLoad instead.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageResponseListener2 implements Response.Listener {
    public final ElementSearchFragment fragment;
    public final Integer page;

    @Override
    public final void onResponse(Object response) {
        ApiResponse apiResponse = (ApiResponse)response;
        this.fragment.removeTagProgress();
        // This is the fragment's own list, not a copy, so the additions below change the
        // fragment's data in place.
        final ArrayList currentTags = this.fragment.popularTags;
        this.fragment.removePopularLoadingItem();
        this.fragment.hidePopularError();
        // Every condition must hold. If any fails, nothing more happens, although the indicators
        // have already been removed.
        if (AppUtils2.isContextAlive(this.fragment.context) && this.fragment.isAdded() && this.fragment.tagAdapter != null && apiResponse != null && apiResponse.getData() != null && apiResponse.getData().getNextPage() != null) {
            ArrayList tags = apiResponse.getData().getTagList();
            if (tags != null && apiResponse.getData().getTagList().size() > 0) {
                ArrayList searchTagItemsList = apiResponse.getData().getTagList();
                ArrayList<TagItem> filteredTags = new ArrayList();
                // While no tags are shown yet, the whole page is taken as it is.
                if (currentTags.size() == 0) {
                    filteredTags.clear();
                    filteredTags.addAll(searchTagItemsList);
                } else if (searchTagItemsList != null && searchTagItemsList.size() != 0) {
                    Iterator iterator = searchTagItemsList.iterator();

                    // Keep only tags that are not already shown.
                    while(iterator.hasNext()) {
                        TagItem searchTagItem = (TagItem)iterator.next();
                        int tagId = searchTagItem.getId();
                        Iterator existingIterator = currentTags.iterator();
                        boolean found = false;

                        while(existingIterator.hasNext()) {
                            TagItem existing = (TagItem)existingIterator.next();
                            // Ids are compared after unboxing, and a null existing item or null id
                            // never matches. For example, with current ids 3 and 5 and incoming
                            // ids 5 and 7, only 7 is kept.
                            if (existing != null && existing.getId() == tagId) {
                                found = true;
                            }
                        }

                        if (!found) {
                            filteredTags.add(searchTagItem);
                        }
                    }
                }

                tags = new ArrayList(filteredTags);
                // page is an Integer that is unboxed for this comparison, so a null page throws
                // here.
                if (this.page == 1) {
                    if (tags.size() > 0) {
                        int start = currentTags.size();
                        currentTags.addAll(tags);
                        TagAdapter adapter = this.fragment.tagAdapter;
                        // The whole added range is notified starting at the old end.
                        adapter.notifyItemRangeInserted(start, tags.size());
                    } else {
                        // A first page whose tags were all duplicates also ends up here.
                        ElementSearchFragment.finishPopularTagsLoad(this.fragment, this.page);
                    }
                } else {
                    int start = currentTags.size();
                    currentTags.addAll(tags);
                    TagAdapter adapter = this.fragment.tagAdapter;
                    adapter.notifyItemRangeInserted(start, tags.size());
                }
            } else {
                ElementSearchFragment.finishPopularTagsLoad(this.fragment, this.page);
            }

            if (apiResponse.getData().getNextPage()) {
                // nextPage is updated from Closeables.add(1, page) only when hasMore is true;
                // otherwise it keeps its previous value.
                this.fragment.tagAdapter.nextPage = Closeables.add(1, this.page);
            }
        }

    }

    public PageResponseListener2(ElementSearchFragment fragment, Integer page) {
        this.page = page;
        this.fragment = fragment;
    }
}
