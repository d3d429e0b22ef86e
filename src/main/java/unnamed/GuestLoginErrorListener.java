package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final int mode;
    public final int requestId;
    public final SearchBottomSheetDialog fragment;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        boolean debugEnabled = TooltipHolder.debugEnabled;
        volleyError.getMessage();
        ErrorMessages.format("doLoginForGuest", volleyError, "{}");
        final SearchBottomSheetDialog holder = this.fragment;
        // UI work runs only while the activity is valid and the fragment is added, because
        // getString needs an attached fragment.
        if (AppUtils2.isActivityValid(holder.hostActivity) && holder.isAdded()) {
            ActivityUtils.handleVolleyError(volleyError);
            // Mode 1 resets guest login state, and any other mode resets regular login state. Both
            // end with the no-internet message.
            if (this.mode == 1) {
                holder.resetGuestLoginState();
                SearchBottomSheetDialog.handleTagsResponse(holder, this.requestId);
                SearchBottomSheetDialog.showAnchorMessage(holder, holder.getString(R.string.err_no_internet_tag));
                return;
            }
            holder.resetLoginState();
            SearchBottomSheetDialog.handleSearchResponse(holder, this.requestId, true);
            SearchBottomSheetDialog.showAnchorMessage(holder, holder.getString(R.string.err_no_internet_tag));
        }
    }

    public GuestLoginErrorListener(final SearchBottomSheetDialog fragment, final int mode, final int requestId) {
        this.mode = mode;
        this.requestId = requestId;
        this.fragment = fragment;
    }
}
