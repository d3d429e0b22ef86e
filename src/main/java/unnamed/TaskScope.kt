package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

/**
 * What the queued blocks a [ParallelTaskCollector] runs share: the mutex that guards the result,
 * the flag set under it once collecting is done, the result a block may replace, and the manager
 * that fetched the starting value.
 */
class TaskScope(
    val mutexRef: Mutex,
    val doneFlag: Ref.BooleanRef,
    val result: Ref.ObjectRef<Any>,
    val taskSupervisor: ConnectionManager,
)
