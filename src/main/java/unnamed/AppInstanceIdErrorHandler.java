/*
 * Acts as both a dialog button listener and a Volley error listener for the app instance id
 * request. A positive button press opens a screen through BaseFragment.launchScreen while the
 * activity is still alive. A request failure clears the stored in-progress flag.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AppInstanceIdErrorHandler implements ActionListener2, Response.ErrorListener {
    public final Activity activity;

    public AppInstanceIdErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override // unnamed.ActionListener2
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, and other buttons do nothing.
        if (i == -1) {
            Activity activity = this.activity;
            if (AppUtils2.isActivityAlive(activity)) {
                BaseFragment.launchScreen(null, activity, false);
            }
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        Object code;
        volleyError.getMessage();
        AppPreferences appPreferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("app_instance_id_api_in_progress", false);
        ((SharedPreferences.Editor) appPreferences.editor).apply();
        if (AppUtils2.isContextAlive(this.activity.getApplicationContext()) && (volleyError instanceof ApiError)) {
            ApiError httpError = (ApiError) volleyError;
            httpError.getCode();
            code = httpError.getCode();
            code.getClass();
        }
    }
}
