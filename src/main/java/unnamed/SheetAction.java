package unnamed;

/**
 * Posted work of PurchaseBottomSheet2, the kind picking the step, as DelayedAction does for the
 * twin PurchaseBottomSheet at the same sites:
 * kind 0 (posted a second after the sheet closed, on the exit-offer path) shows the survey sheet
 * while the host is alive, and otherwise takes the plain close path (close analytics, the
 * visible screens refreshed, the plan offer shown), as the twin's kind 2 does;
 * kind 6 (the back press while the close button shows) closes the sheet and routes on, as the
 * twin's kind 6 calls dismissAndRoute.
 */
public final class SheetAction implements Runnable {
    public final PurchaseBottomSheet2 sheet;
    public final int kind;

    public SheetAction(PurchaseBottomSheet2 sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (AppUtils2.isContextAlive(sheet.hostFragmentActivity)) {
                    sheet.showRatingDialog();
                } else {
                    sheet.logCloseAnalytics();
                    sheet.refreshActivities();
                    sheet.showPlanOffer();
                }
                return;
            case 6:
                sheet.closeSheet();
                return;
            default:
                return;
        }
    }
}
