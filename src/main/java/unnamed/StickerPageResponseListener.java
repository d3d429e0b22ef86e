package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * A page of a catalogue's stickers arrived for the sticker list: the loading rows go, the page's
 * stickers are added to the shared list, and the adapter learns whether a further page exists
 * and which page comes next, so the paging scroll listener can ask for it.
 */
public final class StickerPageResponseListener implements Response.Listener {
    public final StickerListFragment fragment;
    public final int page;

    public StickerPageResponseListener(StickerListFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page != null ? page : 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object obj) {
        StickerListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.hostActivity) || !fragment.isAdded()) {
            return;
        }
        fragment.removeTrailingLoader();
        fragment.removeLoadingFooter();
        StickerListResponse response = (StickerListResponse) obj;
        StickerListResponse.Data data = response != null ? response.getData() : null;
        ArrayList<ContentItem> images = data != null ? data.getImageList() : null;
        ArrayList items = fragment.stickerItems;
        if (images != null && !images.isEmpty()) {
            int start = items.size();
            items.addAll(images);
            if (fragment.adapter != null) {
                fragment.adapter.notifyItemRangeInserted(start, images.size());
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.isMoreAvailable = data != null && data.hasNextPage();
            fragment.adapter.currentPage = page + 1;
            fragment.adapter.isLoading = Boolean.FALSE;
        }
        fragment.updateEmptyState();
    }
}
