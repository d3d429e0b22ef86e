package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The error side of fetching a page of the user's designs for a DesignListCallback
 * ({@link DesignRequests#fetchDesignList(Activity, int, DesignListCallback)}): a 401 with a new
 * sign-in token stores it and asks for the page again; otherwise the error is logged and the list
 * gets null, which stops its loading, as the home list's page listener does.
 */
public final class SuccessCallback2 implements Response.ErrorListener {
    public final Activity activity;
    public final int page;
    public final DesignListCallback callback;
    public final String requestJson;

    public SuccessCallback2(Activity activity, int page, DesignListCallback callback, String requestJson) {
        this.activity = activity;
        this.page = page;
        this.callback = callback;
        this.requestJson = requestJson;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError && BundleUtils2.getResultCode((ApiError) error) == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                AppPreferences.getInstance().setUserSignInToken(errCause);
                DesignRequests.fetchDesignList(activity, page, callback);
                return;
            }
        }
        if (AppUtils2.isContextAlive(activity)) {
            ModeHelper.logError("getDesignsV3", ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), requestJson, "");
            callback.onDesignsLoaded(null);
        }
    }
}
