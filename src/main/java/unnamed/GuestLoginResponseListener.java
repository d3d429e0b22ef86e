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
            CoverImagesResponse reply = (CoverImagesResponse) obj;
            String sessionToken = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
            if (sessionToken != null && !sessionToken.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(sessionToken);
            }
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                return;
            }
            if (sessionToken != null && !sessionToken.isEmpty()) {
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
}
