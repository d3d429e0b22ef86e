/*
 * Wraps a suspending block so callers can run it later through invoke.
 */
package unnamed

class BlockInvoker(private val block: suspend () -> Any?) {
    suspend fun invoke(): Any? {
        return block.invoke()
    }
}
