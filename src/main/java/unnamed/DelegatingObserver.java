/*
 * Adapts a ChangeHandler to ValueObserver by forwarding every change to it. Equality and hash come
 * from the handler, so two wrappers around one handler count as the same observer.
 */
package unnamed;

public final class DelegatingObserver implements ValueObserver, FunctionOwner {
    public final ChangeHandler delegate;

    public DelegatingObserver(ChangeHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object t) {
        this.delegate.invoke(t);
    }

    @Override
    public final FunctionRef getFunction() {
        return delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object implementing both interfaces is compared by its function, not only another
        // DelegatingObserver.
        if (obj instanceof ValueObserver && obj instanceof FunctionOwner) {
            FunctionRef other = ((FunctionOwner) obj).getFunction();
            return this.delegate.equals(other);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
