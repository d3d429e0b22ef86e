/*
 * A suspend action that ignores its scope and returns at once.
 */
package unnamed

class NoOpSuspendAction {
    suspend operator fun invoke(receiver: ActionScope) {
    }
}
