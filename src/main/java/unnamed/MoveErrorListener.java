package unnamed;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The error side of taking designs out of their folders ({@link DesignRequests#moveFolderDesigns}):
 * a 401 with a new sign-in token stores it and sends the request again, a 400 renews the sign-in
 * first; anything else is logged and the consumer gets FALSE, as the remove-designs request's error
 * listener does.
 */
public final class MoveErrorListener implements Response.ErrorListener {
    public final Consumer consumer;
    public final Activity activity;
    public final String folderLinkIds;
    public final String requestJson;
    public final int designBeMoved;

    public MoveErrorListener(Consumer consumer, Activity activity, String folderLinkIds, String requestJson, int designBeMoved) {
        this.consumer = consumer;
        this.activity = activity;
        this.folderLinkIds = folderLinkIds;
        this.requestJson = requestJson;
        this.designBeMoved = designBeMoved;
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
                        DesignRequests.moveFolderDesigns(activity, folderLinkIds, designBeMoved, consumer);
                    }

                    @Override
                    public void onFailure() {
                        consumer.accept(Boolean.FALSE);
                    }
                });
                return;
            }
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppPreferences.getInstance().setUserSignInToken(errCause);
                    DesignRequests.moveFolderDesigns(activity, folderLinkIds, designBeMoved, consumer);
                    return;
                }
            }
        }
        if (AppUtils2.isContextAlive(activity)) {
            ModeHelper.logError("removeDesignFolderV2", ErrorReporter.getErrorMessage(error), GsonProvider.getGson().toJson(error), requestJson, folderLinkIds);
        }
        consumer.accept(Boolean.FALSE);
    }
}
