package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The guest sign-in reply of FontConfigManager.requestFontConfig, asked when the font manager has
 * no token. As the font screens' own sign-in replies (GuestLoginListener3), a non-empty session
 * token becomes the manager's token, and then what was waiting for it runs: action 2 fetches the
 * fonts of catalogId (fetchFontsForCatalog's pending fonts), action 1 the deleted-fonts sync, and
 * action 0, the app start (PlanWizApplication), the pending catalogs, as the start does when a
 * token is already stored. A reply while the manager's context is gone, or without a token, is
 * dropped.
 */
public final class RequestFontConfigListener implements Response.Listener {
    public final FontConfigManager manager;
    public final int actionType;
    public final int catalogId;
    public final ArrayList pendingFonts;

    public RequestFontConfigListener(FontConfigManager manager, int actionType, int catalogId, ArrayList pendingFonts) {
        this.manager = manager;
        this.actionType = actionType;
        this.catalogId = catalogId;
        this.pendingFonts = pendingFonts;
    }

    @Override
    public void onResponse(Object response) {
        CoverImagesResponse loginResponse = (CoverImagesResponse) response;
        FontConfigManager manager = this.manager;
        if (!ActivityUtils.isActivityAlive(manager.context) || loginResponse == null
                || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null
                || loginResponse.getResponse().getSessionToken().isEmpty()) {
            return;
        }
        manager.token = loginResponse.getResponse().getSessionToken();
        if (actionType == 2) {
            manager.fetchFontsForCatalog(catalogId, pendingFonts);
        } else if (actionType == 1) {
            manager.syncDeletedFonts();
        } else {
            manager.downloadPendingCatalogs();
        }
    }
}
