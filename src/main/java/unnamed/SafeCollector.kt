package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector a flow's own block emits through ([SequentialFlow]): it hands each value on to the
 * collector it wraps, but only from the coroutine that collects (the same Job as collectContext)
 * and only until the block is done ([releaseIntercepted]), so a block that emits from another
 * coroutine, or keeps the collector and emits later, fails instead of emitting out of order.
 */
internal class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    private val collectContext: CoroutineContext
) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow invariant is violated: emission after the flow block has finished" }
        check(coroutineContext[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine is detected"
        }
        collector.emit(value)
    }

    /**
     * Ends this collector's life: the flow block has returned or thrown, and no value may pass
     * through it after that.
     */
    fun releaseIntercepted() {
        released = true
    }
}
