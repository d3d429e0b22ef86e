/*
 * Wraps a CancellationCallback so it runs at most once, however many times or from however many
 * threads cancellation is reported; a compare-and-set on a volatile flag picks the single caller
 * that runs it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelOnceHandler extends CancellationNode {

    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelOnceHandler.class,
            "_invoked$volatile");

    public final CancellationCallback handler;

    public CancelOnceHandler(CancellationCallback handler) {
        this.handler = handler;
    }

    private volatile int _invoked$volatile = 0;

    @Override
    public final void onCancellation(Throwable cause) {
        // Only the first call runs the handler
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }

    @Override
    public final boolean isCancellable() {
        // Always true, which marks this node as one that reacts to cancellation.
        return true;
    }
}
