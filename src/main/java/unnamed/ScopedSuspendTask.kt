/*
 * Suspends while the connection manager handles the given connection scope.
 */
package unnamed

class ScopedSuspendTask(
    private val connectionManager: ConnectionManager
) {
    suspend operator fun invoke(receiver: ConnectionScope) {
        connectionManager.handle(receiver)
    }
}
