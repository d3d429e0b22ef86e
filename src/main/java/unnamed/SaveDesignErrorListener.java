package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The error side of saving a design on the server ({@link DesignRequests#saveDesign}): a 401 with a
 * new sign-in token stores it and saves again; any other error is logged (with the request JSON
 * without the design's data) and the save's callback is told the request ended, since the upload
 * worker waits on it whichever way the request ends.
 */
public final class SaveDesignErrorListener implements Response.ErrorListener {
    public final Context context;
    public final MultiPageJsonList design;
    public final String userImages;
    public final String deletedImages;
    public final SaveDesignRequestCallback callback;
    public final boolean isUpdate;
    public final String requestJsonWithoutData;
    public final Object request;

    public SaveDesignErrorListener(Context context, MultiPageJsonList design, String userImages, String deletedImages,
                                   SaveDesignRequestCallback callback, boolean isUpdate, String requestJsonWithoutData, Object request) {
        this.context = context;
        this.design = design;
        this.userImages = userImages;
        this.deletedImages = deletedImages;
        this.callback = callback;
        this.isUpdate = isUpdate;
        this.requestJsonWithoutData = requestJsonWithoutData;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError && BundleUtils2.getResultCode((ApiError) error) == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                AppPreferences.getInstance().setUserSignInToken(errCause);
                DesignRequests.saveDesign(context, design, userImages, deletedImages, callback);
                return;
            }
        }
        ModeHelper.logError(isUpdate ? "updateDesign" : "saveDesign", ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), requestJsonWithoutData, design.getDesignId());
        callback.onSaveDone();
    }
}
