package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * DialogActionListener's kinds 0, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class DialogActionListenerOtherVersion {
    static final class DialogActionListener {
    public final int action;
    public final CardActionDialog dialog;
    public final PW_BusinessCardMainActivity activity;

    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 discards and then finishes editing; any other value shows the widget help
            // screen.
            case 0:
                dialog.dismiss();
                activity.discardChanges();
                activity.finishEditing();
                break;

        }
    }
    }
}
