package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ResponseListener implements Response.Listener {
    public final Integer pageType;
    public final StickerSearchFragment owner;

    public ResponseListener(StickerSearchFragment stickerSearchFragment, Integer pageType) {
        this.pageType = pageType;
        this.owner = stickerSearchFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        ItemListResponse itemListResponse = (ItemListResponse) obj;
        Objects.toString(itemListResponse.getData());
        StickerSearchFragment stickerSearchFragment = this.owner;
        stickerSearchFragment.removeTagNullFooter();
        stickerSearchFragment.removeTagLoadingItem();
        stickerSearchFragment.showTagResults();
        // Drops the response unless the screen is alive, the fragment is added and the data,
        // next-page flag and code are all present.
        if (AppUtils2.isContextAlive(stickerSearchFragment.activity) && stickerSearchFragment.isAdded() && itemListResponse.getData() != null && itemListResponse.getData().getNextPage() != null && itemListResponse.getCode() != null) {
            Integer page = this.pageType;
            if (itemListResponse.getData().getTags() != null && itemListResponse.getData().getTags().size() > 0 && stickerSearchFragment.tagAdapter != null) {
                itemListResponse.getData().getTags().size();
                ArrayList receivedItems = itemListResponse.getData().getTags();
                ArrayList newItems = new ArrayList<>();
                // With an empty existing list, every received item is taken without an id check.
                if (stickerSearchFragment.tagItems != null && stickerSearchFragment.tagItems.isEmpty()) {
                    newItems.clear();
                    newItems.addAll(receivedItems);
                } else if (receivedItems != null && !receivedItems.isEmpty()) {
                    // Otherwise an item is kept only if no existing item has the same id. For n
                    // received and m existing items this costs n·m comparisons.
                    Iterator it = receivedItems.iterator();
                    while (it.hasNext()) {
                        TagItem tagItem = (TagItem) it.next();
                        int id = tagItem.getId();
                        ArrayList existingItems = stickerSearchFragment.tagItems;
                        boolean alreadyPresent = false;
                        // A null existing list lets every item through, but later addAll is
                        // skipped for it.
                        if (existingItems != null) {
                            Iterator existingIterator = existingItems.iterator();
                            while (existingIterator.hasNext()) {
                                TagItem existingItem = (TagItem) existingIterator.next();
                                if (existingItem != null && existingItem.getId() == id) {
                                    alreadyPresent = true;
                                }
                            }
                        }
                        if (!alreadyPresent) {
                            newItems.add(tagItem);
                        }
                    }
                }
                ArrayList itemsToAdd = new ArrayList<>(newItems);
                // Only page 1 with nothing new falls back to appendTagPage. Later pages append
                // even when nothing is new.
                if (page.intValue() == 1) {
                    if (itemsToAdd.size() > 0) {
                        itemsToAdd.size();
                        ArrayList existingItems = stickerSearchFragment.tagItems;
                        if (existingItems != null) {
                            existingItems.addAll(itemsToAdd);
                        }
                        TagAdapter tagAdapter = stickerSearchFragment.tagAdapter;
                        tagAdapter.notifyItemInserted(tagAdapter.items.size());
                    } else {
                        StickerSearchFragment.appendTagPage(stickerSearchFragment, page, itemListResponse.getData().getNextPage());
                    }
                } else {
                    ArrayList existingItems = stickerSearchFragment.tagItems;
                    if (existingItems != null) {
                        existingItems.addAll(itemsToAdd);
                    }
                    TagAdapter tagAdapter = stickerSearchFragment.tagAdapter;
                    tagAdapter.notifyItemInserted(tagAdapter.items.size());
                }
            } else {
                // Also reached when the adapter is null, not only when the item list is empty.
                stickerSearchFragment.showTagEmptyState();
            }
            if (stickerSearchFragment.tagAdapter != null) {
                // nextPage advances only when the server reports another page.
                if (itemListResponse.getData().getNextPage()) {
                    stickerSearchFragment.tagAdapter.nextPage = EncodingUtils.addBoxedInt(1, page);
                }
            }
        }
    }
}
