/*
 * Turns a Volley request error into a failure callback. While the activity is alive, it records
 * error code 202 in AppPreferences and then calls failureCallback.onFailure. Once the activity is
 * gone, the error is dropped.
 */
package unnamed;

import android.app.Dialog;
import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener2 implements Response.ErrorListener {
    public final Activity activity;
    public final Disposable2 failureCallback;

    public VolleyErrorListener2(Activity activity, Disposable2 failureCallback) {
        this.activity = activity;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Dialog migrationNoticeInfo = AppUtils2.activeDialog;
        volleyError.getMessage();
        if (AppUtils2.isContextAlive(activity)) {
            AppPreferences.getInstance().setLastErrorCode(202);
            failureCallback.onFailure();
        }
    }
}
