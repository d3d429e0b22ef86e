/*
 * Runs catchHandler with the downstream collector whenever collecting upstream through
 * collectCatching yields a non-null Throwable.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow<T>(
    val upstream: Flow<T>,
    val catchHandler: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collectCatching(collector)?.let { catchHandler(collector, it) }
    }

}
