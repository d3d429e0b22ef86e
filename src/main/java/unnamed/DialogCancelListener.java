package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener of the intro's phone exit sheet. Closing the sheet is logged by the sheet's
 * dismiss callback (DialogDismissCallback), so a cancel itself needs no further step.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
