/*
 * Coroutine context that pairs another context with a Throwable; fold, get, minusKey and plus all
 * forward to that delegate unchanged, so lookups and folds see only the delegate's elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable error;

    public ExceptionContext(CoroutineContext delegate, Throwable error) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return delegate.minusKey(key);
    }

    /**
     * The contexts returned here and by minusKey come from the delegate, so they no longer carry
     * error.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }
}
