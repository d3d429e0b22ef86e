package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Shows a message as a snackbar on the given view once it runs on the UI thread
 * (AppUtils2.showMessageOnUiThread posts it there); it does nothing when the activity is gone or
 * the message is empty, as AppUtils2.showSnackbarSimple does.
 */
public final class MessageRunnable implements Runnable {
    public final Activity activity;
    public final View view;
    public final String message;

    public MessageRunnable(Activity activity, View view, String message) {
        this.activity = activity;
        this.view = view;
        this.message = message;
    }

    @Override
    public void run() {
        AppUtils2.showSnackbarSimple(activity, view, message);
    }
}
