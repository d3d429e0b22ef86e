package unnamed;

/**
 * Posted work for PurchaseOfferFragment, picked by mode as StateRunnable does it for PlanOfferDialogFragment: 0 lets
 * the claim button take a click again, 1 (built from a purchase trigger) clears the purchase state
 * back to the default plan, any other value refreshes the shown prices once billing has loaded
 * the products.
 */
public final class OfferTask implements Runnable {
    public final int mode;
    public final PurchaseOfferFragment owner;

    public OfferTask(PurchaseOfferFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /** The purchase trigger is not kept; this always builds a mode 1 runnable. */
    public OfferTask(PurchaseOfferFragment owner, SyncTrigger trigger) {
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.firstClaimClick = true;
                return;
            case 1:
                this.owner.resetPurchaseState(true);
                return;
            default:
                // The full price is refreshed before the offer prices.
                this.owner.updatePriceText();
                this.owner.updateOfferTexts();
                return;
        }
    }
}
