package unnamed;

import com.android.volley.Response;

/**
 * The search sheet's guest-login reply, asked for when no session token was stored (as
 * PopularTagsSuccessListener is for the search dialog): a usable token is stored and the call
 * that needed it runs again (from 1 the tag list, 3 the suggested tags, else the results); a reply
 * without a token ends the wait as GuestLoginErrorListener does, without its message.
 */
public final class GuestLoginSuccessListener implements Response.Listener {
    public final SearchBottomSheetDialog dialog;
    public final int from;
    public final int page;
    public final Boolean isShowLoader;

    public GuestLoginSuccessListener(SearchBottomSheetDialog dialog, int from, int page, Boolean isShowLoader) {
        this.dialog = dialog;
        this.from = from;
        this.page = page;
        this.isShowLoader = isShowLoader;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        SearchBottomSheetDialog dialog = this.dialog;
        if (!AppUtils2.isContextAlive(dialog.context) || !dialog.isAdded()) {
            return;
        }
        CoverImagesResponse response = (CoverImagesResponse) obj;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
            if (from == 1) {
                dialog.loadTemplates(page, isShowLoader, from);
            } else if (from == 3) {
                dialog.loadSuggestedTags(page, isShowLoader, from);
            } else {
                dialog.loadSearchResults(page, isShowLoader, from);
            }
            return;
        }
        if (from == 1) {
            dialog.resetGuestLoginState();
            SearchBottomSheetDialog.handleTagsResponse(dialog, page);
        } else {
            dialog.resetLoginState();
            SearchBottomSheetDialog.handleSearchResponse(dialog, page, true);
        }
    }
}
