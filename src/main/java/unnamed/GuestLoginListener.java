/*
 * Handles the response to a guest login request and, once a session token arrives, resumes the
 * request that needed it. The constructor used picks the path. One takes a FontSearchFragment: it
 * stores the token in FontConfigManager, tells the token listener, and then reloads tags, searches
 * fonts or downloads a family, depending on the action. The other takes a CoverImageLoader: it
 * stores the token in AppPreferences and fetches the cover data again. onResponse routes by
 * whether coverLoader is set, which only the second constructor does, and casts the response to a
 * different type on each path.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.android.volley.Response;

public final class GuestLoginListener implements Response.Listener {
    public final int action;
    public final FontSearchFragment fragment;
    public final boolean forceReload;
    public final int position;

    /**
     * Font search path: coverLoader stays null, so onResponse treats the response as a
     * DefaultResponse.
     */
    public GuestLoginListener(FontSearchFragment fontSearchFragment, int action2, int position2, boolean forceReload2) {
        this.fragment = fontSearchFragment;
        this.action = action2;
        this.position = position2;
        this.forceReload = forceReload2;
    }

    @Override
    public final void onResponse(Object object) {
        if (this.coverLoader != null) {
            onCoverLoginResponse((CoverImagesResponse) object);
            return;
        }
        DefaultResponse defaultResponse = (DefaultResponse) object;
        // Drops the response when the fragment's activity is gone or the fragment is no longer
        // added, so no views are touched afterwards.
        if (ActivityUtils.isActivityAlive(this.fragment.activity) && this.fragment.isAdded()) {
            if (!(defaultResponse == null || defaultResponse.getResponse() == null || defaultResponse.getResponse().getSessionToken() == null)) {
                String sessionToken = defaultResponse.getResponse().getSessionToken();
                String tag = FontSearchFragment.TAG;
                AppLogger.log(tag, "doGuestLoginRequest Response Token received");
                // A null token was already turned away above and leaves the screen unchanged; an
                // empty token shows the fragment's empty tag state instead.
                if (sessionToken != null && sessionToken.length() > 0) {
                    FontConfigManager.getInstance().token = sessionToken;
                    if (FontConfigManager.getInstance().listener != null) {
                        ((TokenReceiver) FontConfigManager.getInstance().listener).onTokenRefreshed(sessionToken);
                        // The follow-up only runs when FontConfigManager has a listener. Action 1
                        // reloads tags, 2 reruns the search with the trimmed search box text, and
                        // 3 downloads the family at position; any other value does nothing.
                        boolean z = this.forceReload;
                        int i = this.position;
                        int i2 = this.action;
                        if (i2 == 1) {
                            this.fragment.loadTags(i, z);
                        } else if (i2 != 2) {
                            if (i2 == 3) {
                                this.fragment.downloadFontFamily(i);
                            }
                        } else if (!(this.fragment.searchTagText == null || this.fragment.searchTagText.getText() == null)) {
                            this.fragment.searchFonts(this.fragment.searchTagText.getText().toString().trim(), i, z);
                        }
                    }
                } else {
                    this.fragment.showTagEmptyState();
                }
            }
        }
    }

    /** The cover image loader whose guest login this answers; null for the font search's. */
    public CoverImageLoader coverLoader;
    /** The cover images' catalog id and page for action 2. */
    public int catalogId;
    public Integer page;

    /**
     * The cover images' guest login (CoverImageLoader.fetchCoverImages): once the session token is
     * stored, action 1 loads the cover sub-category again and action 2 the catalog's images.
     */
    public GuestLoginListener(CoverImageLoader loader, int action, int catalogId, Integer page) {
        this.fragment = null;
        this.action = action;
        this.position = 0;
        this.forceReload = false;
        this.coverLoader = loader;
        this.catalogId = catalogId;
        this.page = page;
    }

    private void onCoverLoginResponse(CoverImagesResponse response) {
        CoverImageLoader loader = this.coverLoader;
        if (!AppUtils2.isContextAlive(loader.context)) {
            return;
        }
        String sessionToken = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        // A missing or empty token clears the loader's shared loading flag and calls onError on
        // the static cache holder, if one is set.
        if (sessionToken == null || sessionToken.isEmpty()) {
            CoverImageLoader.loading = false;
            if (CoverImageLoader.cacheHolder != null) {
                CoverImageLoader.cacheHolder.onError(null);
            }
            return;
        }
        AppPreferences.getInstance().setSessionToken(sessionToken);
        // Any action other than 2 fetches the cover sub-categories again.
        if (this.action == 2) {
            loader.fetchCatalogCoverImages(this.catalogId, this.page);
        } else {
            loader.fetchCoverSubCategories();
        }
    }
}
