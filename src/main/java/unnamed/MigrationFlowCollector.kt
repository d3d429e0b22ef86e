/*
 * Reads the current state once with loadState(false) on readScope's context. A TaggedValue's
 * payload is emitted, an UnknownMessage or ReadFailure throws, and an ExceptionMessage ends
 * collection with nothing more emitted. It then wraps stateHolder.flow with a lambda calling
 * onCollectStart, a filter dropping ExceptionMessage items, a predicate comparing typeId with the
 * first value's, and a lambda calling onCollectComplete, and collects the result into the emitter.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class MigrationFlowCollector(private val connectionManager: ConnectionManager) :
    suspend (ValueEmitter) -> Unit {
    override suspend fun invoke(fs: ValueEmitter) {

        val it =
            withContext(this@MigrationFlowCollector.connectionManager.readScope.context()) { this@MigrationFlowCollector.connectionManager.loadState(false) }

        when (it) {
            is TaggedValue -> {
                fs.emit(it.payload)
            }

            is UnknownMessage -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")

            is ReadFailure -> throw it.cause

            is ExceptionMessage -> return
        }


        // Past the when, it is always a TaggedValue, because every other branch throws or returns,
        // so it.typeId below is that of the payload already emitted.
        val data =
            ReminderRepository2(
                ModeFlowStep(
                    DismissListener(
                        5,
                        FilteredFlowStep(
                            ChainedFlowStep({
                                ConnectionManager.onCollectStart(connectionManager)
                            }, this@MigrationFlowCollector.connectionManager.stateHolder.flow),
                            { it !is ExceptionMessage }),
                        { v -> v is TaggedValue && v.typeId <= it.typeId }
                    ),
                    12
                )
            ) { data, otherData ->

                ConnectionManager.onCollectComplete(connectionManager)

            }

        // An emitter that has already failed rethrows its error instead of collecting
        if (fs is FailedEmitter) {
            throw fs.error
        }
        data.collect(fs)

    }

}
