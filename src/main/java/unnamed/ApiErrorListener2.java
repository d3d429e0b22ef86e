/*
 * Handles a failed cover image request: it clears the shared loading flag, then, while the
 * loader's context is alive, maps API errors by result code and reports other failures to the
 * static error callback.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener2 implements Response.ErrorListener {
    public final CoverImageLoader owner;

    public ApiErrorListener2(CoverImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // The flag is cleared before the context check, so a new load can start even when this
        // error is otherwise ignored.
        CoverImageLoader.loading = false;
        String str = error.getMessage();
        CoverImageLoader owner = this.owner;
        if (!AppUtils.isContextAlive(owner.context)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiException = (ApiError) error;
            switch (TextFormatter.getResultCode(apiException)) {
                // Result code 400 refetches cover categories, then breaks out of the switch and
                // still reports the message to the callback.
                case 400:
                    owner.fetchCoverCategories(1, -1, 1);
                    break;
                // On 401 a non-empty errCause is saved as the new session token and the images are
                // loaded again; with no cause the error is dropped silently.
                case 401:
                    String errCause = apiException.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        owner.loadCoverImages();
                        return;
                    }
                    return;
            }
            apiException.getMessage();
            ErrorCallback errorCallback = CoverImageLoader.cacheHolder;
            if (errorCallback != null) {
                errorCallback.onError(apiException.getMessage());
            }
            return;
        }
        // Errors that are not ApiError are turned into a message by BufferFactory before they
        // reach the callback.
        String errorMessage = BufferFactory.reportError(error);
        ErrorCallback errorCallback2 = CoverImageLoader.cacheHolder;
        if (errorCallback2 != null) {
            errorCallback2.onError(errorMessage);
        }
    }
}
