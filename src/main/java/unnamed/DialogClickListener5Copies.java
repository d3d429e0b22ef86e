package unnamed;

import android.content.res.TypedArray;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * DialogClickListener5's type 0, moved here unchanged: the bottom sheet's own outside-touch cancel,
 * a copy of the material library's internals that reads the dialog's cancelable and
 * close-on-touch-outside fields (private in the served BottomSheetDialog, R8-renamed here). No
 * code constructs that type. This file stays on left-out.txt.
 */
final class DialogClickListener5Copies {
    static final class DialogClickListener5 {
    public final int type;
    public final BottomSheetDialog dialog;

    DialogClickListener5(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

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
        }
    }
    }
}
