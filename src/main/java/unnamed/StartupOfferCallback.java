package unnamed;

/**
 * The follow-up the startup-offer step (DeferredAction kind 2) hands to ProManager with the
 * startup offer. The pro screen runs only follow-ups of the forms PurchaseFragment.runOnClosed knows
 * (no caller shows one for this step), so this holds only what the step passes: the step itself and its kind.
 */
public final class StartupOfferCallback {
    public final Object owner;
    public final int kind;

    public StartupOfferCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
