package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function0;

/**
 * Error listener of a single reminder request: kind 8 a save (payload the Reminder, callback the
 * caller's Function0), kind 9 a removal (payload the reminder id, callback the DelegateHolder of
 * the delete worker). A 401 that carries a new sign-in token saves it and sends the request again;
 * any other failure lets the waiting caller go on.
 */
public final class ReminderErrorListener implements Response.ErrorListener {
    public final Context context;
    public final Object payload;
    public final Object callback;
    public final String jsonBody;
    public final int kind;

    public ReminderErrorListener(Context context, Object payload, Object callback, String jsonBody, int kind) {
        this.context = context;
        this.payload = payload;
        this.callback = callback;
        this.jsonBody = jsonBody;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String newToken = refreshedToken(error);
        if (this.kind == 8) {
            if (newToken != null) {
                AppPreferences.getInstance().setUserSignInToken(newToken);
                ReminderApi.saveReminder(this.context, (Reminder) this.payload, (Function0) this.callback);
                return;
            }
            ((Function0) this.callback).invoke();
            return;
        }
        if (newToken != null) {
            AppPreferences.getInstance().setUserSignInToken(newToken);
            ReminderApi.removeReminder(this.context, (String) this.payload, (DelegateHolder) this.callback);
            return;
        }
        ReminderResponseListener.resumeRemoval(this.callback);
    }

    /** The new sign-in token a 401 answer carries in its error cause, or null. */
    static String refreshedToken(VolleyError error) {
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            String cause = apiError.getErrCause();
            if (code != null && code == 401 && cause != null && !cause.isEmpty()) {
                return cause;
            }
        }
        return null;
    }
}
