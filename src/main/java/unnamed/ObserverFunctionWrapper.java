/*
 * Adapts a ListenerFunction into a LoaderObserver by forwarding each onChanged value to the
 * function's invoke. Equality and hash come from the wrapped delegate, so two wrappers around
 * equal delegates are equal.
 */
package unnamed;

public final class ObserverFunctionWrapper implements LoaderObserver, FunctionDelegateHolder {
    public final ListenerFunction delegate;

    public ObserverFunctionWrapper(final ListenerFunction delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(final Object V) {
        // Any object that is both a LoaderObserver and a FunctionDelegateHolder can match, not
        // only this class; the comparison then rests on the delegates' equals.
        if (
                !((V instanceof LoaderObserver) && (V instanceof FunctionDelegateHolder))
        ) {
            return false;
        }
        final BaseListener delegate = this.delegate;
        final BaseListener functionDelegate = ((FunctionDelegateHolder) V).getFunctionDelegate();
        return delegate.equals(functionDelegate);
    }

    @Override
    public final BaseListener getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onChanged(final Object obj) {
        this.delegate.invoke(obj);
    }
}
