/*
 * Dialog dismiss listener for a PageFragment. Mode 0 drops the fragment's bottomSheetDialog
 * reference; any other mode undoes snapping and ends text editing if either is active.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final PageFragment owner;

    public DismissHandler(PageFragment pageFragment, int i) {
        this.mode = i;
        this.owner = pageFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                this.owner.bottomSheetDialog = null;
                return;
            default:
                PageFragment pageFragment = this.owner;
                if (pageFragment.isSnapEnabled) {
                    // Each flag is cleared before its follow-up call runs, and the two checks are
                    // independent, so one dismiss can both restart and finish editing.
                    pageFragment.isSnapEnabled = false;
                    pageFragment.startTextEditing();
                }
                if (pageFragment.hasActiveText) {
                    pageFragment.hasActiveText = false;
                    pageFragment.finishEditing();
                    return;
                }
                return;
        }
    }
}
