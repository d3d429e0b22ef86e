package unnamed;

import android.app.Dialog;
import android.view.View;

import java.text.SimpleDateFormat;

/**
 * Both action values behave the same way. The dialog is dismissed if it is showing, and the
 * callback runs even when the dialog was already closed.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    // selects which click behaviour onClick runs
    public final int action;
    public final Dialog dialog;
    public final ActionListener callback;

    public DialogDismissClickListener(Dialog dialog2, ActionListener actionListener, int i) {
        this.action = i;
        this.dialog = dialog2;
        this.callback = actionListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SimpleDateFormat simpleDateFormat = ReminderSheetFragment.DATE_FORMAT;
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                this.callback.run();
                return;
            default:
                SimpleDateFormat simpleDateFormat2 = ReminderSheetFragment.DATE_FORMAT;
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                this.callback.run();
                return;
        }
    }

    /**
     * A close button that only dismisses its dialog (the intro's exit sheet): the same click,
     * with no further callback to run.
     */
    public DialogDismissClickListener(Dialog dialog2, int i) {
        this(dialog2, () -> { }, i);
    }
}
