/*
 * Sends an element by suspending and reports the outcome as a ChannelResult instead of throwing.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@OptIn(InternalCoroutinesApi::class)
suspend fun <T> SendChannel<T>.super_trySendBlocking(element: T): ChannelResult<Unit> {
    val result = runCatching {
        send(element)
    }
    // runCatching also traps cancellation, so ensureActive rethrows it when the coroutine was
    // cancelled.
    if (result.isFailure) currentCoroutineContext().ensureActive()
    // Any other failure becomes a closed result carrying its exception.
    return if (result.isSuccess) ChannelResult.success(Unit)
    else ChannelResult.closed(result.exceptionOrNull())
}
