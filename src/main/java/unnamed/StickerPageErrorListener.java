package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A page of the sticker list failed. A 401 carrying a new session token stores the token and asks
 * for the page again (as the catalogue's cover loader does); any other failure ends paging with
 * the refresh row or, on an empty first page, the error view (StickerListFragment.appendPage),
 * and shows the error message.
 */
public final class StickerPageErrorListener implements Response.ErrorListener {
    public final StickerListFragment fragment;
    public final int page;

    public StickerPageErrorListener(StickerListFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page != null ? page : 1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.hostActivity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            String token = apiError.getErrCause();
            if (apiError.getCode() != null && apiError.getCode() == 401 && token != null && !token.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(token);
                fragment.requestStickerPage(page);
                return;
            }
        }
        StickerListFragment.appendPage(fragment, page, true);
        fragment.showMessage(ActivityUtils.getErrorMessage(error));
    }
}
