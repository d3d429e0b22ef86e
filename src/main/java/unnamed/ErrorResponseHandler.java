/*
 * Handles a failed font-tag request for a FontSearchFragment, but only while the fragment is still
 * attached to a live activity. A 401 refreshes the token and retries. Every other error shows a
 * message and an empty tag state, and resets paging for the page that failed.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseHandler implements Response.ErrorListener {

    public final FontSearchFragment owner;
    public final int page;
    public final boolean forceReload;

    public ErrorResponseHandler(FontSearchFragment owner, int page, boolean forceReload) {
        this.owner = owner;
        this.page = page;
        this.forceReload = forceReload;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FontSearchFragment f = owner;
        // Errors that arrive after the fragment has left its activity are dropped without any UI
        // work.
        if (ActivityUtils.isActivityAlive(f.activity) && f.isAdded()) {
            if (error instanceof ApiError) {
                ApiError httpError = (ApiError) error;
                FontSearchFragment.logError();
                httpError.getCode();
                int statusCode = httpError.getCode();
                switch (statusCode) {
                    // A 400 first requests the default data for the same page, then shows the
                    // error like any other code.
                    case 400:
                        f.requestDefaultData(1, page, forceReload);
                        // falls through to report the error
                    default:
                        ActivityUtils.showError(f.baseActivity, f.btnSearchFont, httpError.getMessage());
                        f.showTagEmptyState();
                        FontSearchFragment.resetAfterError(f, page, true);
                        break;
                    // A 401 carries a replacement token in its cause; the token is stored and the
                    // tags reloaded. An empty or null token ends handling with no message.
                    case 401:
                        String newToken = httpError.getErrCause();
                        if (newToken != null && !newToken.isEmpty()) {
                            FontConfigManager.getInstance().token = newToken;
                            f.loadTags(page, forceReload);
                        }
                        break;
                }
            } else {
                Activity activity = f.activity;
                String msg = ActivityUtils.getErrorMessage(error);
                FontSearchFragment.logError();
                ActivityUtils.showError(f.baseActivity, f.btnSearchFont, msg);
                f.showTagEmptyState();
                FontSearchFragment.resetAfterError(f, page, true);
            }
        }
    }
}
