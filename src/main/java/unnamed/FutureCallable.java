package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Starts a piece of work and returns the future that completes with its result. ActionDispatcher2
 * implements it.
 */
public interface FutureCallable {
    ListenableFuture call() throws ExecutionException;
}
