package unnamed;

/**
 * The follow-up the startup-offer step (DeferredAction kind 2) hands to ProManager with the
 * startup offer. ProManager keeps a follow-up as a plain Object and calls nothing on it, so this
 * holds only what the step passes: the step itself and its kind.
 */
public final class StartupOfferCallback {
    public final Object owner;
    public final int kind;

    public StartupOfferCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
