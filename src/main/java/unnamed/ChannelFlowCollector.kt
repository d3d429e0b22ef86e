package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext

public suspend fun <T> ChannelFlow<T>.collectTo(collector: FlowCollector<T>) {
    coroutineScope {
        val context = this@collectTo.context
        var capacity = this@collectTo.capacity
        // An optional channel (-3) falls back to a buffered one
        capacity = if (capacity == -3) Channel.BUFFERED else capacity
        val onBufferOverflow = this@collectTo.onBufferOverflow
        val channel = Channel<T>(capacity, onBufferOverflow)
        val scopeContext = newCoroutineContext(context)
        // The producer starts ATOMIC, so it runs even if the scope is cancelled first. emitAll
        // forwards its elements, and coroutineScope returns only once the producer has finished.
        val coroutine = ProducerCoroutine<T>(scopeContext, channel)
        coroutine.start(CoroutineStart.ATOMIC, coroutine, collectToFun)
        collector.emitAll(coroutine)
    }
}
