/*
 * A coroutine context element that reports the key it is stored under.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
    CoroutineContext.Key getKey();
}
