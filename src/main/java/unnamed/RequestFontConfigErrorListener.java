package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed guest sign-in of FontConfigManager.requestFontConfig, as its twin on ObFontConfigManager
 * (FontConfigErrorListener2): the catalog id is kept once in the manager's list of catalogs still
 * to do (pendingFontList, which finishServerFontUpdate counts), and the error is reported while the
 * manager's context is alive.
 */
public final class RequestFontConfigErrorListener implements Response.ErrorListener {
    public final FontConfigManager manager;
    public final int catalogId;

    public RequestFontConfigErrorListener(FontConfigManager manager, int catalogId) {
        this.manager = manager;
        this.catalogId = catalogId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FontConfigManager manager = this.manager;
        Logger2.logDebug("ObFontConfigManager", "doGuestLoginRequest Response:" + error.getMessage());
        if (manager.pendingFontList != null && !manager.pendingFontList.contains(catalogId)) {
            manager.pendingFontList.add(catalogId);
        }
        if (ActivityUtils.isActivityAlive(manager.context)) {
            ErrorReporter.report(error);
        }
    }
}
