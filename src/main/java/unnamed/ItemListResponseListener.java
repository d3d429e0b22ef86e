package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class ItemListResponseListener implements Response.Listener {
    public final Integer page;
    public final SearchBottomSheetDialog fragment;

    public ItemListResponseListener(SearchBottomSheetDialog itemCatalog, Integer num) {
        this.page = num;
        this.fragment = itemCatalog;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiResponse data = (ApiResponse) obj;
        SearchBottomSheetDialog itemCatalog = this.fragment;
        // Refresh, progress and loader are cleared before any check, so the UI settles even when
        // the response is dropped.
        itemCatalog.hideLoading();
        ArrayList currentItems = itemCatalog.tagItems;
        itemCatalog.hideErrorView();
        itemCatalog.removeTagsLoader();
        // Nothing is appended unless the fragment is live, the adapter exists and isLastPage is
        // non-null.
        if (AppUtils2.isContextAlive(itemCatalog.hostActivity) && itemCatalog.isAdded() && itemCatalog.tagsAdapter != null
                && data != null && data.getData() != null && data.getData().isLastPage() != null) {
            ArrayList receivedItems = data.getData().getTagList();
            Integer page = this.page;
            if (receivedItems != null && data.getData().getTagList().size() > 0) {
                ArrayList newItems = data.getData().getTagList();
                ArrayList uniqueItems = new ArrayList<>();
                // With an empty list, every received item is taken unchecked.
                if (currentItems.size() == 0) {
                    uniqueItems.clear();
                    uniqueItems.addAll(newItems);
                } else if (newItems != null && newItems.size() != 0) {
                    // Skip items whose id is already in the list
                    for (Category item : (ArrayList<Category>) newItems) {
                        int id = item.getId();
                        boolean found = false;
                        for (Category existing : (ArrayList<Category>) currentItems) {
                            if (existing != null && existing.getId() != null && existing.getId().intValue() == id) {
                                found = true;
                            }
                        }
                        if (!found) {
                            uniqueItems.add(item);
                        }
                    }
                }
                ArrayList addedItems = new ArrayList<>(uniqueItems);
                // On page 1, a response with nothing new counts as an empty page. On later pages
                // it only refreshes the count.
                if (page.intValue() == 1) {
                    if (addedItems.size() > 0) {
                        currentItems.addAll(addedItems);
                        TagAdapterHolder itemCatalogAdapter = itemCatalog.tagsAdapter;
                        itemCatalogAdapter.notifyItemInserted(itemCatalogAdapter.items.size());
                    } else {
                        SearchBottomSheetDialog.handleTagsResponse(itemCatalog, page.intValue());
                    }
                } else {
                    currentItems.addAll(addedItems);
                    TagAdapterHolder itemCatalogAdapter2 = itemCatalog.tagsAdapter;
                    itemCatalogAdapter2.notifyItemInserted(itemCatalogAdapter2.items.size());
                }
            } else {
                SearchBottomSheetDialog.handleTagsResponse(itemCatalog, page.intValue());
            }
            if (data.getData().isLastPage()) {
                // firstPage is set only when the last page arrives, from comparing that page with
                // 1.
                itemCatalog.tagsAdapter.firstPage = NumberUtils.isEqual(1, page);
            }
        }
    }
}
