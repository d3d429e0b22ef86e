package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Every Throwable except cancellation becomes a CallError, and the flag is always true.
 */
suspend fun ConnectionManager.safeCall(): Pair<CallResult, Boolean> {
    val result: CallResult = try {
        fetch(true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        CallError(e, errorCodeProvider.getCode())
    }

    return result to true
}
