/*
 * Exposes a CompletableTask as a Guava ListenableFuture. Every future operation is forwarded to an
 * internal ResultFuture. The constructor registers a completion handler on the job, wrapped
 * through CompletionCallback and CompletionHandlerAdapter, which are given this adapter.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureAdapter implements ListenableFuture {
    public final ResolvableFuture delegate;

    public ListenableFutureAdapter(CompletableTask job) {
        // The delegate must exist before the handler is registered, since the callback refers to
        // this adapter.
        this.delegate = ResolvableFuture.create();
        CompletionCallback callback = new CompletionCallback(this);
        job.addCompletionHandler(true, new CompletionHandlerAdapter(callback, 1));
    }

    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    public final Object get() throws InterruptedException {
        try {
            return this.delegate.get();
        } catch (ExecutionException e) {
            throw ListenableFutureAdapter.<RuntimeException>rethrow(e);
        }
    }

    public final boolean isCancelled() {
        // Cancellation is judged by the delegate's stored value being a CancelledResult, not by
        // asking the delegate.
        return this.delegate.value instanceof CancelledResult;
    }

    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        try {
            return this.delegate.get(j, timeUnit);
        } catch (ExecutionException e) {
            throw ListenableFutureAdapter.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
