/*
 * Null-tolerant cancel check: a null signal is treated as not canceled.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.annotation.Nullable;

public final class CancellationUtils {
    public static boolean isCanceled(@Nullable CancellationSignal cancellationSignal) {
        return cancellationSignal != null && cancellationSignal.isCanceled();
    }
}
