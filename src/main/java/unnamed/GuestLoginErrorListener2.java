/*
 * Handles a failed Volley guest-login request for a font category fragment. It always logs the
 * message as a warning, and only while the activity is valid and the fragment attached does it
 * show the error view and report the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuestLoginErrorListener2 implements Response.ErrorListener {
    public final FontCategoryFragment2 fragment;

    public GuestLoginErrorListener2(FontCategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        Logger2.logWarning(FontCategoryFragment2.TAG, "doGuestLoginRequest Response:" + e.getMessage());
        FontCategoryFragment2 fragment = this.fragment;
        if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            FontCategoryFragment2.updateErrorView(fragment);
            ErrorReporter.report(e);
        }
    }
}
