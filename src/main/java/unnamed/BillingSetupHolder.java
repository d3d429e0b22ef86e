package unnamed;

/**
 * A handler and the callback whose events are posted on it: a video renderer's event listener
 * and the handler its events run on, or a provider and the context it is built from.
 */
public final class BillingSetupHolder {
    public final Object handler;
    public final Object callback;

    public BillingSetupHolder(Object handler, Object callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
