/*
 * Forwards each action event unchanged to the injected handler.
 */
package unnamed

class ScopedActionRunner(private val handler: ActionHandler) {
    suspend fun run(event: ActionEvent) {
        handler.handle(event)
    }
}
