package unnamed;

/**
 * The purchase sheet's deferred step as its orientation change posts it. The steps are
 * ViewUpdateRunnable's (4 scrolls to the twelve-month row, 5 adds the bottom space below the
 * plans), so this adds nothing.
 */
public class PaywallUiTask extends ViewUpdateRunnable {

    public PaywallUiTask(PurchaseBottomSheet sheet, int kind) {
        super(sheet, kind);
    }
}
