/*
 * Volley error listener for a font family request made by ObFontConfigManager. It first records
 * the font id among the manager's failed fonts, then reacts only while the manager's context is
 * still alive. A 400 ApiError requests the font families again with mode 2. A 401 with a non-empty
 * error cause stores that cause as the singleton's auth token and refetches the catalog fonts.
 * Each path ends with exactly one finishFontFamilyUpdate call.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public final class FontConfigErrorListener3 implements Response.ErrorListener {
    public final ObFontConfigManager manager;
    public final int id;
    public final ArrayList pending;

    public FontConfigErrorListener3(int id, ObFontConfigManager manager, ArrayList pending) {
        this.manager = manager;
        this.id = id;
        this.pending = pending;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Logger2.logWarning("ObFontConfigManager", "onErrorResponse:" + volleyError.getMessage());
        ObFontConfigManager manager = this.manager;
        ArrayList arrayList = manager.failedFonts;
        int id = this.id;
        // The int is boxed to Integer for contains, so a font id that fails again is not added a
        // second time.
        if (!arrayList.contains(id)) {
            arrayList.add(Integer.valueOf(id));
        }
        if (ViewUtils.isActivityAlive(manager.context)) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                Logger2.logWarning("ObFontConfigManager", "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                ArrayList arrayList2 = this.pending;
                // Codes other than 400 and 401 skip both branches and just log before finishing.
                if (code != 400) {
                    if (code == 401) {
                        String errCause = apiError.getErrCause();
                        // A 401 with a null or empty cause triggers no refetch; the update is
                        // finished all the same.
                        if (!(errCause == null || errCause.isEmpty())) {
                            ObFontConfigManager.getInstance().authToken = errCause;
                            manager.fetchCatalogFonts(id, arrayList2);
                        }
                        manager.finishFontFamilyUpdate();
                        // Returns early so that finishFontFamilyUpdate at the end of the method
                        // does not run a second time for 401.
                        return;
                    }
                } else {
                    manager.requestFontFamilies(arrayList2, 2, id);
                }
                Logger2.logWarning("ObFontConfigManager", "getAllBgImageRequest Response:" + apiError.getMessage());
            } else {
                Logger2.logWarning("ObFontConfigManager", "getAllBgImageRequest Response:" + ErrorReporter.getErrorMessage(volleyError));
            }
        }
        manager.finishFontFamilyUpdate();
    }
}
