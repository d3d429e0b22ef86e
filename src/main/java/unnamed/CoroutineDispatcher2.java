/*
 * Callback taking a start time in milliseconds and a cancellable continuation.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public interface CoroutineDispatcher2 {
    void onEvent(long startTimeMs, CancellableContinuation continuation);
}
