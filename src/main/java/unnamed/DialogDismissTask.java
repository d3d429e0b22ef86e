/*
 * Runnable that closes a bottom sheet dialog, using its kind to choose between dismissing and
 * cancelling.
 */
package unnamed;

import java.text.SimpleDateFormat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissTask implements Runnable {
    /**
     * Kinds 3 and 4 cancel the dialog; kinds 0, 1, 2 and any other value dismiss it.
     */
    public final int kind;
    public final BottomSheetDialog dialog;

    public DialogDismissTask(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 logs its close event, with a null first argument, before dismissing.
                Analytics.getInstance().logEvent(null, "personalized_dialog_close");
                this.dialog.dismiss();
                break;
            case 1:
                SimpleDateFormat dateFormat = ReminderSheetFragment.DATE_FORMAT;
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            case 3:
                this.dialog.cancel();
                break;
            case 4:
                this.dialog.cancel();
                break;
            default:
                this.dialog.dismiss();
        }

    }
}
