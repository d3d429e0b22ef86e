package unnamed;

/**
 * The purchase sheet's deferred step as its lifecycle code names it. The steps are
 * ViewUpdateRunnable's (0 shows the close button and sets up back handling, 2 dismisses and
 * proceeds, 3 opens the survey, 6 and 7 scroll to the plan rows ...), so this adds nothing.
 */
public class DelayedAction4 extends ViewUpdateRunnable {

    public DelayedAction4(PurchaseBottomSheet sheet, int kind) {
        super(sheet, kind);
    }
}
