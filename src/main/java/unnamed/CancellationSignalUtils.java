/*
 * Reports cancellation with a null signal treated as not cancelled.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationSignalUtils {
    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
