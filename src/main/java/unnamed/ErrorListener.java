package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public final class ErrorListener implements Response.ErrorListener {
    public final String requestDetails;
    public final int requestParam;
    public final AiResultSheet sheet;

    public ErrorListener(AiResultSheet aiResultSheet, String str, int i) {
        this.requestDetails = str;
        this.requestParam = i;
        this.sheet = aiResultSheet;
    }

    /**
     * The template preview's guest-login error listener (PW_EditActivity.requestTemplateJson): it
     * holds no screen, so the failure is only logged.
     */
    public ErrorListener() {
        this(null, null, 0);
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.sheet == null) {
            ErrorLogger.logVolleyError("doLoginForGuest", volleyError, null);
            return;
        }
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
