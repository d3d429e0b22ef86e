package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * A page of the sticker search's popular tags arrived: the loading rows go, the page's tags are
 * added to the tag list, and the tag adapter learns whether a further page exists and which page
 * comes next, so the paging scroll listener can ask for it.
 */
public final class StickerLoadSuccessListener implements Response.Listener {
    public final StickerSearchFragment fragment;
    public final int page;

    public StickerLoadSuccessListener(StickerSearchFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page != null ? page : 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object obj) {
        StickerSearchFragment fragment = this.fragment;
        fragment.removeTagNullFooter();
        fragment.removeTagLoadingItem();
        if (fragment.tagRefreshLayout != null) {
            fragment.tagRefreshLayout.setRefreshing(false);
        }
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        ItemListResponse response = (ItemListResponse) obj;
        ItemListResponse.TagData data = response != null ? response.getData() : null;
        ArrayList tags = data != null ? data.getTags() : null;
        if (fragment.tagItems != null && tags != null && !tags.isEmpty()) {
            int start = fragment.tagItems.size();
            fragment.tagItems.addAll(tags);
            if (fragment.tagAdapter != null) {
                fragment.tagAdapter.notifyItemRangeInserted(start, tags.size());
            }
        }
        if (fragment.tagAdapter != null) {
            fragment.tagAdapter.isLoadMoreEnabled = data != null && Boolean.TRUE.equals(data.getNextPage());
            fragment.tagAdapter.nextPage = page + 1;
            fragment.tagAdapter.isLoading = Boolean.FALSE;
        }
        fragment.showTagEmptyState();
    }
}
