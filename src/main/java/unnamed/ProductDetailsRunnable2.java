/*
 * Runs one of two actions on a purchase sheet, chosen by actionType: 0 marks billing as ready, and
 * any other value refreshes the sheet's price views.
 */
package unnamed;

public final class ProductDetailsRunnable2 implements Runnable
{
    public final int actionType;
    public final PurchaseBottomSheet sheet;
    
    public ProductDetailsRunnable2(final PurchaseBottomSheet sheet, final int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }
    
    @Override
    public final void run() {
        switch (this.actionType) {
            default: {
                final PurchaseBottomSheet sheet = this.sheet;
                // Both refresh calls get the same label text.
                sheet.updatePrices("onProductDetailsResponse() \n> ");
                sheet.setPriceDetails("onProductDetailsResponse() \n> ");
                return;
            }
            case 0: {
                this.sheet.isBillingReady = true;
                return;
            }
        }
    }
}
