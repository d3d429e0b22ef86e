package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the reminder sync request: a 401 that carries a new sign-in token saves it and
 * asks again from the same checkpoint; any other failure ends the sync through onFinished.
 */
public final class SyncErrorListener implements Response.ErrorListener {
    public final Context context;
    public final long checkpoint;
    public final ReminderResultListener callback;
    public final String jsonBody;

    public SyncErrorListener(Context context, long checkpoint, ReminderResultListener callback, String jsonBody) {
        this.context = context;
        this.checkpoint = checkpoint;
        this.callback = callback;
        this.jsonBody = jsonBody;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String newToken = ReminderErrorListener.refreshedToken(error);
        if (newToken != null) {
            AppPreferences.getInstance().setUserSignInToken(newToken);
            ReminderApi.syncReminders(this.context, this.checkpoint, this.callback);
            return;
        }
        this.callback.onFinished();
    }
}
