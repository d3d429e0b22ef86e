package unnamed;

/**
 * The purchase sheet's (PurchaseFragmentD) step once its info dialog closes: the sheet dismissed
 * and routed on (dismissSafely), as ProductDetailsTask's kind 1 does it for the twin
 * PurchaseBottomSheet after the same dialog. The kind is the caller's; it passes 0 only.
 */
public final class PlanAdapter2 implements Runnable {
    public final PurchaseFragmentD sheet;
    public final int kind;

    public PlanAdapter2(PurchaseFragmentD sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void run() {
        sheet.dismissSafely();
    }
}
