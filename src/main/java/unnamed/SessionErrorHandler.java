/*
 * Handles a failed Volley request for CoverImageLoader. It clears the static loading flag first,
 * then, if the owner's context is alive, sends a message to the static cacheHolder callback. A 401
 * with a non-empty cause stores that cause as the session token and reloads through
 * fetchCoverSubCategories without reporting anything. A 400 refetches cover images with fixed
 * arguments and still reports its message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SessionErrorHandler implements Response.ErrorListener {
    public final CoverImageLoader owner;

    public SessionErrorHandler(CoverImageLoader owner) {
        this.owner = owner;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        String errorMessage;
        // Reset before any check, so the flag is cleared even when the context is dead or nothing
        // is reported.
        CoverImageLoader.loading = false;
        error.getMessage();
        CoverImageLoader owner = this.owner;
        if (AppUtils2.isContextAlive(owner.context)) {
            if (error instanceof ApiError) {
                ApiError httpError = (ApiError) error;
                int statusCode = BundleUtils2.getStatusCode(httpError);
                if (statusCode == 400) {
                    owner.fetchCoverImages(1, -1, 1);
                    errorMessage = httpError.getMessage();
                } else if (statusCode == 401) {
                    String errCause = httpError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        owner.fetchCoverSubCategories();
                        return;
                    }
                    // A 401 without a cause returns silently, so no message reaches cacheHolder.
                    return;
                } else {
                    errorMessage = httpError.getMessage();
                }
            } else {
                errorMessage = ActivityUtils.getErrorMessage(error);
            }
            ErrorCallback errorCallback = CoverImageLoader.cacheHolder;
            if (errorCallback != null) {
                errorCallback.onError(errorMessage);
            }
        }
    }
}
