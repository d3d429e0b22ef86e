package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation3<T> {
    CoroutineContext getContext();

    /**
     * The result is either a value or a failure that exceptionOrNull_impl can extract, as
     * ErrorHandlerBase reads it.
     */
    void resumeWith(Object result);
}
