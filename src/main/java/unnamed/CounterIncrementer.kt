/*
 * Reads the holder's current counter on each call and returns the result of the native increment
 * on its handle.
 */
package unnamed

class CounterIncrementer(private val counterHolder: CounterHolder) {
    suspend fun increment(): Int {
        val counter = counterHolder.counter
        return NativeCounter.nativeIncrementAndGetCounterValue(counter.nativeHandle)
    }
}
