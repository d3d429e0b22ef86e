/*
 * Handles a failed font search request. It logs the error and stops at once if the fragment's
 * activity is gone or the fragment is detached. Otherwise it ends the request and chooses a
 * reaction. An ApiError with status 401 and a non-empty cause saves that cause as the auth token
 * and retries the download. Other errors refresh the empty catalog view and show a toast.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener2 implements Response.ErrorListener {
    public final FontSearchFragment fragment;
    public final int requestId;

    public FragmentErrorListener2(FontSearchFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        android.util.Log.w(FontSearchFragment.access$1000(), "Response:" + volleyError.getMessage());
        FontSearchFragment fontSearchFragment = this.fragment;
        // This guard runs before any UI call, so nothing touches views after the fragment has left
        // its activity.
        if (!ViewUtils.isActivityAlive(fontSearchFragment.activity) || !fontSearchFragment.isAdded()) {
            return;
        }
        // This runs before the status checks, so every error past the guard ends the request,
        // including the 401 retry.
        fontSearchFragment.onRequestFinished(true);
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError)volleyError;
            android.util.Log.w(FontSearchFragment.access$1000(), "Status Code: " + apiError.getCode());
            int statusCode = apiError.getCode();
            int requestId = this.requestId;
            if (statusCode != 400) {
                if (statusCode == 401) {
                    // A 401 with a null or empty cause returns without any toast or empty-view
                    // update.
                    String errCause = apiError.getErrCause();
                    if (errCause == null) return;
                    if (errCause.isEmpty()) {
                        return;
                    }
                    // The token is stored in the shared config singleton before the retry, so
                    // downloadFontFamily retries the same requestId with the new token.
                    ObFontConfigManager.getInstance().authToken = errCause;
                    fontSearchFragment.downloadFontFamily(requestId);
                    return;
                }
            } else {
                // A 400 starts requestPublicApi(2, requestId, true) and then still falls through
                // to the log, empty view and toast below.
                fontSearchFragment.requestPublicApi(2, requestId, true);
            }
            android.util.Log.w(FontSearchFragment.access$1000(), "getAllBgImageRequest Response:" + apiError.getMessage());
            fontSearchFragment.updateCatalogEmptyView();
            ViewUtils.showToast(fontSearchFragment.baseActivity, fontSearchFragment.btnSearchFont, apiError.getMessage());
            return;
        }
        // For errors that are not ApiError, ErrorReporter builds the toast text instead of the
        // error's own message.
        Activity activity = fontSearchFragment.activity;
        String message = ErrorReporter.getErrorMessage(volleyError);
        fontSearchFragment.updateCatalogEmptyView();
        ViewUtils.showToast(fontSearchFragment.baseActivity, fontSearchFragment.btnSearchFont, message);
    }
}
