/*
 * Serves as both a Volley error listener and a dialog click listener for an Activity. On a request
 * error it clears the instance-id in-progress flag in preferences. On a positive dialog click it
 * opens a screen if the activity is still alive.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class InstanceIdErrorHandler implements DialogClickListener2, Response.ErrorListener {

    public final Activity activity;

    public InstanceIdErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        VolleyError volleyError2 = volleyError;
        volleyError2.getMessage();
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("app_instance_id_api_in_progress", false);
        ((SharedPreferences.Editor) preferences.editor).apply();
        if (AppUtils2.isContextAlive(this.activity.getApplicationContext()) && (volleyError2 instanceof ApiError)) {
            ((ApiError) volleyError2).getCode();
        }
    }

    public final void onDialogClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; other buttons do nothing.
        if (i == -1) {
            Activity activity = this.activity;
            if (AppUtils2.isActivityAlive(activity)) {
                ViewUtils.openScreen(null, activity, false);
            }
        }
    }
}
