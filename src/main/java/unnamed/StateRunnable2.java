/*
 * Runnable that performs one of three actions on a ComparisonPaywallFragment, chosen by kind: 0
 * marks a click, 1 resets the purchase state, and any other value shows the yearly price.
 */
package unnamed;

public final class StateRunnable2 implements Runnable {
    public final int kind;
    public final ComparisonPaywallFragment owner;

    public StateRunnable2(ComparisonPaywallFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * purchaseType is not stored; this constructor always builds kind 1, which calls
     * resetPurchaseState(true).
     */
    public StateRunnable2(ComparisonPaywallFragment owner, SyncTrigger purchaseType) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.isClick = true;
                return;
            case 1:
                owner.resetPurchaseState(true);
                return;
            default:
                owner.showYearlyPrice();
        }
    }
}
