/*
 * Static helpers that build and chain listenable futures. The three chaining methods share one
 * pattern: an output future is created around the input and registered as the input's listener
 * through the caller's executor wrapped together with that output. The fallback or transform
 * therefore runs once the input completes, while the output is returned at once. The other helpers
 * make already-completed futures, wrap a pending future in a detached one, or read a finished
 * result.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    public static FallbackFuture catching(
            ListenableFuture input,
            Class exceptionType,
            AsyncFunction fallback,
            Executor executor) {
        FallbackFuture output = new FallbackFuture(input, exceptionType, fallback);
        input.addListener(output, Preconditions2.propagatingExecutor(executor, output));
        return output;
    }

    public static Object getUninterruptibly(Future future)
            throws ExecutionException {
        // Precondition: the future is already done, because the loop only retries get and never
        // waits itself. An interrupt during get is remembered and the call retried, and the
        // interrupt flag is restored in finally, so the caller still sees it after the value or
        // ExecutionException comes back.
        Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static FailedResultFuture immediateFailedFuture(Exception exception) {
        // getClass throws NullPointerException for a null exception before any future is made; the
        // same call guards function and executor in the transform methods.
        exception.getClass();
        FailedResultFuture output = new FailedResultFuture();
        output.setException(exception);
        return output;
    }

    public static ValueFuture immediateFuture(Object result) {
        if (result == null) {
            // Every null result shares the one NULL_VALUE instance rather than a new future.
            return ValueFuture.NULL_VALUE;
        }
        return new ValueFuture(result);
    }

    public static ListenableFuture nonCancellationPropagating(ListenableFuture future) {
        // A finished future is returned as it is. Otherwise the detached wrapper keeps the
        // delegate and is added as its listener on SameThreadExecutor.
        if (future.isDone()) {
            return future;
        }
        DetachedFuture nonCancellationPropagatingFuture = new DetachedFuture();
        nonCancellationPropagatingFuture.delegate = future;
        future.addListener(nonCancellationPropagatingFuture, SameThreadExecutor.INSTANCE);
        return nonCancellationPropagatingFuture;
    }

    public static TransformingFuture transformAsync(
            ListenableFuture input,
            FutureFunction function,
            Executor executor) {
        function.getClass();
        TransformingFuture output = new TransformingFuture(input, function);
        input.addListener(output, Preconditions2.propagatingExecutor(executor, output));
        return output;
    }

    public static AsyncFunctionFuture transform(ListenableFuture input,
                                                AsyncFunction function, Executor executor) {
        executor.getClass();
        AsyncFunctionFuture output = new AsyncFunctionFuture(input, function);
        input.addListener(output, Preconditions2.propagatingExecutor(executor, output));
        return output;
    }
}
