/*
 * Foreground info is never produced, and any call throws IllegalStateException.
 */
package unnamed

import androidx.work.CoroutineWorker

// foreground info尚未實作，直接拋出例外
suspend fun CallbackFuture.completeForegroundInfo(CoroutineWorker: CoroutineWorker) {

    throw IllegalStateException("Not implemented");
}
