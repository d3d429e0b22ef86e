/*
 * Subclasses supply doWork, and runLocked runs it under the mutex, completing scope afterwards so
 * later callers return early without locking.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class LockedTaskRunner {
    val mutex = Mutex()
    val scope = CompletableDeferred<Unit>()

    abstract suspend fun doWork()

    // Runs doWork at most once, even when called concurrently
    suspend fun runLocked() {
        if (scope.isCompleted) return
        mutex.withLock {
            // Checked again inside the lock because another caller may have finished doWork while
            // this one waited.
            if (!scope.isCompleted) {
                doWork()
                scope.complete(Unit)
            }
        }
    }
}
