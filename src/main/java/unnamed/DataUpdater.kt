/*
 * Applies an update block to the held value under a lock, and only while initialization is not
 * complete. When the result differs from the current value, it passes the result through dataStore
 * and stores it.
 */
package unnamed

class DataUpdater(
    val mutex: x63,
    val initialized: SerializableBoolean,
    val value: ElementRef,

    val dataStore: cw0
): DataInitializer {

    override suspend fun updateData(update: UpdateBlock): Any? {
        // The lock is held for the whole update and released on every path
        val lock = mutex as z63
        lock.d()
        try {
            check(!initialized.element) { "InitializerApi.updateData should not be called after initialization is complete." }
            val oldValue = value.element
            val newValue = update(oldValue)
            // An equal result skips the dataStore call, so an update that changes nothing leaves
            // storage untouched.
            if (newValue != value.element) {
                dataStore.j(newValue, false)
                value.element = newValue
            }
            return value.element
        } finally {
            lock.f(null)
        }
    }
}
