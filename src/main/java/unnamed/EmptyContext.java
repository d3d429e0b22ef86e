package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Kotlin's empty coroutine context, under the name some Kotlin-compiled callers read it by.
 */
public final class EmptyContext {

    public static final EmptyCoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private EmptyContext() {
    }
}
