package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The guest sign-in reply of ObFontConfigManager.requestFontFamilies, asked when the manager has no
 * token, as its twin on FontConfigManager (RequestFontConfigListener): a non-empty session token
 * becomes the manager's token and the call that was waiting for it runs again, request type 2 the
 * fonts of catalogId (fetchCatalogFonts with the same fonts) and 1 the deleted-fonts sync (asked
 * after that sync's 400). A reply while the manager's context is gone, or without a token, is
 * dropped.
 */
public final class FontFamilySuccessListener implements Response.Listener {
    public final ObFontConfigManager manager;
    public final int requestType;
    public final int catalogId;
    public final ArrayList fonts;

    public FontFamilySuccessListener(ObFontConfigManager manager, int requestType, int catalogId, ArrayList fonts) {
        this.manager = manager;
        this.requestType = requestType;
        this.catalogId = catalogId;
        this.fonts = fonts;
    }

    @Override
    public void onResponse(Object response) {
        CoverImagesResponse loginResponse = (CoverImagesResponse) response;
        ObFontConfigManager manager = this.manager;
        if (!EditorState.isContextValid(manager.context) || loginResponse == null
                || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null
                || loginResponse.getResponse().getSessionToken().isEmpty()) {
            return;
        }
        manager.authToken = loginResponse.getResponse().getSessionToken();
        if (requestType == 2) {
            manager.fetchCatalogFonts(catalogId, fonts);
        } else if (requestType == 1) {
            manager.fetchDeletedFonts();
        }
    }
}
