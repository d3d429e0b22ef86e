package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A page of the sticker search's popular tags failed. A 401 carrying a new session token stores
 * the token and asks for the page again; any other failure ends the tag paging
 * (StickerSearchFragment.appendTagPage, the empty state on an empty first page) and shows the
 * error message.
 */
public final class StickerLoadErrorListener implements Response.ErrorListener {
    public final StickerSearchFragment fragment;
    public final int page;
    public final Boolean refresh;

    public StickerLoadErrorListener(StickerSearchFragment fragment, Integer page, Boolean refresh) {
        this.fragment = fragment;
        this.page = page != null ? page : 1;
        this.refresh = refresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerSearchFragment fragment = this.fragment;
        if (fragment.tagRefreshLayout != null) {
            fragment.tagRefreshLayout.setRefreshing(false);
        }
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            String token = apiError.getErrCause();
            if (apiError.getCode() != null && apiError.getCode() == 401 && token != null && !token.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(token);
                fragment.loadStickers(page, refresh != null ? refresh : Boolean.FALSE);
                return;
            }
        }
        StickerSearchFragment.appendTagPage(fragment, page, true);
        fragment.showMessage(ActivityUtils.getErrorMessage(error));
    }
}
