/*
 * Creates a buffered channel and starts a producer coroutine that runs the flow's block into it.
 * It then emits everything the producer sends to the collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ChannelFlowProducer(
    private val collector: Emitter,
    private val flow: ChannelFlow<Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val context = flow.context
        val rawCapacity = flow.capacity
        // A capacity of -3 is turned into -2 before the channel is built; every other value passes
        // through unchanged.
        val capacity = if (rawCapacity == -3) -2 else rawCapacity
        val onBufferOverflow = flow.onBufferOverflow
        val block = ScopedRunLambda(flow, null)
        
        val channel = BufferFactory.create(capacity, onBufferOverflow, 4)
        val newContext = GsonProvider.newCoroutineContext(scope, context)
        val producer = ProducerCoroutine(newContext, channel)
        // The producer is started before emitAll, so the collector drains a source that is already
        // running.
        CoroutineStart.ATOMIC(block, producer, producer)
        emitAll(collector, producer, true)
    }
}
