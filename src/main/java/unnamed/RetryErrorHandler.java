/*
 * Reacts to a failed Volley request on behalf of a CollectionListener. A 400 calls onBadRequest
 * and shows the load error. A 401 with a non-empty error cause stores that cause as the session
 * token and retries with the saved retry flag. Any other error shows the load error. All of this
 * happens only while the owner's context is alive and the owner is added, but the loading view is
 * hidden in every case.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RetryErrorHandler implements Response.ErrorListener {
    public final Boolean retry;
    public final CollectionListener owner;

    public RetryErrorHandler(CollectionListener owner, Boolean retry) {
        this.retry = retry;
        this.owner = owner;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        CollectionListener owner = this.owner;
        if (AppUtils2.isContextAlive(owner.context) && owner.isAdded()) {
            if (error instanceof ApiError) {
                ApiError httpError = (ApiError) error;
                int statusCode = BundleUtils2.getStatusCode(httpError);
                if (statusCode == 400) {
                    owner.onBadRequest();
                    httpError.getMessage();
                    CollectionListener.showLoadError(owner);
                } else if (statusCode == 401) {
                    String errCause = httpError.getErrCause();
                    // A 401 without a cause neither retries nor shows an error; only the loading
                    // view gets hidden.
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        owner.retryRequest(this.retry);
                    }
                } else {
                    httpError.getMessage();
                    CollectionListener.showLoadError(owner);
                }
            } else {
                ActivityUtils.getErrorMessage(error);
                CollectionListener.showLoadError(owner);
            }
        }
        View view = owner.loadingView;
        if (view != null) {
            // This runs even when the owner is detached or its context is dead; 8 is View.GONE.
            view.setVisibility(8);
        }
    }
}
