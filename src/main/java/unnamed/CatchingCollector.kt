/*
 * Collects the source into the given collector; when collectCatching returns a throwable, passes
 * it with that same collector to action.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow<T>(
    @JvmField val source: Flow<T>,
    @JvmField val action: suspend (FlowCollector<T>, Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val e = source.collectCatching(collector)
        if (e != null) {
            action(collector, e)
        }
    }
}
