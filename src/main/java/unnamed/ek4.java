package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Passes emitted values on to a downstream collector within the given context.
 */
public final class ek4 implements fs0 {

    public final CoroutineContext a;
    public final Object b;
    public final dk4 c;

    /**
     * The context-derived value is computed once here and reused for every emit.
     */
    public ek4(final fs0 downstream, CoroutineContext a) {
        this.a = a;
        this.b = p90.V(a);
        this.c = new dk4(downstream, null);
    }

    @Override
    public Object emit(final Object value, Continuation continuation) {
        Object transformed = f11.U(
                a,
                value,
                b,
                c,
                continuation
        );

        // A suspended result is passed up unchanged; any completed result is replaced by Unit.
        if (transformed == w20.COROUTINE_SUSPENDED) {
            return transformed;
        }
        return kotlin.Unit.INSTANCE;
    }
}
