/*
 * Volley error callback that logs the failure under the label doLoginForGuest with an empty JSON
 * object as extra data, then passes it to the error reporter.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.PW_EditActivity;

public final class GuestLoginErrorListener3 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int requestCode = PW_EditActivity.requestCode;
        Analytics2.logError("doLoginForGuest", volleyError, "{}");
        ErrorReporter.report(volleyError);
    }
}
