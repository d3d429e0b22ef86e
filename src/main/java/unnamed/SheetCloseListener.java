package unnamed;

/**
 * Told when a purchase sheet (PurchaseBottomSheet2) closes; the sheet holds one in its
 * closeListener field and calls it from its close step.
 */
public interface SheetCloseListener {
    /** The sheet has closed. */
    void onSheetClosed();
}
