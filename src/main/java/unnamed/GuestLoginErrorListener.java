package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final int mode;
    public final int requestId;
    public final SearchBottomSheetDialog fragment;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        boolean debugEnabled = TooltipHolder.debugEnabled;
        volleyError.getMessage();
        ErrorMessages.format("doLoginForGuest", volleyError, "{}");
        if (handleStickerScreenError(volleyError)) {
            return;
        }
        final SearchBottomSheetDialog holder = this.fragment;
        // UI work runs only while the activity is valid and the fragment is added, because
        // getString needs an attached fragment.
        if (AppUtils2.isActivityValid(holder.hostActivity) && holder.isAdded()) {
            ActivityUtils.handleVolleyError(volleyError);
            // Mode 1 resets guest login state, and any other mode resets regular login state. Both
            // end with the no-internet message.
            if (this.mode == 1) {
                holder.resetGuestLoginState();
                SearchBottomSheetDialog.handleTagsResponse(holder, this.requestId);
                SearchBottomSheetDialog.showAnchorMessage(holder, holder.getString(R.string.err_no_internet_tag));
                return;
            }
            holder.resetLoginState();
            SearchBottomSheetDialog.handleSearchResponse(holder, this.requestId, true);
            SearchBottomSheetDialog.showAnchorMessage(holder, holder.getString(R.string.err_no_internet_tag));
        }
    }

    /** The sticker screen whose guest login failed (StickerCatalogFragment, StickerListFragment); null for the search sheet. */
    public Object stickerScreen;

    /** The sticker catalogue's guest login failed: the loading text goes and the error view shows. */
    public GuestLoginErrorListener(final StickerCatalogFragment fragment) {
        this(null, 0, 0);
        this.stickerScreen = fragment;
    }

    /** The sticker list's guest login failed: paging stops as for a failed page, with the message. */
    public GuestLoginErrorListener(final StickerListFragment fragment) {
        this(null, 0, 0);
        this.stickerScreen = fragment;
    }

    /** A sticker screen's failure; true when this listener belongs to one and handled it. */
    public final boolean handleStickerScreenError(final VolleyError volleyError) {
        if (stickerScreen instanceof SampleImageListFragment) {
            // A template page's guest login failed: the page ends its load as a failed one and
            // says so.
            SampleImageListFragment page = (SampleImageListFragment) stickerScreen;
            if (AppUtils2.isContextAlive(page.activity) && page.isAdded()) {
                SampleImageListFragment.onLoadComplete(page, this.requestId, true);
                SampleImageListFragment.showMessage(page, page.getString(R.string.err_no_internet_templates));
            }
            return true;
        }
        if (stickerScreen instanceof CoverImageLoader) {
            // The cover images' guest login failed: loading ends and the waiting dialog shows its
            // error view with the message.
            CoverImageLoader.loading = false;
            if (AppUtils2.isContextAlive(((CoverImageLoader) stickerScreen).context) && CoverImageLoader.cacheHolder != null) {
                CoverImageLoader.cacheHolder.onError(ActivityUtils.getErrorMessage(volleyError));
            }
            return true;
        }
        if (stickerScreen instanceof StickerCatalogFragment) {
            StickerCatalogFragment catalog = (StickerCatalogFragment) stickerScreen;
            if (catalog.progressIndicator != null) {
                catalog.progressIndicator.setVisibility(android.view.View.GONE);
            }
            if (catalog.isAdded()) {
                StickerCatalogFragment.updateErrorState(catalog);
            }
            return true;
        }
        if (stickerScreen instanceof StickerListFragment) {
            StickerListFragment list = (StickerListFragment) stickerScreen;
            if (AppUtils2.isContextAlive(list.hostActivity) && list.isAdded()) {
                StickerListFragment.appendPage(list, 1, true);
                list.showMessage(ActivityUtils.getErrorMessage(volleyError));
            }
            return true;
        }
        return false;
    }

    public GuestLoginErrorListener(final SearchBottomSheetDialog fragment, final int mode, final int requestId) {
        this.mode = mode;
        this.requestId = requestId;
        this.fragment = fragment;
    }

    /** The cover images' guest login (CoverImageLoader.fetchCoverImages). */
    public GuestLoginErrorListener(final CoverImageLoader loader) {
        this(null, 0, 0);
        this.stickerScreen = loader;
    }

    /** A template page's guest login for its page {@code page} failed (SampleImageListFragment). */
    public GuestLoginErrorListener(final SampleImageListFragment fragment, final int page) {
        this(null, 0, page);
        this.stickerScreen = fragment;
    }
}
