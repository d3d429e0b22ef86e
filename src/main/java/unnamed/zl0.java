package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's Continuation under the shrunk name the state machines' constructors take, so a
 * continuation typed this way is handed on as the caller's continuation.
 */
public interface zl0<T> extends Continuation<T> {
}
