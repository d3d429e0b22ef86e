package unnamed

class FilteredFlowCollector(
    val predicate: ValuePredicate,
    val downstream: ValueEmitter
) : ValueEmitter {
    override suspend fun emit(value: Any?) {
        // Aborts the flow at the first value the predicate rejects
        if (!predicate.invoke(value)) throw AbortFlowException(this)
        downstream.emit(value)
    }
}
