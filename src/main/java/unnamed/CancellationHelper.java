/*
 * Static helpers that create an Android CancellationSignal and cancel a given one; passing null to
 * cancel throws NullPointerException.
 */
package unnamed;

import android.os.CancellationSignal;

public abstract class CancellationHelper {
    public static void cancel(CancellationSignal cancellationSignal) {
        cancellationSignal.cancel();
    }

    public static CancellationSignal create() {
        return new CancellationSignal();
    }
}
