package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Both ends of the request that saves a design's name and cover on the server
 * ({@link DesignRequests#saveDesignMeta}): the answer (a response with data) tells the callback it
 * worked; an error renews the sign-in and sends the request again where the server asks for it
 * (401 with a new token, 400 through the invalid-token sign-in), and otherwise is logged and
 * reported as a failure, as the other design requests' listeners do.
 */
public final class SaveDesignListener implements Response.Listener, Response.ErrorListener {
    public final Activity activity;
    public final SaveDesignCallback callback;
    public final MultiPageJsonList design;
    public final String requestJson;

    /** The success side: request JSON before the design. */
    public SaveDesignListener(Activity activity, SaveDesignCallback callback, String requestJson, MultiPageJsonList design) {
        this.activity = activity;
        this.callback = callback;
        this.design = design;
        this.requestJson = requestJson;
    }

    /** The error side: design before the request JSON. */
    public SaveDesignListener(Activity activity, SaveDesignCallback callback, MultiPageJsonList design, String requestJson) {
        this.activity = activity;
        this.callback = callback;
        this.design = design;
        this.requestJson = requestJson;
    }

    @Override
    public void onResponse(Object obj) {
        RenameDesignResponse response = (RenameDesignResponse) obj;
        if (response != null && response.getData() != null) {
            callback.onSuccess();
            return;
        }
        if (AppUtils2.isActivityAlive(activity)) {
            Analytics2.logApiFailure("renameDesign", "Response or Response.getData() is getting null: ", JsonUtils.toJsonOrString(response), requestJson, design.getDesignId());
        }
        callback.onFailure();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int code = BundleUtils2.getResultCode(apiError);
            if (code == 400) {
                DesignRequests.reportInvalidToken(activity, new Reporter() {
                    @Override
                    public void onSuccess() {
                        DesignRequests.saveDesignMeta(activity, design, callback);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                });
                return;
            }
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppPreferences.getInstance().setUserSignInToken(errCause);
                    DesignRequests.saveDesignMeta(activity, design, callback);
                    return;
                }
            }
        }
        if (!(error instanceof NoConnectionError) && AppUtils2.isActivityAlive(activity)) {
            ModeHelper.logError("renameDesign", ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), requestJson, design.getDesignId());
        }
        callback.onFailure();
    }
}
