/*
 * Suspending extension on ValueEmitter that does nothing and returns.
 */
package unnamed

suspend fun ValueEmitter.onBuffer() {
}
