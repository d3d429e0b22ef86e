/*
 * Wraps an AlwaysActiveState and returns it from getDelegate.
 */
package unnamed;

public final class ValueHolder4 implements ActiveStateSource {
    public final AlwaysActiveState delegate;

    public ValueHolder4(AlwaysActiveState alwaysActiveState) {
        this.delegate = alwaysActiveState;
    }

    @Override public final AlwaysActiveState getDelegate() {
        return this.delegate;
    }

    public final boolean isActive() {
        // Always false, whatever the delegate's own state.
        return false;
    }
}
