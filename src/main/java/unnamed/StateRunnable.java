/*
 * Runs one of three actions on a PlanOfferDialogFragment, chosen by mode. Mode 0 marks the first
 * claim as clicked, mode 1 resets the purchase state, and any other value refreshes the prices.
 */
package unnamed;

public final class StateRunnable implements Runnable {
    public final int mode;
    public final PlanOfferDialogFragment owner;

    public StateRunnable(PlanOfferDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Always selects mode 1, the purchase-state reset, whatever purchase type is passed.
     */
    public StateRunnable(PlanOfferDialogFragment owner, SyncTrigger purchaseType) {
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.owner.firstClaimClick = true;
                return;
            }
            case 1: {
                this.owner.resetPurchaseState(true);
                return;
            }
            default: {
                // The twelve-month price is updated before the offer prices.
                PlanOfferDialogFragment owner = this.owner;
                owner.updateTwelveMonthPrice();
                owner.updateOfferPrices();
                return;
            }
        }
    }
}
