package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The key a coroutine context element is stored under, as the context copies name it: Kotlin's
 * CoroutineContext.Key, which it only narrows to a name.
 */
public interface ContextKey extends CoroutineContext.Key<CoroutineContext.Element> {
}
