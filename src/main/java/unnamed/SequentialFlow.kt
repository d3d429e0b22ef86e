package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SequentialFlow<T : Any>(
    private val block: suspend FlowCollector<T>.() -> Unit,
    private val downstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The block only sees a context-checked wrapper; the downstream flow gets the original collector
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.block()
        } finally {
            // Runs even when the block throws, so the wrapper is released before the exception
            // leaves collect.
            safeCollector.releaseIntercepted()
        }
        // Reached only after the block finishes normally; a throwing block means the downstream
        // flow is never collected.
        downstream.collect(collector)
    }
}
