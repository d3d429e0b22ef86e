/*
 * Volley error listener that acts only while its activity is alive. It then reports the error,
 * stores 202 through setForYouEnable and lets the dialog handler respond; otherwise it does
 * nothing further.
 */
package unnamed;

import android.app.Dialog;
import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final DialogHandler dialogHandler;
    public final Activity activity;

    public VolleyErrorHandler(Activity activity, DialogHandler dialogHandler) {
        this.activity = activity;
        this.dialogHandler = dialogHandler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Dialog prefs = AppUtils2.activeDialog;
        error.getMessage();

        if (AppUtils2.isContextAlive(this.activity)) {
            ErrorReporter.report(error);
            AppPreferences.getInstance().setForYouEnable(202);
            this.dialogHandler.handleError();
        }
    }
}
