/*
 * Ties a Runnable to the Future that runs it, so the task can be cancelled through dispose. The
 * atomic reference holds either the current Future or one of two terminal sentinel tasks, FINISHED
 * or DISPOSED. setFuture and dispose race through compareAndSet: a future set after disposal is
 * cancelled at once, and disposal cancels whatever future is stored.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference implements Disposable
{
    private static final long serialVersionUID = 1811839108042568751L;
    /**
     * The two sentinels are distinct objects wrapping the same empty task; only their identity
     * matters.
     */
    protected static final FutureTask<Void> DISPOSED;
    protected static final FutureTask<Void> FINISHED;
    protected Thread runner;
    protected final Runnable runnable;
    
    static {
        final Runnable emptyTask;
        FINISHED = new FutureTask<Void>(emptyTask = ViewUtils.emptyConsumer, null);
        DISPOSED = new FutureTask<Void>(emptyTask, null);
    }
    
    public FutureDisposable(final Runnable runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public final void dispose() {
        final Future future = (Future)this.get();
        if (future != FutureDisposable.FINISHED) {
            final FutureTask<Void> disposed = FutureDisposable.DISPOSED;
            if (future != disposed && this.compareAndSet(future, disposed) && future != null) {
                // Interrupts only when another thread runs the task; a runner disposing itself is
                // not interrupted.
                future.cancel(this.runner != Thread.currentThread());
            }
        }
    }
    
    public Runnable getWrappedRunnable() {
        return this.runnable;
    }
    
    public final boolean isDisposed() {
        final Future future = (Future)this.get();
        return future == FutureDisposable.FINISHED || future == FutureDisposable.DISPOSED;
    }
    
    public final void setFuture(final Future<?> future) {
        // Retries until the CAS succeeds or a terminal sentinel is seen. On FINISHED the new
        // future is left untouched.
        while (true) {
            final Future future2 = (Future)this.get();
            if (future2 == FutureDisposable.FINISHED) {
                break;
            }
            if (future2 == FutureDisposable.DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                break;
            }
            if (this.compareAndSet(future2, future)) {
                break;
            }
        }
    }
}
