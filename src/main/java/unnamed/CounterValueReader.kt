/*
 * Fetches the repository's counter and returns the native layer's value for its handle.
 */
package unnamed

class CounterValueReader(private val repository: CounterRepository) {
    suspend fun read(): Int {
        val counter = repository.getCounter().value
        return NativeCounter.nativeGetCounterValue(counter.nativeHandle)
    }
}
