/*
 * Joins a ListenableFuture that carries the result with a ScheduledFuture that carries the timing,
 * and exposes both as one scheduled, listenable future. Result, listeners, done and cancelled
 * state come from the listenable side; delay and ordering come from the scheduled side. Cancelling
 * tries the listenable future first and cancels the scheduled one only if that succeeded.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureWrapper extends qr1 implements ScheduledFuture, ListenableFuture, Future {
    public final ScheduledFuture scheduledFuture;
    public final ListenableFuture listenableFuture;

    public ScheduledFutureWrapper(ListenableFuture listenableFuture, ScheduledFuture scheduledFuture) {
        this.listenableFuture = listenableFuture;
        this.scheduledFuture = scheduledFuture;
    }

    public final boolean cancelListenable(boolean mayInterruptIfRunning) {
        return listenableFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        listenableFuture.addListener(runnable, executor);
    }

    // from interface Future<V>
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return listenableFuture.get();
    }

    // from interface Future<V>
    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return listenableFuture.get(timeout, unit);
    }

    // from interface Future<V>
    @Override
    public final  boolean cancel(boolean mayInterruptIfRunning) {
        // If the listenable future already finished or was cancelled, this returns false and the
        // scheduled task is left alone; e.g. a completed result leaves its timer untouched.
        boolean cancelled = cancelListenable(mayInterruptIfRunning);
        if (cancelled) {
            scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    // from interface Future<V>
    @Override
    public final  boolean isCancelled() {
        return listenableFuture.isCancelled();
    }

    // from interface Future<V>
    @Override
    public final  boolean isDone() {
        return listenableFuture.isDone();
    }

    // from interface Delayed
    @Override
    public final  long getDelay(TimeUnit unit) {
        return scheduledFuture.getDelay(unit);
    }

    // from interface Delayed
    @Override
    public final  int compareTo(Object other) {
        // other must be a Delayed or the cast throws ClassCastException; ordering then follows the
        // scheduled future's delay.
        Delayed delayed = (Delayed) other;
        return scheduledFuture.compareTo(delayed);
    }

    @Override
    public final  Object delegate() {
        return listenableFuture;
    }
}
