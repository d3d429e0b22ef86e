/*
 * Handles a failed Volley request on the font category screen. It logs the error, stops the
 * pull-to-refresh spinner and picks a recovery by status code. A 400 retries through
 * fetchWithoutToken. A 401 with a non-empty cause stores that cause as the shared auth token and
 * reloads sub-categories. Other failures show the fragment's error view.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BgImageErrorListener implements Response.ErrorListener {

    public final FontCategoryFragment fontCategoryFragment;

    public BgImageErrorListener(FontCategoryFragment fontCategoryFragment) {
        this.fontCategoryFragment = fontCategoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String errorMessage;
        Logger2.logWarning(FontCategoryFragment.TAG, "Response:" + error.getMessage());
        // Nothing is touched once the activity is gone or the fragment is detached, because the
        // refresh and error views belong to that fragment.
        if (!AppUtils2.isContextValid(fontCategoryFragment.activity) || !fontCategoryFragment.isAdded()) {
            return;
        }
        if (fontCategoryFragment.swipeRefresh != null) {
            fontCategoryFragment.swipeRefresh.setRefreshing(false);
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Logger2.logWarning(FontCategoryFragment.TAG, "Status Code: " + apiError.getCode());
            int errorCode = apiError.getCode();
            // Case 400 breaks instead of returning, so it also reaches the log and error view
            // below. Both 401 branches return, so the error view never shows for a 401.
            switch (errorCode) {
                case 400:
                    fontCategoryFragment.fetchWithoutToken(1, 0);
                    break;
                case 401:
                    String token = apiError.getErrCause();
                    if ((token == null) || token.isEmpty()) {
                        return;
                    }
                    ObFontConfigManager.getInstance().authToken = token;
                    fontCategoryFragment.loadSubCategories();
                    return;
            }
            Logger2.logWarning(FontCategoryFragment.TAG, "getAllBgImageRequest Response:" + apiError.getMessage());
            FontCategoryFragment.updateErrorView(fontCategoryFragment);
            errorMessage = apiError.getMessage();
            if (errorMessage != null) {
                errorMessage.getClass();
                return;
            }
        } else {
            errorMessage = ErrorReporter.getErrorMessage(error);
            Logger2.logWarning(FontCategoryFragment.TAG, "getAllBgImageRequest Response:" + errorMessage);
            FontCategoryFragment.updateErrorView(fontCategoryFragment);
        }

    }
}
