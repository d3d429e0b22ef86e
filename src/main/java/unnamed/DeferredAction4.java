/*
 * Holds a dialog and a kind code that is fixed when the object is built. Each run either restores
 * one saved selection on one of the dialog's recyclers or releases the dialog's picker flag.
 */
package unnamed;

// Runnable that applies one of several deferred updates to a PageStyleDialog, chosen by kind.
public final class DeferredAction4 implements Runnable {
    public final int kind;
    public final PageStyleDialog owner;

    public DeferredAction4(PageStyleDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PageStyleDialog owner = this.owner;
                // Kind 0 passes the dialog's grid style through LayoutStyleFactory first, so the
                // stored style is not used directly as a position.
                owner.pageTypeRecycler.setSelection(LayoutStyleFactory.styleFor(owner.gridStyle));
                return;
            case 1:
                PageStyleDialog owner2 = this.owner;
                owner2.fontRecycler.setSelection(owner2.selectedColorIndex);
                return;
            case 2:
                PageStyleDialog owner3 = this.owner;
                int selectedRatioIndex = owner3.selectedRatioIndex;
                owner3.cyoRecycler.setSelection(selectedRatioIndex);
                return;
            default:
                // Any kind other than 0, 1 or 2 ends here and only clears the busy flag.
                this.owner.pickerBusy = false;
                return;
        }
    }
}
