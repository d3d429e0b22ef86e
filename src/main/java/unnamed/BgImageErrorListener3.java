/*
 * Handles a failed Volley request for a FontSearchFragment, ignoring the error once the fragment's
 * activity is gone or the fragment is detached. ApiError responses branch on their status code. A
 * 401 carrying an error cause stores that cause as the FontConfigManager token and reruns
 * searchFonts with the saved query, request code and flag. Every other failure is logged,
 * refreshes the empty-catalog view, shows a snackbar anchored on the search button and passes the
 * request code to a fragment hook.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BgImageErrorListener3 implements Response.ErrorListener {
    public final FontSearchFragment fragment;
    public final int requestCode;
    public final String query;
    public final Boolean flag;

    public BgImageErrorListener3(FontSearchFragment fragment, String query, int requestCode, Boolean flag) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.query = query;
        this.flag = flag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FontSearchFragment fragment = this.fragment;
        if (!ViewUtils.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        FontSearchFragment._access$2700(fragment);
        int i = this.requestCode;
        if (error instanceof ApiError) {
            ApiError other = (ApiError) error;
            AppLogger.logWarning(FontSearchFragment.access$1000(), "Status Code: " + other.getCode());
            int code = other.getCode();
            // A 400 first calls requestPublicApi(2, ...) and then still falls through to the
            // shared logging and snackbar steps, as do codes other than 400 and 401.
            if (code != 400) {
                if (code == 401) {
                    String errCause = other.getErrCause();
                    // A 401 with no cause ends here with no message shown and no retry.
                    if (errCause == null || errCause.isEmpty()) {
                        return;
                    } else {
                        FontConfigManager.getInstance().token = errCause;
                        fragment.searchFonts(this.query, i, this.flag);
                        return;
                    }
                }
            } else {
                fragment.requestPublicApi(2, i, true);
            }
            AppLogger.logWarning(FontSearchFragment.access$1000(), "getAllBgImageRequest Response:" + other.getMessage());
            fragment.updateCatalogEmptyView();
            ViewUtils.showSnackBarWithAnchorView(fragment.baseActivity, fragment.btnSearchFont, other.getMessage());
            FontSearchFragment._access$2200(fragment, i, true);
            return;
        }
        Activity activity = fragment.activity;
        String message = BufferFactory.getErrorMessage(error);
        AppLogger.logWarning(FontSearchFragment.access$1000(), "getAllBgImageRequest Response:" + message);
        fragment.updateCatalogEmptyView();
        ViewUtils.showSnackBarWithAnchorView(fragment.baseActivity, fragment.btnSearchFont, message);
        FontSearchFragment._access$2200(fragment, i, true);
    }
}
