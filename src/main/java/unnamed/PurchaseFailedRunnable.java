package unnamed;

/**
 * The purchase sheet's (PurchaseFragmentD) step after its product details failed to load, posted
 * on the UI thread: the no-purchase state (applyPurchaseOutcome), as PurchaseUiRunnable runs it
 * for the same sheet and DialogRunnable's kind 1 runs it for the free-trial sheet.
 */
public final class PurchaseFailedRunnable extends PurchaseUiRunnable {

    public PurchaseFailedRunnable(PurchaseFragmentD sheet, SyncTrigger trigger, int kind) {
        super(sheet, trigger, kind);
    }
}
