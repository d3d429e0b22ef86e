/*
 * Pairs a FutureHolder with a CoroutineWorker behind a single suspending run call.
 */
package unnamed

import androidx.work.CoroutineWorker

class WorkerFutureRunner(
    private val jobFuture: FutureHolder,
    private val worker: CoroutineWorker
) {
    suspend fun run() {
        worker.javaClass
        throw IllegalStateException("Not implemented")
    }
}
