package unnamed;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley ends of several design requests (DesignRequests), picked by kind as the other request
 * listeners are: the errors of the sign-in after an invalid token (0), of deleting the account (2),
 * of a JSON post such as a page move (3) and of loading a folder's designs (4); and, with its
 * four-argument constructor, the answer of copying a design on the server (copyDesignById), whose
 * data is the copy. A 401 error carrying a new sign-in token stores it and sends the request again;
 * other errors are logged and reported to the caller as a failure.
 */
public final class RequestCallbackHandler implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public RequestCallbackHandler(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** The copy request's answer: the caller's callback, the activity, the request JSON and the design id. */
    public RequestCallbackHandler(UploadStatusCallback callback, Activity activity, String requestJson, String designId) {
        this(callback, activity, requestJson, designId, -1);
    }

    /** The copied design, or null when the answer has none. */
    @Override
    public void onResponse(Object obj) {
        UploadStatusCallback callback = (UploadStatusCallback) first;
        HomeDataResponse response = (HomeDataResponse) obj;
        if (response != null && response.getData() != null) {
            callback.accept(response.getData());
            return;
        }
        if (AppUtils2.isContextAlive((Activity) second)) {
            Analytics2.logApiFailure("copyDesignById", "Response or Response.getData() is getting null: ", JsonUtils.toJsonOrString(response), (String) third, (String) fourth);
        }
        callback.accept(null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String newToken = null;
        if (error instanceof ApiError && BundleUtils2.getResultCode((ApiError) error) == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                newToken = errCause;
            }
        }
        switch (kind) {
            case 2: {
                Activity activity = (Activity) first;
                Consumer failureConsumer = (Consumer) second;
                Consumer resultConsumer = (Consumer) third;
                Consumer completionConsumer = (Consumer) fourth;
                if (newToken != null) {
                    AppPreferences.getInstance().setUserSignInToken(newToken);
                    if (!(resultConsumer instanceof AccountActionConsumer)) {
                        // The library sheet's deletion (runLibrarySync) is sent again the same way.
                        DesignRequests.runLibrarySync(activity, resultConsumer, failureConsumer, completionConsumer);
                        return;
                    }
                    DesignRequests.fetchAccountInfo(activity, (AccountActionConsumer) resultConsumer, (AccountActionConsumer) failureConsumer, (AccountActionConsumer) completionConsumer);
                    return;
                }
                // Without a connection the caller's no-connection consumer answers, as before the
                // request; any other error is the account deletion failing.
                if (error instanceof NoConnectionError) {
                    failureConsumer.accept("");
                    return;
                }
                ModeHelper.logError("deleteUserAccount", ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), "{}", "");
                completionConsumer.accept(ErrorReporter.getErrorMessage(error));
                return;
            }
            case 3: {
                Activity activity = (Activity) first;
                LoadCallback loadCallback = (LoadCallback) second;
                if (newToken != null) {
                    AppPreferences.getInstance().setUserSignInToken(newToken);
                    DesignRequests.postJsonRequest(activity, (JSONObject) third, loadCallback);
                    return;
                }
                if (AppUtils2.isActivityAlive(activity)) {
                    ModeHelper.logError("postJson", ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), (String) fourth, "");
                }
                loadCallback.onFailure();
                return;
            }
            case 4: {
                Activity activity = (Activity) first;
                String folderDesignId = (String) second;
                FolderDesignCallback callback = (FolderDesignCallback) third;
                if (newToken != null) {
                    AppPreferences.getInstance().setUserSignInToken(newToken);
                    DesignRequests.fetchFolderDesign(activity, folderDesignId, callback);
                    return;
                }
                if (AppUtils2.isContextAlive(activity)) {
                    ModeHelper.logError("getDesignsByFolderIDV2", ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), (String) fourth, folderDesignId);
                    callback.onResult(null);
                }
                return;
            }
            default: {
                // The sign-in sent after an invalid token: the waiting work is told it failed.
                ModeHelper.logError((String) second, ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), (String) third, "");
                if (fourth instanceof Reporter) {
                    ((Reporter) fourth).onFailure();
                }
            }
        }
    }
}
