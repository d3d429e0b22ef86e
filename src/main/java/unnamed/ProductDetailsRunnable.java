/*
 * Runs one of several actions on a PurchaseFreeTrialSheet, chosen by kind. Kinds 0, 1 and 2 each
 * dismiss the sheet and proceed, and kind 3 only sets its firstClickPending flag.
 */
package unnamed;

public final class ProductDetailsRunnable implements Runnable {
    // Selects which action run() performs on the sheet
    public final int kind;
    public final PurchaseFreeTrialSheet sheet;

    /**
     * The sheet is held by reference, so run() acts on that sheet's current state whenever it
     * executes.
     */
    public ProductDetailsRunnable(PurchaseFreeTrialSheet purchaseFreeTrialSheet, int i) {
        this.kind = i;
        this.sheet = purchaseFreeTrialSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PurchaseFreeTrialSheet purchaseFreeTrialSheet = this.sheet;
        switch (i) {
            case 0:
                purchaseFreeTrialSheet.dismissAndProceed();
                return;
            case 1:
                purchaseFreeTrialSheet.dismissAndProceed();
                return;
            case 2:
                purchaseFreeTrialSheet.dismissAndProceed();
                return;
            case 3:
                // Only sets the flag; nothing in this class clears it.
                purchaseFreeTrialSheet.firstClickPending = true;
                return;
            // Any kind outside 0 to 3 refreshes the in-app and plan prices from the product details.
            default:
                // Both refresh calls receive the same prefix string naming the product details
                // response.
                purchaseFreeTrialSheet.updateInAppPriceByCurrency("onProductDetailsResponse() \n> ");
                purchaseFreeTrialSheet.setPlanPriceDetails("onProductDetailsResponse() \n> ");
                return;
        }
    }
}
