package unnamed;

import android.view.View;

/**
 * DismissClickListener's kind 10, moved here unchanged: only a kind of AppTaskRunnable that no
 * code constructs (in AppTaskRunnableOtherVersion) builds it; and the constructor taking a
 * SelectableAdapter, which only SelectableAdapter (staying out) calls. This file stays on left-out.txt.
 */
final class DismissClickListenerOtherVersion {
    static final class DismissClickListener {
    public final int mode;
    public android.app.Dialog dialog;

    public final void onClick(View view) {
        switch (this.mode) {
            case 10: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }

    /**
     * The adapter is not kept. This listener is fixed at mode 15, which reaches the default branch
     * and does nothing.
     */
    public DismissClickListener(SelectableAdapter selectableAdapter) {
        this.mode = 15;
    }
    }
}
