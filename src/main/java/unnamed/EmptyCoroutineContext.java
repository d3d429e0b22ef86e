/*
 * A singleton coroutine context that holds no elements. Lookups return null, fold returns the
 * initial value untouched, removing a key returns this same object, and adding another context
 * returns that other context. readResolve maps every deserialized copy back to INSTANCE, so
 * identity checks still hold after serialization.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.io.Serializable;
import kotlin.coroutines.CoroutineContext.Element;

public final class EmptyCoroutineContext
        implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE;

    private static final long serialVersionUID = 0L;

    static {
        INSTANCE = new EmptyCoroutineContext();
    }

    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <R> R fold(R initial,
                      SuspendFunction2 operation) {
        KotlinIntrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override
    public <E extends Element> E get(Key key) {
        KotlinIntrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        KotlinIntrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        KotlinIntrinsics.checkNotNullParameter(coroutineContext, "context");
        // Returns the argument itself, so empty plus c is exactly c, with no combined context
        // created.
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
