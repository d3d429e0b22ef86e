package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future completed from outside: set, setException or setFuture finish it once, and listeners
 * run when it is done (the concurrency library's resolvable future). pendingToString describes it
 * while it is still running.
 */
public abstract class AbstractFuture extends AbstractResolvableFuture {
}
