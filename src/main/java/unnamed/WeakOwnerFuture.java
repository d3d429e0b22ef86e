/*
 * A ListenableFuture that hands completion and listeners to a CompleterFuture while holding its
 * FutureCompleter only weakly. A pending future therefore does not keep the completer alive. A
 * successful cancel also clears the completer's tag and future and completes its
 * cancellationFuture. If the completer is gone by then, only the delegate is cancelled.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A weakly-wrapped owner future. */
public final class WeakOwnerFuture implements ListenableFuture {
  /** Delegate future. */
  public final CompleterFuture delegate = new CompleterFuture(this);

  /** Weak reference back to the data we are attached to. */
  public final WeakReference owner;

  public WeakOwnerFuture(FutureCompleter owner) {
    this.owner = new WeakReference<>(owner);
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // The owner is read before cancelling, so a collected completer simply skips the cleanup.
    FutureCompleter resolver = (FutureCompleter) owner.get();
    boolean ret = delegate.cancel(mayInterruptIfRunning);
    if (ret && resolver != null) {
      // If we successfully cancelled
      resolver.tag = null;
      resolver.future = null;
      // Completing cancellationFuture lets code waiting on it see the cancellation.
      resolver.cancellationFuture.set(null);
    }
    return ret;
  }

  @Override
  public Object get() throws InterruptedException {
    return delegate.get();
  }

  @Override
  public Object get(long timeout, TimeUnit unit)
      throws InterruptedException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public boolean isCancelled() {
    // Only a CancelledMarker value counts as cancelled; other completed results return false.
    return delegate.value instanceof CancelledMarker;
  }

  @Override
  public boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
