package unnamed;

/**
 * The purchase screen's (PurchaseFragment) posted steps, as ProductDetailsTask runs them for its
 * twin PurchaseBottomSheet: kind 0 fills the one-time and subscription prices once product
 * details arrive, kind 1 closes the screen when the purchase survey is dismissed, and any other
 * kind re-opens the click gate after a purchase or plan tap.
 */
public final class RefreshRunnable2 implements Runnable {
    public final PurchaseFragment fragment;
    public final int kind;

    public RefreshRunnable2(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Free-trial eligibility is known only once the details are in (onCreate chose the
                // yearly slot before): an eligible user's yearly slot is the free-trial product.
                if (fragment.isAdEligible()) {
                    fragment.currentPurchaseId = BillingManager.getInstance().seasonalSubsSku;
                }
                fragment.updatePriceText("onProductDetailsResponse() \n> ");
                fragment.setWeeklyPriceDetails("onProductDetailsResponse() \n> ");
                return;
            case 1:
                fragment.dismissAndProceed();
                return;
            default:
                fragment.isClickEnabled = true;
                return;
        }
    }
}
