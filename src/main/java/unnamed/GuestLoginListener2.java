/*
 * Handles the result of a Volley guest-login request on behalf of a SearchingBottomSheet. A
 * non-empty session token in the CoverImagesResponse is saved to AppPreferences, and the
 * fragment's requestAiPlanner is run again. A missing or empty token, or a request error, ends in
 * showResultOnUi with a message. Both callbacks do nothing unless the fragment is still added and
 * its context is alive.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuestLoginListener2 implements Response.Listener<CoverImagesResponse>, Response.ErrorListener {
    public final SearchingBottomSheet fragment;

    public GuestLoginListener2(SearchingBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(CoverImagesResponse response) {
        String errorMessage;
        SearchingBottomSheet fragment = this.fragment;
        if (fragment.isAdded() && AppUtils2.isContextAlive(fragment.getContext())) {
            if (response == null || response.getResponse() == null || response.getResponse().getSessionToken() == null) {
                errorMessage = "Session expired. Please try again.";
            } else {
                String res = response.getResponse().getSessionToken();
                // The token must be non-empty as well as non-null; an empty string gets the same
                // expiry message as a null response.
                if (res != null && res.length() > 0) {
                    AppPreferences.getInstance().setSessionToken(res);
                    fragment.requestAiPlanner();
                    return;
                }
                errorMessage = "Session expired. Please try again.";
            }
            fragment.showResultOnUi(errorMessage);
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        SearchingBottomSheet fragment = this.fragment;
        fragment.getActivity();
        // The error is logged before the alive check, so it is recorded even when the fragment is
        // gone.
        ModeHelper.logVolleyError("doLoginForGuest", error, "{}");
        if (fragment.isAdded() && AppUtils2.isContextAlive(fragment.getContext())) {
            String result = ActivityUtils.getErrorMessage(error);
            fragment.getContext();
            fragment.showResultOnUi(result);
        }
    }
}
