/*
 * Click handler for bottom-sheet dialog actions: it dismisses the dialog and logs a close event to
 * analytics. Type 0 (the sheet's own outside-touch cancel, which reads fields the served
 * BottomSheetDialog keeps private) stands unchanged in DialogClickListener5Copies.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener5 implements android.view.View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public DialogClickListener5(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                {
                    BottomSheetDialog dialog = this.dialog;
                    // Only this branch checks for null; type 0 uses dialog directly.
                    if (dialog != null) {
                        dialog.dismiss();
                        AnalyticsManager.getInstance().logEvent(null, "close_welcome_exit_dialog");
                    }
                    return;
                }
        }
    }
}
