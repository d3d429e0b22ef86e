/*
 * Wraps a cw0 as a suspend function that forwards each w03 to cw0.c.
 */
package unnamed

class DataCollector(
    private val dataStore: cw0
) : suspend (w03) -> Unit {
    override suspend fun invoke(collector: w03) {
        cw0.c(dataStore, collector)
    }
}
