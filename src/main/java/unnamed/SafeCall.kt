package unnamed

/**
 * Every Throwable becomes a CallError, cancellation included, and the flag is always true.
 */
suspend fun ConnectionManager.safeCall(): Pair<CallResult, Boolean> {
    val result: CallResult = try {
        fetch(true)
    } catch (e: Throwable) {
        CallError(e, errorCodeProvider.getCode())
    }

    return result to true
}
