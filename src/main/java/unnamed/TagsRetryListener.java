package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The search sheet's failed suggested-tags request, as SuggestionErrorListener2 is for the search
 * dialog: a 400 goes through the guest login, a 401 whose cause carries a new session token stores
 * it and asks again; other failures are only reported. The suggestion row is hidden in every case.
 * The request's address (location) is kept but not used, as the twin ignores it.
 */
public final class TagsRetryListener implements Response.ErrorListener {
    public final SearchBottomSheetDialog dialog;
    public final String requestBody;
    public final Integer page;
    public final Boolean isShowLoader;
    public final int from;
    public final String location;

    public TagsRetryListener(SearchBottomSheetDialog dialog, String requestBody, Integer page, Boolean isShowLoader, int from, String location) {
        this.dialog = dialog;
        this.requestBody = requestBody;
        this.page = page;
        this.isShowLoader = isShowLoader;
        this.from = from;
        this.location = location;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        Analytics2.logError("getSuggestedExtensionsFromUserInput", error, requestBody);
        // Cleared before the alive check, so a later request can start even if the host is gone.
        SearchBottomSheetDialog.tagRequestPending = false;
        SearchBottomSheetDialog dialog = this.dialog;
        if (AppUtils2.isActivityAlive(dialog.hostActivity)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = AppUtils.getResultCode(apiError);
                if (code == 400) {
                    dialog.requestDefaultData(page, isShowLoader, from);
                } else if (code == 401) {
                    String token = apiError.getErrCause();
                    if (token != null && !token.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(token);
                        dialog.loadSuggestedTags(page, isShowLoader, from);
                    }
                }
            } else {
                ErrorReporter.report(error);
            }
        }
        dialog.setSuggestionsVisible(false);
    }
}
