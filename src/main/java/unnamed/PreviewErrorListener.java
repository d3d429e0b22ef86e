package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.PW_EditActivity;

/**
 * A failed template request of the preview (PW_EditActivity): the preview endpoint's
 * (requestPreviewTemplate) or, as {@link ErrorCallbackPro}, the edit endpoint's
 * (requestEditTemplate). As the other screens' request errors do (ErrorListener,
 * TemplateErrorListener), a 401 whose cause carries a new session token stores it and asks
 * again; any other failure frees the request and leaves the screen with its connection error.
 */
public class PreviewErrorListener implements Response.ErrorListener {
    public final PW_EditActivity activity;
    public final String requestBody;
    public final int jsonId;
    /** True for the edit endpoint's request, false for the preview endpoint's. */
    public final boolean editRequest;

    public PreviewErrorListener(PW_EditActivity activity, String requestBody, int jsonId) {
        this(activity, requestBody, jsonId, false);
    }

    protected PreviewErrorListener(PW_EditActivity activity, String requestBody, int jsonId, boolean editRequest) {
        this.activity = activity;
        this.requestBody = requestBody;
        this.jsonId = jsonId;
        this.editRequest = editRequest;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ErrorLogger.logVolleyError(this.editRequest ? "requestEditTemplate" : "requestPreviewTemplate", volleyError, this.requestBody);
        PW_EditActivity editActivity = this.activity;
        if (!AppUtils2.isActivityValid(editActivity)) {
            return;
        }
        editActivity.isRequestSent = false;
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            String errCause = apiError.getErrCause();
            if (apiError.getCode() != null && apiError.getCode() == 401 && errCause != null && !errCause.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(errCause);
                if (this.editRequest) {
                    editActivity.requestEditTemplate(this.jsonId);
                } else {
                    editActivity.requestPreviewTemplate(this.jsonId);
                }
                return;
            }
        }
        editActivity.showConnectionError();
    }
}
