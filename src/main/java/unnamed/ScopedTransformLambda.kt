package unnamed

internal class ScopedTransformLambda(
    private val transform: suspend (Holder) -> Unit
) : suspend (ScopeValue) -> Holder {

    // Copies the current value into a fresh holder, lets the transform change it, and returns it
    override suspend fun invoke(scopeValue: ScopeValue): Holder {
        // A new holder is built on every call, and the transform's changes stay with the returned
        // object.
        val holder = Holder(scopeValue.read().wrap(), false)
        transform.invoke(holder)
        return holder
    }
}
