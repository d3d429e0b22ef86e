package unnamed;

import com.android.volley.Response;

/**
 * The token-less reply of the font category tab (FontCategoryFragment.fetchWithoutToken, asked
 * when the font manager has no token), as the free font tab's (GuestLoginListener3): the guest
 * sign-in answer's session token becomes the font manager's token and the tab asks again with it,
 * fetchMode 1 for its sub-categories and 2 for the fonts of catalogId. An empty token shows the
 * tab's error view; a reply while the tab is gone, or without a token, is dropped.
 */
public final class FontListResponseListener implements Response.Listener {

    public final FontCategoryFragment fragment;
    public final int fetchMode;
    public final int catalogId;

    public FontListResponseListener(FontCategoryFragment fragment, int fetchMode, int catalogId) {
        this.fragment = fragment;
        this.fetchMode = fetchMode;
        this.catalogId = catalogId;
    }

    @Override
    public void onResponse(Object o) {
        CoverImagesResponse loginResponse = (CoverImagesResponse) o;
        FontCategoryFragment fragment = this.fragment;
        if (!EditorState.isValidContext(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (loginResponse == null || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null) {
            return;
        }
        String token = loginResponse.getResponse().getSessionToken();
        if (token.length() == 0) {
            FontCategoryFragment.updateErrorView(fragment);
            return;
        }
        ObFontConfigManager.getInstance().authToken = token;
        if (fetchMode == 1) {
            fragment.loadSubCategories();
        } else if (fetchMode == 2) {
            fragment.downloadFonts(catalogId);
        }
    }
}
