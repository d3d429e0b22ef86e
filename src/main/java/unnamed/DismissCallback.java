package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Runs once a dialog has been closed. Kind 0 is the Runnable handed to DialogDismissUtils with an
 * activity and its dialog: it dismisses the dialog while the activity is still alive. Kind 2 is
 * the dismiss listener of the date-picker sheet opened from a text field; its callers show no
 * further work, so it keeps the field only.
 */
public final class DismissCallback implements Runnable, DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;

    public DismissCallback(Activity activity, Dialog dialog, int kind) {
        this.owner = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    public DismissCallback(Object field, int kind) {
        this.owner = field;
        this.dialog = null;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        Activity activity = (Activity) owner;
        if (!activity.isDestroyed() && !activity.isFinishing() && ((Dialog) dialog).isShowing()) {
            ((Dialog) dialog).dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
