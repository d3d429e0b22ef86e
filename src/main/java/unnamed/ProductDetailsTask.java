/*
 * Runnable that performs one of three actions on a PurchaseBottomSheet, chosen by kind. Kind 0
 * refreshes the in-app price and the price details with the same log label, kind 1 calls
 * dismissAndRoute, and any other value sets isClickable to true.
 */
package unnamed;

public final class ProductDetailsTask implements Runnable {
    public final int kind;
    public final PurchaseBottomSheet owner;

    public ProductDetailsTask(PurchaseBottomSheet purchaseBottomSheet, int i2) {
        this.kind = i2;
        this.owner = purchaseBottomSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        PurchaseBottomSheet purchaseBottomSheet = this.owner;
        switch (i2) {
            case 0:
                purchaseBottomSheet.updateInAppPrice("onProductDetailsResponse() \n> ");
                purchaseBottomSheet.updatePriceDetails("onProductDetailsResponse() \n> ");
                break;
            case 1:
                purchaseBottomSheet.dismissAndRoute();
                break;
            default:
                purchaseBottomSheet.isClickable = true;
                break;
        }
    }
}
