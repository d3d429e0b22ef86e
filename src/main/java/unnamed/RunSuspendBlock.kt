/*
 * Invokes the suspending block in the caller's coroutine and returns its result.
 */
package unnamed

suspend fun runSuspendBlock(block: suspend () -> Any?): Any? {
    return block()
}
