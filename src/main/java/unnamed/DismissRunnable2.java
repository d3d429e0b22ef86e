package unnamed;

/**
 * The purchase sheet's (PurchaseBottomSheet3 on its base PurchaseFragmentD) posted steps, as
 * ProductDetailsTask runs them for the twin PurchaseBottomSheet: kind 2 fills the one-time and
 * subscription prices once the plans' details arrive, kind 1 re-opens the click gate 800 ms after
 * a purchase or plan tap.
 */
public final class DismissRunnable2 implements Runnable {
    public final PurchaseFragmentD sheet;
    public final int kind;

    public DismissRunnable2(PurchaseFragmentD sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                if (sheet instanceof PurchaseBottomSheet3) {
                    ((PurchaseBottomSheet3) sheet).clickEnabled = true;
                }
                return;
            case 2:
                sheet.updatePriceText("onProductDetailsResponse() \n> ");
                sheet.refreshPriceLabels("onProductDetailsResponse() \n> ");
                return;
            default:
                return;
        }
    }
}
