/*
 * Wraps a cache removal listener so that each removal notification is handed to the delegate
 * through the given executor instead of being delivered directly in the removing call.
 */
package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class NotifyingRemovalListener implements RemovalListener {
 public final Executor executor;
 public final RemovalListener delegate;

 public NotifyingRemovalListener(RemovalListener delegate, Executor executor) {
  this.executor = executor;
  this.delegate = delegate;
 }

 @Override
 public final void onRemoval(RemovalNotification notification) {
  executor.execute(() -> delegate.onRemoval(notification));
 }
}
