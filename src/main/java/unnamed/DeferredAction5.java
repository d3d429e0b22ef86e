/*
 * Runnable that runs one of three deferred actions on an ImageHost, chosen by an action code.
 */
package unnamed;

public final class DeferredAction5 implements Runnable {
    public final ImageHost target;
    public final int action;

    /**
     * The SyncTrigger argument is never read, and this constructor always selects action 1.
     */
    public DeferredAction5(ImageHost target, SyncTrigger ignored) {
        this.action = 1;
        this.target = target;
    }

    public DeferredAction5(ImageHost target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                target.firstOfferClick = true;
                return;
            case 1:
                target.resetPurchaseState(true);
                return;
            // Any code other than 0 or 1 updates the offer price text.
            default:
                target.updateYearlyPrice();
        }
    }
}
