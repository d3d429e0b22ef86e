package unnamed;

import com.android.volley.Response;

/**
 * The guest-login reply of the search dialog, asked for when no session token was stored (as
 * DefaultTagsSuccessListener is for the sticker search): a usable token is stored and the call
 * that needed it runs again (from 1 the tag list, 3 the user tags, else the card search); a reply
 * without a token ends the wait as GuestLoginErrorListener5 does, without its message.
 */
public final class PopularTagsSuccessListener implements Response.Listener {
    public final SearchDialogFragment fragment;
    public final int from;
    public final int page;
    public final Boolean isRefresh;

    public PopularTagsSuccessListener(SearchDialogFragment fragment, int from, int page, Boolean isRefresh) {
        this.fragment = fragment;
        this.from = from;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        SearchDialogFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.context) || !fragment.isAdded()) {
            return;
        }
        DefaultResponse response = (DefaultResponse) obj;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
            if (from == 1) {
                fragment.requestTemplates(page, isRefresh, from);
            } else if (from == 3) {
                fragment.requestUserTags(page, isRefresh, from);
            } else {
                fragment.requestSearchResults(page, isRefresh, from);
            }
            return;
        }
        if (from == 1) {
            fragment.hideLoginProgress();
            SearchDialogFragment.updateSearchResults(fragment, page);
        } else {
            fragment.hideRetryProgress();
            SearchDialogFragment.updateSearchState(fragment, page, true);
        }
    }
}
