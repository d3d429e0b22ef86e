package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed request for a font family's file list in the font picker's font tab
 * (FreeFontFragment.downloadFontFamily), as the font search's (FragmentErrorListener2): the
 * progress dialog closes; a 400 signs in as a guest again and asks once more (loadCatalogs with
 * mode 2), a 401 carrying a new token stores it and asks again; any other failure shows its
 * message.
 */
public final class FontDownloadErrorListener implements Response.ErrorListener {
    public final FreeFontFragment fragment;
    public final int fontFamilyId;

    public FontDownloadErrorListener(FreeFontFragment fragment, int fontFamilyId) {
        this.fragment = fragment;
        this.fontFamilyId = fontFamilyId;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger2.log(FreeFontFragment.TAG, "Response:" + volleyError.getMessage());
        FreeFontFragment fragment = this.fragment;
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideDownloadingProgressDialog();
        String message;
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int statusCode = apiError.getCode();
            if (statusCode == 400) {
                fragment.loadCatalogs(2, fontFamilyId);
                return;
            } else if (statusCode == 401) {
                String errCause = apiError.getErrCause();
                if (errCause == null || errCause.isEmpty()) {
                    return;
                }
                FontConfigManager.getInstance().token = errCause;
                fragment.downloadFontFamily(fontFamilyId);
                return;
            }
            message = apiError.getMessage();
        } else {
            message = ErrorReporter.getErrorMessage(volleyError);
        }
        ViewUtils.showToast(fragment.activity, fragment.rootView, message);
    }
}
