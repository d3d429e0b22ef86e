/*
 * Click handler for bottom-sheet dialog actions, with type choosing the action. Type 0 cancels the
 * dialog when flag j is set, the dialog is showing and the theme allows closing on an outside
 * touch. Every other type dismisses the dialog and logs a close event to analytics.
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
            case 0:
                {
                    BottomSheetDialog dialog = this.dialog;
                    if (dialog.j && dialog.isShowing()) {
                        // Read the theme's close-on-touch-outside setting once.
                        if (!dialog.r) {
                            // Index 0 is the single attribute requested; when the theme does not
                            // define it, the default is true.
                            TypedArray array = dialog.getContext()
                                    .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                            dialog.k = array.getBoolean(0, true);
                            // The TypedArray must be recycled once the value has been read.
                            array.recycle();
                            // r marks k as loaded, so later clicks use the cached value.
                            dialog.r = true;
                        }
                        if (dialog.k) {
                            dialog.cancel();
                        }
                    }
                    return;
                }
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
