package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * DialogDismissListener's kind 0, moved here unchanged: only StickerEditFragment (another
 * version's editor) constructs it. This file stays on left-out.txt.
 */
final class DialogDismissListenerOtherVersion {
    static final class DialogDismissListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 dismisses on every click and never touches the shared lock.
            case 0:
                dialog.dismiss();
                break;
        }
    }
    }
}
