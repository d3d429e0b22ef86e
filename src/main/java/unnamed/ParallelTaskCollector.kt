/*
 * Fetches an initial payload into a shared result holder, then hands a TaskScope holding the
 * mutex, done flag and holder to each queued block from loader.items. Once the flag is set under
 * the mutex, the final payload is returned in a TaggedValue.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ParallelTaskCollector(
    private val manager: ConnectionManager,
    private val loader: PlannerLoadCoroutine
) {
    suspend fun collect(): TaggedValue {
        val mutex = Mutex()
        val doneFlag = kotlin.jvm.internal.Ref.BooleanRef()
        val resultRef = kotlin.jvm.internal.Ref.ObjectRef<Any>()

        val response = manager.fetchValue(true)
        resultRef.element = response.payload

        val scope = TaskScope(
            mutexRef = mutex,
            doneFlag = doneFlag,
            result = resultRef,
            taskSupervisor = manager
        )

        val tasks = loader.items
        if (tasks != null) {
            for (block in tasks) {
                block(scope)
            }
        }
        // Clears the queue, so the same blocks are not run again by a later collect.
        loader.items = null

        mutex.withLock {
            doneFlag.element = true
        }

        val finalPayload = resultRef.element
        // The tag is the payload's hash code, or 0 when the holder ends up null.
        val jsonTag = finalPayload?.hashCode() ?: 0
        return TaggedValue(jsonTag, manager.valueSource().parse(), finalPayload)
    }
}
