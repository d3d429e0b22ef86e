package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * A failed request for one catalog's fonts (FontConfigManager.fetchFontsForCatalog), as its twin on
 * ObFontConfigManager (FontConfigErrorListener3): the catalog id is kept once in the manager's
 * list of catalogs not done (pendingFontList); while the manager's context is alive a 400 signs in
 * as a guest again and asks once more (requestFontConfig, action 2) and a 401 carrying a new token
 * stores it and asks again; other answers are only logged. The update then ends as after every
 * counted catalog (finishServerFontUpdate).
 */
public final class CatalogFontsErrorListener implements Response.ErrorListener {
    public final int catalogId;
    public final FontConfigManager manager;
    public final ArrayList pending;

    public CatalogFontsErrorListener(int catalogId, FontConfigManager manager, ArrayList pending) {
        this.catalogId = catalogId;
        this.manager = manager;
        this.pending = pending;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger2.logDebug("ObFontConfigManager", "onErrorResponse:" + volleyError.getMessage());
        FontConfigManager manager = this.manager;
        if (manager.pendingFontList != null && !manager.pendingFontList.contains(catalogId)) {
            manager.pendingFontList.add(catalogId);
        }
        if (ActivityUtils.isActivityAlive(manager.context) && volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int code = apiError.getCode();
            if (code == 400) {
                manager.requestFontConfig(pending, 2, catalogId);
            } else if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    manager.token = errCause;
                    manager.fetchFontsForCatalog(catalogId, pending);
                }
            } else {
                Logger2.logDebug("ObFontConfigManager", "getAllBgImageRequest Response:" + apiError.getMessage());
            }
        }
        manager.finishServerFontUpdate();
    }
}
