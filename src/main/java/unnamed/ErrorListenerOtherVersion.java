package unnamed;

import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * ErrorListener's AiResultSheet role, moved here unchanged: the failed card search of AiResultSheet
 * (staying out), the only class that builds the listener with a sheet. This file stays on
 * left-out.txt.
 */
final class ErrorListenerOtherVersion {
    public final String requestDetails;
    public final int requestParam;
    public final AiResultSheet sheet;

    public ErrorListenerOtherVersion(AiResultSheet aiResultSheet, String str, int i) {
        this.requestDetails = str;
        this.requestParam = i;
        this.sheet = aiResultSheet;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        ErrorLogger.logVolleyError("searchCardsBySubCategoryIdV2", volleyError, this.requestDetails);
        AiResultSheet aiResultSheet = this.sheet;
        if (!aiResultSheet.isAdded() || !AppUtils2.isContextAlive(aiResultSheet.activity)) {
            return;
        }
        // A trailing null item is taken as a loading placeholder and removed. After the removal,
        // size() is the index the item had.
        if (aiResultSheet.adapter != null && !aiResultSheet.results.isEmpty() && AppUtils3.getFromEnd(1, aiResultSheet.results) == null) {
            ArrayList itemList = aiResultSheet.results;
            itemList.remove(itemList.size() - 1);
            aiResultSheet.adapter.notifyItemRemoved(aiResultSheet.results.size());
        }
        if (volleyError instanceof ApiError) {
            ApiError apiException = (ApiError) volleyError;
            // On 401 the error cause holds the replacement session token, and the fetch is retried
            // once with the same parameter. With no token, nothing is retried.
            if (apiException.getCode().intValue() == 401) {
                String errCause = apiException.getErrCause();
                if (errCause == null || errCause.isEmpty()) {
                    return;
                }
                AppPreferences.getInstance().setSessionToken(errCause);
                aiResultSheet.fetchTemplates(this.requestParam);
            }
        }
    }
}
