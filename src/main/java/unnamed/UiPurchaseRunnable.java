package unnamed;

/**
 * A billing callback of PurchaseBottomSheet2 carried to the main thread. Kind 0 (no purchase
 * found, loadAllPages) runs the sheet's handler for a purchase that did not go through, which
 * clears the stored purchase, as the twin PurchaseBottomSheet's PurchaseDialogTask runs
 * handleNoPurchase(true, trigger) there.
 */
public final class UiPurchaseRunnable implements Runnable {
    public final PurchaseBottomSheet2 sheet;
    public final SyncTrigger trigger;
    public final int kind;

    public UiPurchaseRunnable(PurchaseBottomSheet2 sheet, SyncTrigger trigger, int kind) {
        this.sheet = sheet;
        this.trigger = trigger;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            sheet.handlePurchaseResult(true, trigger);
        }
    }
}
