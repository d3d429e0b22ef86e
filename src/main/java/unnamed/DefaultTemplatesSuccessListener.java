package unnamed;

import com.android.volley.Response;

/**
 * The template search tab's guest-login reply, asked for when no session token was stored (as
 * GuestLoginSuccessListener is the search sheet's): a usable token is stored and the call that
 * needed it runs again (flag 1 the tag list, 3 the suggested tags, else the results); a reply
 * without a token settles the list that was waiting.
 */
public final class DefaultTemplatesSuccessListener implements Response.Listener {
    public final SearchTagFragment fragment;
    public final int flag;
    public final int page;
    public final Boolean isProUser;

    public DefaultTemplatesSuccessListener(SearchTagFragment fragment, int flag, int page, Boolean isProUser) {
        this.fragment = fragment;
        this.flag = flag;
        this.page = page;
        this.isProUser = isProUser;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        SearchTagFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.context) || !fragment.isAdded()) {
            return;
        }
        CoverImagesResponse response = (CoverImagesResponse) obj;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
            if (flag == 1) {
                fragment.fetchSubCategoryTemplates(page, isProUser, flag);
            } else if (flag == 3) {
                fragment.fetchSuggestedTags(page, isProUser, flag);
            } else {
                fragment.fetchSearchResults(page, isProUser, flag);
            }
            return;
        }
        if (flag == 1) {
            SearchTagFragment.onTagsLoaded(fragment, page);
        } else {
            SearchTagFragment.onResultsLoaded(fragment, page, true);
        }
    }
}
