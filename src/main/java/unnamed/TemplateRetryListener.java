package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

/**
 * The search sheet's failed tag-list page, as SearchTagErrorListener is for the search dialog: a
 * 401 whose cause carries a new session token stores it and asks again; a 400 goes through the
 * guest login and shows the message; anything else shows the message (no-internet for non-API
 * errors) and settles the tag list. The loading text is hidden in every case.
 */
public final class TemplateRetryListener implements Response.ErrorListener {
    public final SearchBottomSheetDialog dialog;
    public final String requestBody;
    public final Integer page;
    public final Boolean isShowLoader;
    public final int from;

    public TemplateRetryListener(SearchBottomSheetDialog dialog, String requestBody, Integer page, Boolean isShowLoader, int from) {
        this.dialog = dialog;
        this.requestBody = requestBody;
        this.page = page;
        this.isShowLoader = isShowLoader;
        this.from = from;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        RequestErrorLogger.log("getSearchTagBySubCategoryId", volleyError, requestBody);
        SearchBottomSheetDialog dialog = this.dialog;
        if (AppUtils2.isContextAlive(dialog.context) && dialog.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int resultCode = AppUtils.getResultCode(apiError);
                if (resultCode == 401) {
                    String err = apiError.getErrCause();
                    if (err != null && !err.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(err);
                        dialog.loadTemplates(page, isShowLoader, 1);
                    } else {
                        SearchBottomSheetDialog.showAnchorMessage(dialog, volleyError.getMessage());
                        SearchBottomSheetDialog.handleTagsResponse(dialog, page);
                    }
                } else {
                    if (resultCode == 400) {
                        dialog.requestDefaultData(page, isShowLoader, from);
                    }
                    SearchBottomSheetDialog.showAnchorMessage(dialog, volleyError.getMessage());
                    SearchBottomSheetDialog.handleTagsResponse(dialog, page);
                }
            } else {
                ErrorReporter.report(volleyError);
                SearchBottomSheetDialog.showAnchorMessage(dialog, dialog.context.getString(R.string.err_no_internet_tag));
                SearchBottomSheetDialog.handleTagsResponse(dialog, page);
            }
        }
        if (dialog.progressIndicator != null) {
            dialog.progressIndicator.setVisibility(View.GONE);
        }
    }
}
