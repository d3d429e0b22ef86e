/*
 * Runs the action with a context wrapping the emitter and current coroutine context, releases that
 * context even on failure, then collects the next source.
 */
package unnamed

class ChainedFlowStep(
    val action: InitialMigrationStep<Emitter>,
    next: UpstreamFlow
) : FlowSource {

    val next: FlowSource = next

    override suspend fun collect(emitter: Emitter) {
        val a1 = FlowCollectorContext(emitter, kotlin.coroutines.coroutineContext)
        try {
            action.invoke(a1)
        } finally {
            a1.releaseIntercepted()
        }
        next.collect(emitter)
    }
}
