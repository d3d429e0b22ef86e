/*
 * Passes each holder on to the delegate collector: a Success emits its value, a Failure rethrows
 * its exception, and Pending or Empty stop collection with an IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class UnwrappingCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<TypedHolder<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: TypedHolder<Any?>) {
        // Only the erased type argument changes, so this cast never fails at runtime.
        val typedValue = value as TypedHolder<Any>
        when (typedValue) {
            is Success -> delegate.emit(typedValue.value)
            is Failure -> throw typedValue.exception
            is Pending, is Empty ->
                throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
        }
    }
}
