/*
 * A Volley listener for the session-token request made before an element search call. If the
 * fragment is still attached with a live context and the response carries a non-empty token, the
 * token is saved and the original call is run again for its request type, with the same page and
 * refresh flag. Otherwise the loading indicator is hidden and that type's failure state is shown.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionResponseListener3 implements Response.Listener {
    public final int requestType;
    public final int page;
    public final Boolean refresh;
    public final ElementSearchFragment fragment;

    public SessionResponseListener3(ElementSearchFragment elementSearchFragment, int i, int i2, Boolean bool) {
        this.requestType = i;
        this.page = i2;
        this.refresh = bool;
        this.fragment = elementSearchFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        ElementSearchFragment elementSearchFragment = this.fragment;
        // A response that arrives after the fragment is detached or its context is gone is dropped
        // with no UI change.
        if (AppUtils2.isContextAlive(elementSearchFragment.context) && elementSearchFragment.isAdded()) {
            int i = this.requestType;
            if (apiResponse2 != null && apiResponse2.getResponse() != null && apiResponse2.getResponse().getSessionToken() != null) {
                String sessionToken = apiResponse2.getResponse().getSessionToken();
                boolean z = ElementSearchFragment.isSuggestionLoading;
                if (sessionToken != null && sessionToken.length() > 0) {
                    AppUtils.saveSessionToken(apiResponse2, AppPreferences.getInstance());
                    Boolean bool = this.refresh;
                    int i2 = this.page;
                    // Type 1 is popular tags, 3 is sticker search, and any other value is template
                    // search; for example, type 3 with page 2 runs searchStickers(2, refresh, 3)
                    // again.
                    if (i == 1) {
                        elementSearchFragment.loadPopularTags(i2, bool, i);
                        return;
                    } else if (i == 3) {
                        elementSearchFragment.searchStickers(i2, bool, i);
                        return;
                    } else {
                        elementSearchFragment.searchTemplates(i2, bool, i);
                        return;
                    }
                }
                // Reached only when a token is present but empty.
                elementSearchFragment.hideLoadingIndicator();
                if (i == 1) {
                    elementSearchFragment.showTagsError();
                    return;
                } else if (i == 3) {
                    // For sticker search, failure hides the strip instead of showing an error
                    // message.
                    elementSearchFragment.setStripVisible(false);
                    return;
                } else {
                    elementSearchFragment.showSearchError();
                    return;
                }
            }
            // A null response, body or token comes here, with the same failure handling per type
            // as an empty token.
            elementSearchFragment.hideLoadingIndicator();
            if (i == 1) {
                elementSearchFragment.showTagsError();
            } else if (i == 3) {
                elementSearchFragment.setStripVisible(false);
            } else {
                elementSearchFragment.showSearchError();
            }
            boolean z2 = ElementSearchFragment.isSuggestionLoading;
        }
    }
}
