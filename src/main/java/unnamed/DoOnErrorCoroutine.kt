/*
 * Holds an exception and passes it to the error callback when invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DoOnErrorCoroutine(
    private val doOnError: ConsumerCallback,
    private val e: Exception
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        doOnError.accept(e)
    }
}
