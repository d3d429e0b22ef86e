/*
 * Singleton coroutine context element that is its own key, so getKey returns the instance itself.
 * fold, get, minusKey and plus are all delegated to ContextElementDefaults. Of these, plus passes
 * the other context first and this element second.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class NoContext implements ContextElement, ContextKey {
    public static final NoContext INSTANCE = new NoContext();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return ContextElementDefaults.foldElement(this, initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return ContextElementDefaults.getElement(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return ContextElementDefaults.minusElementKey(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextElementDefaults.plusContext(coroutineContext, this);
    }
}
