package unnamed;

/**
 * The purchase sheet's (PurchaseBottomSheet3 on its base PurchaseFragmentD) billing follow-up on
 * the UI thread: after a purchase query found nothing, the trigger goes to applyPurchaseOutcome
 * (the no-purchase state), as PurchaseDialogTask hands it to handleNoPurchase for the twin
 * PurchaseBottomSheet.
 */
public class PurchaseUiRunnable implements Runnable {
    public final PurchaseFragmentD sheet;
    public final SyncTrigger trigger;
    public final int kind;

    public PurchaseUiRunnable(PurchaseFragmentD sheet, SyncTrigger trigger, int kind) {
        this.sheet = sheet;
        this.trigger = trigger;
        this.kind = kind;
    }

    @Override
    public final void run() {
        sheet.applyPurchaseOutcome(true, trigger);
    }
}
