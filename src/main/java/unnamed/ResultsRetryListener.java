package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

/**
 * The search sheet's failed card search, as SearchCardsErrorListener is for the search dialog:
 * a 400 goes through the guest login, a 401 whose cause carries a new session token stores it and
 * searches again; anything else shows the no-internet message and settles the results as an
 * ended page.
 */
public final class ResultsRetryListener implements Response.ErrorListener {
    public final SearchBottomSheetDialog dialog;
    public final String requestBody;
    public final Integer page;
    public final Boolean isShowLoader;
    public final int from;

    public ResultsRetryListener(SearchBottomSheetDialog dialog, String requestBody, Integer page, Boolean isShowLoader, int from) {
        this.dialog = dialog;
        this.requestBody = requestBody;
        this.page = page;
        this.isShowLoader = isShowLoader;
        this.from = from;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        SearchBottomSheetDialog dialog = this.dialog;
        Analytics2.logError("searchCardsBySubCategoryIdV2", volleyError, requestBody);
        // Cleared first, so a later search is not blocked even when the sheet is gone.
        dialog.isRequestInFlight = false;
        if (!dialog.isAdded() || !AppUtils2.isContextAlive(dialog.context)) {
            return;
        }
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int resultCode = AppUtils.getResultCode(apiError);
            if (resultCode == 400) {
                dialog.requestDefaultData(page, isShowLoader, from);
                return;
            }
            if (resultCode == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppPreferences.getInstance().setSessionToken(errCause);
                    dialog.loadSearchResults(page, isShowLoader, from);
                }
                return;
            }
        } else {
            ErrorReporter.report(volleyError);
        }
        SearchBottomSheetDialog.showAnchorMessage(dialog, dialog.getString(R.string.err_no_internet_templates));
        SearchBottomSheetDialog.handleSearchResponse(dialog, page, true);
    }
}
