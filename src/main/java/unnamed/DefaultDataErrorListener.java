package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the font search's token-less request (FontSearchFragment.requestDefaultData), by the
 * request it stood in for: 1 the tag list, 2 the font search, 3 a family's fonts. The tag and
 * search lists end their page as on an empty answer and the error is shown, as the sticker
 * search's DefaultTagsErrorListener does; a family download ends with the retry message
 * (onDownloadFailed).
 */
public final class DefaultDataErrorListener implements Response.ErrorListener {
    public final FontSearchFragment fragment;
    public final int requestType;
    public final int page;

    public DefaultDataErrorListener(FontSearchFragment fragment, int requestType, int page) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FontSearchFragment fragment = this.fragment;
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        switch (requestType) {
            case 1:
                FontSearchFragment.onTagsRequestFinished(fragment, page, true);
                break;
            case 2:
                FontSearchFragment.stopCatalogRefreshing(fragment);
                FontSearchFragment.onCatalogRequestFinished(fragment, page, true);
                break;
            default:
                fragment.onDownloadFailed(true);
                return;
        }
        ActivityUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, ActivityUtils.getErrorMessage(error));
    }
}
