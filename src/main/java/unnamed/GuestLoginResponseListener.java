package unnamed;

import com.android.volley.Response;

/**
 * The guest-login reply of the sticker screens, asked for when no session token was stored: a
 * usable token is stored and the request that needed it runs again (the catalogue's categories,
 * or the list's page); a reply without a token ends the wait with the screen's error state.
 */
public final class GuestLoginResponseListener implements Response.Listener {
    public final Object owner;
    public final int page;

    public GuestLoginResponseListener(StickerCatalogFragment fragment) {
        this.owner = fragment;
        this.page = 0;
    }

    public GuestLoginResponseListener(StickerListFragment fragment, int page) {
        this.owner = fragment;
        this.page = page;
    }

    public GuestLoginResponseListener(SampleImageListFragment fragment, int page) {
        this.owner = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object obj) {
        if (owner instanceof SampleImageListFragment) {
            // A template page's guest login (SampleImageListFragment.fetchPageConfig): with a
            // token the page asked for loads; without one the load ends as a failed one.
            SampleImageListFragment fragment = (SampleImageListFragment) owner;
            boolean hasToken = GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) obj);
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                return;
            }
            if (hasToken) {
                fragment.loadSamples(page);
            } else {
                SampleImageListFragment.onLoadComplete(fragment, page, true);
            }
            return;
        }
        DefaultResponse response = (DefaultResponse) obj;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        boolean hasToken = token != null && !token.isEmpty();
        if (hasToken) {
            AppPreferences.getInstance().setSessionToken(token);
        }
        if (owner instanceof StickerCatalogFragment) {
            StickerCatalogFragment fragment = (StickerCatalogFragment) owner;
            if (!AppUtils2.isActivityAlive(fragment.activity3) || !fragment.isAdded()) {
                return;
            }
            if (hasToken) {
                fragment.loadStickers(Boolean.TRUE);
            } else {
                if (fragment.progressIndicator != null) {
                    fragment.progressIndicator.setVisibility(android.view.View.GONE);
                }
                StickerCatalogFragment.updateErrorState(fragment);
            }
        } else if (owner instanceof StickerListFragment) {
            StickerListFragment fragment = (StickerListFragment) owner;
            if (!AppUtils2.isContextAlive(fragment.hostActivity) || !fragment.isAdded()) {
                return;
            }
            if (hasToken) {
                fragment.requestStickerPage(page);
            } else {
                StickerListFragment.appendPage(fragment, page, true);
            }
        }
    }

    /**
     * A guest-login reply's session token, stored when it is usable (not null or empty); says
     * whether it was, so the caller can run the request that needed it again. The template
     * screens' guest-login replies (FetchTemplateListener, ImageCountCallback,
     * PageJsonResponseListener, SessionResponseListener2) store theirs through it too.
     */
    public static boolean storeSessionToken(CoverImagesResponse reply) {
        String token = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            return false;
        }
        AppPreferences.getInstance().setSessionToken(token);
        return true;
    }
}
