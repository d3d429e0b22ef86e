/*
 * This task reads the owner's current state and runs the initializer's pending tasks once against
 * a DataUpdater that shares a mutex, an initialized flag and the current value. It then clears the
 * tasks and sets the flag under the mutex. It returns the value's hash (0 for null), the value and
 * the owner's version.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CollectRemindersTask(
    private val owner: StoreImpl,
    private val initializer: DataInitializer
) {

    suspend fun collect(): SuspendResult {
        val mutex = Mutex()
        val initialized = SerializableBoolean()
        val current = ElementRef()

        val state = owner.readState(true)
        current.element = state.value

        val updater = DataUpdater(mutex, initialized, current, owner)

        // runs the pending tasks once, then drops them
        val tasks = initializer.pendingTasks
        if (tasks != null) {
            for (task in tasks) {
                task.invoke(updater)
            }
        }
        initializer.pendingTasks = null

        mutex.withLock {
            initialized.element = true
        }

        val value = current.element

        val hash = value?.hashCode() ?: 0

        return SuspendResult(hash, value, owner.versionTracker().getVersion())
    }
}
