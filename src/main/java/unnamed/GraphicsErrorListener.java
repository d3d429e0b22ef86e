/*
 * Handles a failed sticker-search request for StickerSearchFragment. Once the fragment's activity
 * is gone or the fragment is detached, it does nothing beyond clearing defauImgshow. Non-API
 * errors are reported and shown as a no-internet message. API errors branch on their result code.
 * Every path except the token-renewing retry ends by hiding the progress bar and calling
 * appendStickerPage with true.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class GraphicsErrorListener implements Response.ErrorListener {
    public final Integer position;
    public final Boolean retryFlag;
    public final String tag;
    public final StickerSearchFragment fragment;

    public GraphicsErrorListener(StickerSearchFragment fragment, Integer position, Boolean retryFlag, String tag) {
        this.position = position;
        this.retryFlag = retryFlag;
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        // Cleared before the liveness check, so the flag is reset even when the rest is skipped.
        this.fragment.defauImgshow = Boolean.FALSE;
        if (!AppUtils2.isContextAlive(this.fragment.activity) || !this.fragment.isAdded()) {
            return;
        }
        if (!(error instanceof ApiError)) {
            ErrorReporter.report(error);
            this.fragment.showMessage(this.fragment.getString(R.string.err_no_internet_graphics));
            this.fragment.hideDefaultProgressBar();
            StickerSearchFragment.appendStickerPage(this.fragment, this.position, true);
            return;
        }
        ApiError apiError = (ApiError) error;
        int resultCode = AppUtils.getResultCode(apiError);
        Boolean retry = this.retryFlag;
        // A 400 reloads the default tags and then still falls through to the error display below;
        // codes other than 400 and 401 go straight there.
        if (resultCode != 400) {
            if (resultCode == 401) {
                String errCause = apiError.getErrCause();
                // A 401 without an errCause gives nothing to renew, so the page is closed out
                // without showing a message.
                if (errCause == null || errCause.isEmpty()) {
                    this.fragment.hideDefaultProgressBar();
                    StickerSearchFragment.appendStickerPage(this.fragment, this.position, true);
                    return;
                }
                // A 401's errCause is stored as the new session token, and the same search is
                // reissued with the original position, retry flag and tag.
                AppPreferences.getInstance().setSessionToken(errCause);
                this.fragment.searchStickers(this.position, retry, this.tag);
                return;
            }
        } else {
            this.fragment.loadDefaultTags(1, this.position, retry, this.tag);
        }
        apiError.getMessage();
        this.fragment.showMessage(error.getMessage());
        this.fragment.hideDefaultProgressBar();
        StickerSearchFragment.appendStickerPage(this.fragment, this.position, true);
    }
}
