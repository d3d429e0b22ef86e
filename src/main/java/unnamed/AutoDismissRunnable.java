package unnamed;

/**
 * Work PurchaseBottomSheet2 hands on, as the twin PurchaseBottomSheet's ProductDetailsTask does:
 * kind 1 (the survey sheet's dismiss callback) closes the sheet and routes on (closeSheet, the
 * twin's dismissAndRoute); kind 2 (posted after a plan tap) lets the plan cards take taps again.
 */
public final class AutoDismissRunnable implements Runnable {
    public final PurchaseBottomSheet2 sheet;
    public final int kind;

    public AutoDismissRunnable(PurchaseBottomSheet2 sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            sheet.closeSheet();
        } else {
            sheet.isClickEnabled = true;
        }
    }
}
