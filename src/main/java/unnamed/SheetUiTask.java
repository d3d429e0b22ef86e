package unnamed;

/**
 * UI work of PurchaseBottomSheet2 posted to the main thread. Kind 0 (product details arrived)
 * fills the one-time and subscription price rows, as the twin PurchaseBottomSheet's
 * ProductDetailsTask kind 0 does after onProductDetailsResponse.
 */
public final class SheetUiTask implements Runnable {
    public final PurchaseBottomSheet2 sheet;
    public final int kind;

    public SheetUiTask(PurchaseBottomSheet2 sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            sheet.updateInAppPrice("onProductDetailsResponse() \n> ");
            sheet.updatePriceDetails("onProductDetailsResponse() \n> ");
        }
    }
}
