package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The coroutine context a continuation reports as its own (ContinuationWrapper keeps its caller's
 * context in place of the wrapped continuation's): a CoroutineContext under the name the code uses.
 */
public interface CallerContext extends CoroutineContext {
}
