package unnamed;

/**
 * Work PurchaseBottomSheet2 posts once its views are made: kind 11 asks the billing manager for
 * the owned purchases again (an automatic sync), as the twin PurchaseBottomSheet posts
 * ConsumerFunction 9 at the same point.
 */
public final class StaticTask implements Runnable {
    public final int kind;

    public StaticTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
        }
    }
}
