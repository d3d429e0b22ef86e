package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Passes emitted values on to a downstream collector within the given context.
 */
public final class UndispatchedContextCollector implements fs0 {

    public final CoroutineContext emitContext;
    public final Object countOrElement;
    public final dk4 emitRef;

    /**
     * The context-derived value is computed once here and reused for every emit.
     */
    public UndispatchedContextCollector(final fs0 downstream, CoroutineContext emitContext) {
        this.emitContext = emitContext;
        this.countOrElement = p90.V(emitContext);
        this.emitRef = new dk4(downstream, null);
    }

    @Override
    public Object emit(final Object value, Continuation continuation) {
        Object transformed = f11.U(
                emitContext,
                value,
                countOrElement,
                emitRef,
                continuation
        );

        // A suspended result is passed up unchanged; any completed result is replaced by Unit.
        if (transformed == w20.COROUTINE_SUSPENDED) {
            return transformed;
        }
        return kotlin.Unit.INSTANCE;
    }
}
