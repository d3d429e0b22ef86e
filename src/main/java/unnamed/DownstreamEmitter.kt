/*
 * Wraps an Emitter as a suspending function that forwards each value to its emit.
 */
package unnamed

internal class DownstreamEmitter(
    private val downstream: Emitter
) {
    suspend operator fun invoke(value: Any?) = downstream.emit(value)
}
