/*
 * Handles a failed font config request for the given manager: the error is logged, and nothing
 * more happens unless the manager's context is still valid. For an ApiError, status 400 starts a
 * fresh font family request with requestFontFamilies(null, 1, 0). Status 401 stores the error
 * cause as the shared manager's auth token and calls fetchDeletedFonts again. Every other status
 * or error type is only logged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FontConfigErrorListener implements Response.ErrorListener {

    public final ObFontConfigManager manager;

    public FontConfigErrorListener(ObFontConfigManager fontConfigManager) {
        this.manager = fontConfigManager;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        Logger2.logWarning("ObFontConfigManager", "Response:" + volleyError.getMessage());
        if (EditorState.isContextValid(this.manager.context)) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                Logger2.logWarning("ObFontConfigManager", "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                if (code != 400) {
                    if (code != 401) {
                        Logger2.logWarning("ObFontConfigManager", "getAllBgImageRequest Response:" + apiError.getMessage());
                        return;
                    }
                    // A 401 without a non-empty cause stops here, so no token is stored and no
                    // retry is made.
                    String str = (apiError.getErrCause());
                    if (str != null && !str.isEmpty()) {
                        ObFontConfigManager.getInstance().authToken = str;
                        this.manager.fetchDeletedFonts();
                        return;
                    }
                    return;
                }
                this.manager.requestFontFamilies(null, 1, 0);
                Logger2.logWarning("ObFontConfigManager", "getAllBgImageRequest Response:" + apiError.getMessage());
                return;
            }
            Logger2.logWarning("ObFontConfigManager", "getAllBgImageRequest Response:" + ErrorReporter.getErrorMessage(volleyError));
        }
    }
}
