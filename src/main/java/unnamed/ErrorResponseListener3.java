/*
 * Handles a failed Volley request from a font search fragment, and does nothing if the activity is
 * gone or the fragment is detached. An API error with code 401 and a non-empty cause stores that
 * cause as the new auth token and retries fetchTags with the same tag and reload flag. Code 400
 * starts requestPublicApi and then falls through to the error display. Any other failure shows a
 * message on the search button, refreshes the empty view and calls the fragment's _access$3800
 * with the tag and true.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener3 implements Response.ErrorListener
{
    public final boolean forceReload;
    public final FontSearchFragment fragment;
    public final int requestTag;
    
    public ErrorResponseListener3(final FontSearchFragment fragment, final int requestTag, final boolean forceReload) {
        this.fragment = fragment;
        this.requestTag = requestTag;
        this.forceReload = forceReload;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError ex) {
        final FontSearchFragment fragment = this.fragment;
        if (ViewUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            final boolean isApiError = ex instanceof ApiError;
            final int requestTag = this.requestTag;
            if (isApiError) {
                final ApiError failureError = (ApiError)ex;
                FontSearchFragment.access$1000();
                failureError.getCode();
                // Both 401 branches return, so the message and empty-view update below never run
                // for that code.
                switch (failureError.getCode()) {
                    default: {
                        break;
                    }
                    case 401: {
                        final String errCause = failureError.getErrCause();
                        // A missing or empty cause ends handling silently: no retry and no
                        // message.
                        if (errCause != null && !errCause.isEmpty()) {
                            ObFontConfigManager.getInstance().authToken = errCause;
                            fragment.fetchTags(requestTag, this.forceReload);
                            return;
                        }
                        return;
                    }
                    // The public API request starts, yet the error is still shown and the empty
                    // view refreshed after the switch.
                    case 400: {
                        fragment.requestPublicApi(1, requestTag, this.forceReload);
                        break;
                    }
                }
                ViewUtils.showErrorMessage(fragment.baseActivity, fragment.btnSearchFont, failureError.getMessage());
                fragment.updateSearchEmptyView();
                FontSearchFragment._access$3800(fragment, requestTag, true);
            }
            else {
                final Activity activity = fragment.activity;
                // Non-API errors get their text from ErrorReporter instead of from the error's own
                // message.
                final String message = ErrorReporter.getErrorMessage(ex);
                FontSearchFragment.access$1000();
                ViewUtils.showErrorMessage(fragment.baseActivity, fragment.btnSearchFont, message);
                fragment.updateSearchEmptyView();
                FontSearchFragment._access$3800(fragment, requestTag, true);
            }
        }
    }
}
