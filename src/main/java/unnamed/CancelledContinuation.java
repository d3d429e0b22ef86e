/*
 * Records a continuation's cancellation. Without a cause it creates a CancellationException naming
 * the continuation, and a static atomic updater exposes a resumed flag that starts at 0.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CompletionHolder {

    private volatile int _resumed$volatile = 0;

    public CancelledContinuation(CancellableContinuation continuation, Throwable cause, boolean handled) {
        super(handled, cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"));
    }

    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed$volatile");
}
