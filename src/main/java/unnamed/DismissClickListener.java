/*
 * Closes a dialog when a view is clicked. A listener built with a dialog dismisses that dialog.
 * One built with only a mode reads a static dialog field on AppUtils2 or DateFormatter at click
 * time, so it closes whatever dialog that field holds then, and a null field makes the click a
 * no-op.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Read only while dialog is null, to pick the static field that the click closes.
     */
    public final int mode;

    /**
     * Leaves dialog null, so every click goes through the mode switch.
     */
    public DismissClickListener(int i) {
        this.mode = i;
    }

    /** A dialog of the caller's own, closed by the click instead of a shared one. */
    public android.app.Dialog dialog;

    /**
     * The mode is stored too, but onClick never reads it while dialog is non-null.
     */
    public DismissClickListener(android.app.Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        // The listener's own dialog takes precedence, and the click returns without touching any
        // static dialog.
        if (this.dialog != null) {
            this.dialog.dismiss();
            return;
        }
        // Modes 0 and 1 close AppUtils2.favoriteDialog, and 2 closes DateFormatter.loadingDialog. Modes 3
        // through 14 close DateFormatter.secondaryDialog. Any other mode, 15 included, ignores the
        // click.
        switch (this.mode) {
            case 0: {
                // The field is read on each click rather than captured when the listener is built.
                android.app.Dialog dialog = AppUtils2.favoriteDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            // Same action as mode 0; nothing here tells the two apart.
            case 1: {
                android.app.Dialog dialog = AppUtils2.favoriteDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                android.app.Dialog dialog = DateFormatter.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                // Cases 3 to 14 have identical bodies, and 9 and 10 share a single block.
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 4: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 5: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 6: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 7: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 8: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 9:
            case 10: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 11: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 12: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 13: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 14: {
                android.app.Dialog dialog = DateFormatter.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            // Negative modes land here too, and an unknown mode raises no exception.
            default:
                return;
        }
    }
}
