package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Kotlin's Continuation under this name: the same two members, so a Continuation3 goes
 * wherever the runtime wants a Continuation.
 */
public interface Continuation3<T> extends Continuation<T> {
    CoroutineContext getContext();

    /**
     * The result is either a value or a failure that exceptionOrNull_impl can extract, as
     * ErrorHandlerBase reads it.
     */
    void resumeWith(Object result);
}
