/*
 * Volley error handler for a page request at one position in the host bottom dialog. It acts only
 * while the host's activity is alive: it retries or reroutes API errors, reports all other errors,
 * and then hides the host's loading state.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PageRequestErrorListener implements Response.ErrorListener {
    public final int position;
    public final PagesFromBookBottomDialog host;

    public PageRequestErrorListener(PagesFromBookBottomDialog host, int position) {
        this.position = position;
        this.host = host;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        PagesFromBookBottomDialog host = this.host;
        if (AppUtils2.isContextAlive((Activity) host.context)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int resultCode = AppUtils.getResultCode(apiError);
                int position = this.position;
                // A 400 switches to fetchTemplateJson. A 401 saves a non-empty token taken from
                // the error cause and calls fetchPageData again. Other codes start nothing.
                if (resultCode != 400) {
                    if (resultCode == 401) {
                        // Store the refreshed session token and retry
                        String token = apiError.getErrCause();
                        if (token != null && !token.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(token);
                            host.fetchPageData(position);
                        }
                    }
                } else {
                    host.fetchTemplateJson(position);
                }
            } else {
                ErrorReporter.report(error);
            }
            // Runs after any retry has started, for every error type.
            host.hideLoading();
        }
    }
}
