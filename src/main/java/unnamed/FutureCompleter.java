/*
 * Runnable that completes owner with the value of source once source is done, but only while
 * owner.value still refers to this completer.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompleter implements Runnable {
   public final FutureState owner;
   public final ListenableFuture source;

   public FutureCompleter(FutureState owner, ListenableFuture source) {
      super();

      this.owner = owner;
      this.source = source;
   }

   @Override
   public final void run() {
      if (this.owner.value == this) {
         Object futureValue = FutureUtils.getDone(this.source);
         // The compare-and-set swaps this completer for the value atomically; if another thread
         // changed owner.value first, nothing is completed.
         if (FutureUtils.helper.compareAndSetValue(this.owner, this, futureValue)) {
            FutureUtils.complete(this.owner);
         }
      }
   }
}
