/*
 * Dismisses a bottom sheet dialog when clicked, but ignores taps that arrive while the shared
 * AppUtils click lock is set.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every mode falls into the default branch, so mode does not change what a click does.
        switch (mode) {
            default:
                if (!AppUtils.clickLocked) {
                    AppUtils.clickLocked = true;
                    // The lock is set before the unlocker is posted for 500 ms, so repeated taps
                    // in that window skip the dismiss.
                    AppUtils.mainHandler.postDelayed(AppUtils.clickUnlocker, 500L);
                    dialog.dismiss();
                }
        }
    }
}
