/*
 * Handles the response to a session-token request made for a fragment, then resumes the fragment's
 * work for the request mode. A missing or empty token hides the progress indicator and shows the
 * error for mode 1, mode 3 or any other mode. A present token is saved to AppPreferences and the
 * matching retry method runs with the stored position and refresh flag. Nothing happens if the
 * fragment's activity is gone or the fragment is not added.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionResponseListener implements Response.Listener {
    public final int mode;
    public final SessionFragment host;
    public final int position;
    public final Boolean refresh;

    public SessionResponseListener(SessionFragment host, int mode, int position, Boolean refresh) {
        this.host = host;
        this.position = position;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object obj) {
        CoverImagesResponse coverImagesResponse = (CoverImagesResponse) obj;
        SessionFragment fragment = this.host;
        if (AppUtils2.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
            int requestMode = this.mode;
            // Each level of the response is checked, so a malformed body takes the error path
            // instead of throwing.
            if (coverImagesResponse == null || coverImagesResponse.getResponse() == null || coverImagesResponse.getResponse().getSessionToken() == null) {
                fragment.hideProgress();
                if (requestMode == 1) {
                    fragment.showMode1Error();
                } else if (requestMode == 3) {
                    fragment.showMode3Error(false);
                } else {
                    fragment.showError();
                }
                boolean debug = SessionFragment.debugEnabled;
            } else {
                String sessionToken = coverImagesResponse.getResponse().getSessionToken();
                boolean debug = SessionFragment.debugEnabled;
                // A token of length 0 is treated like a missing one.
                if (sessionToken == null || sessionToken.length() <= 0) {
                    fragment.hideProgress();
                    if (requestMode == 1) {
                        fragment.showMode1Error();
                    } else if (requestMode == 3) {
                        fragment.showMode3Error(false);
                    } else {
                        fragment.showError();
                    }
                } else {
                    // Stored before the retry call, so it is already in preferences when that call
                    // runs.
                    AppPreferences.getInstance().setSessionToken(coverImagesResponse.getResponse().getSessionToken());
                    int requestPosition = this.position;
                    Boolean refreshFlag = this.refresh;
                    // The progress indicator is not hidden on this path; each retry method
                    // receives the mode again.
                    if (requestMode == 1) {
                        fragment.retryMode1Request(requestPosition, refreshFlag, requestMode);
                    } else if (requestMode == 3) {
                        fragment.retryMode3Request(requestPosition, refreshFlag, requestMode);
                    } else {
                        fragment.retryRequest(requestPosition, refreshFlag, requestMode);
                    }
                }
            }
        }
    }
}
