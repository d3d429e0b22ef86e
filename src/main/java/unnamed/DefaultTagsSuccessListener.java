package unnamed;

import com.android.volley.Response;

/**
 * The guest-login reply of the sticker search, asked for when no session token was stored: a
 * usable token is stored and the call that needed it runs again (mode 0 the popular tags,
 * mode 1 the search for the query); a reply without a token ends the wait with that list's
 * empty state.
 */
public final class DefaultTagsSuccessListener implements Response.Listener {
    public final StickerSearchFragment fragment;
    public final int mode;
    public final int page;
    public final Boolean refresh;
    public final String query;

    public DefaultTagsSuccessListener(StickerSearchFragment fragment, int mode, int page, Boolean refresh, String query) {
        this.fragment = fragment;
        this.mode = mode;
        this.page = page;
        this.refresh = refresh;
        this.query = query;
    }

    @Override
    public void onResponse(Object obj) {
        StickerSearchFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        DefaultResponse response = (DefaultResponse) obj;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
            if (mode == 1) {
                fragment.searchStickers(page, refresh, query);
            } else {
                fragment.loadStickers(page, refresh);
            }
            return;
        }
        if (mode == 1) {
            if (fragment.stickerRefreshLayout != null) {
                fragment.stickerRefreshLayout.setRefreshing(false);
            }
            fragment.showStickerEmptyState();
        } else {
            if (fragment.tagRefreshLayout != null) {
                fragment.tagRefreshLayout.setRefreshing(false);
            }
            fragment.showTagEmptyState();
        }
    }
}
