/*
 * Handles a failed Volley request for a CoverImageLoader. Only when AppUtils2.isContextAlive
 * accepts the loader's context does it turn the VolleyError into text through ErrorReporter and
 * pass that text to the static CoverImageLoader.cacheHolder, and only if cacheHolder is set.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener2 implements Response.ErrorListener {
    public final CoverImageLoader loader;

    public ErrorResponseListener2(CoverImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        if (AppUtils2.isContextAlive(this.loader.context)) {
            String errorMessage = ErrorReporter.getErrorMessage(volleyError);
            if (CoverImageLoader.cacheHolder != null) {
                CoverImageLoader.cacheHolder.onError(errorMessage);
            }
        }
    }
}
