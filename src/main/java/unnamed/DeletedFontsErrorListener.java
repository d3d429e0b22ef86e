package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of FontConfigManager.syncDeletedFonts, as FontConfigErrorListener is for
 * ObFontConfigManager: 400 asks for the font config again from page 1, 401 with a new token stores
 * it and retries the deleted-fonts sync, anything else is only logged.
 */
public final class DeletedFontsErrorListener implements Response.ErrorListener {

    public final FontConfigManager manager;

    public DeletedFontsErrorListener(FontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Logger2.logDebug("ObFontConfigManager", "Response:" + volleyError.getMessage());
        if (ActivityUtils.isActivityAlive(this.manager.context)) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                Logger2.logDebug("ObFontConfigManager", "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                if (code == 400) {
                    this.manager.requestFontConfig(null, 1, 0);
                } else if (code == 401) {
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        FontConfigManager.getInstance().token = errCause;
                        this.manager.syncDeletedFonts();
                    }
                } else {
                    Logger2.logDebug("ObFontConfigManager", "getAllBgImageRequest Response:" + apiError.getMessage());
                }
                return;
            }
            Logger2.logDebug("ObFontConfigManager", "getAllBgImageRequest Response:" + ErrorReporter.getErrorMessage(volleyError));
        }
    }
}
