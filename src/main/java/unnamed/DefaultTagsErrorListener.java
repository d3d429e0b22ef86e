package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The sticker search's guest login failed: the list that waited for it (mode 0 the popular tags,
 * mode 1 the search results) stops refreshing and ends its paging as for a failed page, and the
 * error message is shown.
 */
public final class DefaultTagsErrorListener implements Response.ErrorListener {
    public final StickerSearchFragment fragment;
    public final int mode;
    public final int page;

    public DefaultTagsErrorListener(StickerSearchFragment fragment, int mode, int page) {
        this.fragment = fragment;
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerSearchFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (mode == 1) {
            if (fragment.stickerRefreshLayout != null) {
                fragment.stickerRefreshLayout.setRefreshing(false);
            }
            StickerSearchFragment.appendStickerPage(fragment, page, true);
        } else {
            if (fragment.tagRefreshLayout != null) {
                fragment.tagRefreshLayout.setRefreshing(false);
            }
            StickerSearchFragment.appendTagPage(fragment, page, true);
        }
        fragment.showMessage(ActivityUtils.getErrorMessage(error));
    }
}
