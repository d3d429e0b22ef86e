/*
 * Hands Runnables to a ScheduledExecutorService, wrapping each in a k14 that is registered in a
 * shared ay container. Disposing the worker sets a volatile flag, disposes that container, and
 * makes later calls to a return wk0.INSTANCE without submitting anything.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWorker extends m14 {
    public final ScheduledExecutorService executor;
    public final ay tasks;
    /**
     * Volatile so a dispose on one thread is seen by a later a call on another.
     */
    public volatile boolean disposed;

    public ScheduledExecutorWorker(ScheduledExecutorService scheduledExecutorService){
        this.executor = scheduledExecutorService;
        this.tasks = new ay(0);
    }

    @Override
    public final bg0 a(Runnable action, TimeUnit unit) {
        TimeUnit defaultUnit = TimeUnit.NANOSECONDS;
        if(this.disposed) {
            return wk0.INSTANCE;
        } else {
            // The wrapper is added to tasks before it is submitted, so the container already holds
            // it when the executor may start running it.
            k14 sr = new k14(action, this.tasks);
            this.tasks.a(sr);

            try {
                Future future = this.executor.submit((Callable)sr);
                // The future is attached only after submit returns, since submit is what creates
                // it.
                sr.setFuture(future);
                return sr;
            } catch (RejectedExecutionException ex) {
                this.dispose();
                GsonProvider.reportOnError(ex);
                return wk0.INSTANCE;
            }
        }
    }

    @Override
    public final void dispose() {
        if(!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
        }

    }

}
