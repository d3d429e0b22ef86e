/*
 * Handles a failed sub-category search page for the bottom sheet. It logs the error and drops a
 * trailing null placeholder from the result list. On a 401 that carries an error cause, it stores
 * that cause as the session token and requests the same page again.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public final class SubCategoryErrorListener implements Response.ErrorListener {
    public final String requestName;
    public final int page;
    public final AiResultBottomSheet fragment;

    public SubCategoryErrorListener(AiResultBottomSheet fragment, String requestName, int page) {
        this.requestName = requestName;
        this.page = page;
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ModeHelper.logVolleyError("searchCardsBySubCategoryIdV2", volleyError, this.requestName);
        AiResultBottomSheet aiResultBottomSheet = this.fragment;
        // Nothing beyond logging happens once the sheet is detached or its context is gone, so no
        // views of a dead screen are touched.
        if (aiResultBottomSheet.isAdded() && ContextUtils.isContextAlive(aiResultBottomSheet.appContext)) {
            if (aiResultBottomSheet.resultAdapter != null && !aiResultBottomSheet.resultList.isEmpty()) {
                // After removal, the new size equals the removed index. For example, with 6 items
                // the null at index 5 is dropped and notifyItemRemoved(5) is sent.
                if (GsonProvider.getFromEnd(1, aiResultBottomSheet.resultList) == null) {
                    ArrayList arrayList = aiResultBottomSheet.resultList;
                    arrayList.remove(arrayList.size() - 1);
                    aiResultBottomSheet.resultAdapter.notifyItemRemoved(aiResultBottomSheet.resultList.size());
                }
            }
            if (volleyError instanceof ApiError) {
                ApiError httpError = (ApiError) volleyError;
                if (httpError.getCode().intValue() == 401) {
                    String errCause = httpError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        aiResultBottomSheet.requestSearchPage(this.page);
                    }
                }
            }
        }
    }
}
