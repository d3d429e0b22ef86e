package unnamed

import kotlinx.coroutines.delay
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock

class FileLockHelper() {
    suspend fun acquireLock(stream: FileOutputStream): FileLock {
        var delay = 10L // Start delay in milliseconds
        // Only deadlock errors are retried. Waits run 10, 20 … 40960 ms (13 waits, about 82 s in
        // total) before one last attempt whose error propagates. Other IOExceptions are thrown at
        // once.
        while (delay <= 60000) { // Maximum delay capped at 60 seconds
            try {
                return stream.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                if (e.message?.contains("Resource deadlock would occur") == true) {
                    delay(delay) // Suspendable delay
                    delay *= 2 // Exponential backoff
                } else {
                    throw e
                }
            }
        }
        return stream.channel.lock(0L, Long.MAX_VALUE, false)
    }
}
