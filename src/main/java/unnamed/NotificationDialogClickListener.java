package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The close icon (mode 0) and the underlined text (mode 1) of the editor's "notifications are off"
 * prompt: both close the prompt if it is showing and then run the editor's follow-up, as the
 * reminder sheet's twin prompt does (DialogDismissClickListener).
 */
public final class NotificationDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Runnable callback;
    public final int mode;

    public NotificationDialogClickListener(Dialog dialog, Runnable callback, int mode) {
        this.dialog = dialog;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        callback.run();
    }
}
