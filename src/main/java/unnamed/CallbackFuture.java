/*
 * Exposes a ResolvableFuture as a ListenableFuture and starts an AsyncRequest in the constructor,
 * with a ContinuationHandler around a CancelPropagationCallback that holds this wrapper. Listener,
 * cancel, done and get calls pass straight to the inner future, and isCancelled reads that
 * future's state field directly.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CallbackFuture implements ListenableFuture {

    public final ResolvableFuture future;

    public CallbackFuture(AsyncRequest request) {
        // The future is assigned before execute, so the handler, which is given this wrapper,
        // always finds it set.
        future = ResolvableFuture.create();
        request.execute(true, new ContinuationHandler(
                new CancelPropagationCallback(this), 1));
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean b) {
        return future.cancel(b);
    }

    @Override
    public final boolean isCancelled() {
        return future.state instanceof CancelledMarker;
    }

    @Override
    public final boolean isDone() {
        return future.isDone();
    }

    @Override
    public final Object get() throws InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            // The ExecutionException itself, not its cause, escapes unchecked; the throw only
            // tells the compiler that control ends here, since rethrow never returns.
            throw CallbackFuture.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final Object get(long l, TimeUnit timeUnit)
            throws InterruptedException, TimeoutException {
        try {
            return future.get(l, timeUnit);
        } catch (ExecutionException e) {
            throw CallbackFuture.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
