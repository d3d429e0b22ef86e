/*
 * Wraps a completion callback so cancellation runs it at most once. The first invokeOnCancel flips
 * an int flag from 0 to 1 with an atomic compare-and-set and calls the handler with the cause.
 * Later or concurrent calls lose that race and do nothing. It always reports itself as
 * cancellable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvokeHandler extends HandlerBase {
    // the updater finds the field by this name
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked$volatile");
    public final CompletionCallback handler;
    /**
     * AtomicIntegerFieldUpdater only works on a volatile int field, so the type and modifier must
     * stay as they are.
     */
    private volatile int _invoked$volatile;

    public OnceInvokeHandler(CompletionCallback completionCallback) {
        this.handler = completionCallback;
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void invokeOnCancel(Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
