/*
 * Click listener that dismisses one of several static dialogs, picked by the mode fixed at
 * construction. Modes 0 and 1 dismiss AppUtils2.activeDialog, mode 2 DateFormatter.loadingDialog,
 * and 3 through 14 DateFormatter.secondaryDialog; any other mode matches no case, so the click
 * does nothing. Each branch reads its static field at click time, so it acts on whichever dialog
 * is stored there at that moment.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {

    /**
     * Chooses the branch taken in onClick; it never changes after construction.
     */
    public final int mode;

    public DismissClickListener3(int mode) {
        this.mode = mode;
    }

    /**
     * The owner argument is not stored, and mode 15 matches no case in onClick, so clicks on a
     * listener built here have no effect.
     */
    public DismissClickListener3(ListenerOwner owner) {
        this.mode = 15;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // A null field means no dialog is stored, so the click is ignored; the field is
                // not cleared after dismiss, so a second click calls dismiss on the same dialog
                // again.
                if (AppUtils2.activeDialog != null) {
                    AppUtils2.activeDialog.dismiss();
                }
                break;
            }
            case 1: {
                if (AppUtils2.activeDialog != null) {
                    AppUtils2.activeDialog.dismiss();
                }
                break;
            }
            case 2: {
                // Mode 2 is the only case that targets the loading dialog.
                if (DateFormatter.loadingDialog != null) {
                    DateFormatter.loadingDialog.dismiss();
                }
                break;
            }
            case 3: {
                // Modes 3 through 14 all dismiss the same secondary dialog; the separate case
                // numbers give no different behavior.
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 4: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 5: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 6: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 7: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 8: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 9: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 10: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 11: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 12: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 13: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
            case 14: {
                if (DateFormatter.secondaryDialog != null) {
                    DateFormatter.secondaryDialog.dismiss();
                }
                break;
            }
        }
    }
}
