package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class PassThroughContinuation(
    completion: Continuation<Any?>,
    coroutineContext: CoroutineContext
) :
    Continuation2(completion, coroutineContext) {
    /**
     * Returns the success value or rethrows the failure, with no further work.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
