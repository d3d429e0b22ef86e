package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * SearchErrorListener's form for AiSearchingSheet's search, moved here unchanged: nothing in the
 * tree constructs it, and that sheet stays out. It sits in a nested class of the listener's name,
 * with its fields, so it still parses. This file stays on left-out.txt.
 */
final class SearchErrorListenerOtherVersion {
    static final class SearchErrorListener implements Response.ErrorListener {
    public final String errorTag;
    public final AiSearchingSheet fragment;

    public SearchErrorListener(AiSearchingSheet aiSearchingSheet, String errorTag) {
        this.errorTag = errorTag;
        this.fragment = aiSearchingSheet;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Logging always happens; UI updates and result analytics run only while the sheet is
        // added and its context alive.
        int sheetColor = AiSearchingSheet.sheetColor;
        AiSearchingSheet aiSearchingSheet = this.fragment;
        aiSearchingSheet.getActivity();
        Analytics2.logError("searchCardsBySubCategoryIdV2", volleyError, this.errorTag);
        if (aiSearchingSheet.isAdded() && AppUtils2.isContextAlive(aiSearchingSheet.getContext())) {
            if (!(volleyError instanceof ApiError)) {
                aiSearchingSheet.showErrorState();
            } else {
                ApiError apiError = (ApiError) volleyError;
                int resultCode = AppUtils.getResultCode(apiError);
                // 400 falls back to default cards. 401 with a cause stores it as the session token
                // and retries the search. Everything else shows the error state.
                if (!(resultCode == 400 || resultCode == 401)) {
                    aiSearchingSheet.showErrorState();
                } else if (resultCode == 400) {
                    aiSearchingSheet.requestDefaultCards();
                } else {
                    String errCause = apiError.getErrCause();
                    if (errCause == null || errCause.isEmpty()) {
                        aiSearchingSheet.showErrorOnUi("Session expired.");
                    } else {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        aiSearchingSheet.requestAiSearch();
                    }
                }
            }
            aiSearchingSheet.sendResultAnalytics(false);
        }
    }
    }
}
