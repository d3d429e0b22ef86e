/*
 * Copies the outcome of a source future into a target AbstractFuture once the source finishes. It
 * only acts if the target is still waiting on this runnable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionRunnable implements Runnable {
    public final AbstractFuture future;
    public final ListenableFuture source;

    public FutureCompletionRunnable(AbstractFuture abstractFuture, ListenableFuture listenableFuture) {
        this.future = abstractFuture;
        this.source = listenableFuture;
    }

    @Override
    public final void run() {
        ListenableFuture listenableFuture = this.source;
        AbstractFuture abstractFuture = this.future;
        // Only completes the future if this runnable is still its pending value.
        if (abstractFuture.value == this) {
            Object futureValue = AbstractFuture.getFutureValue(listenableFuture);
            // The compare-and-set loses if the target was cancelled or set meanwhile, and then
            // nothing is written. Only the caller that wins calls complete.
            if (AbstractFuture.ATOMIC_HELPER.casValue(abstractFuture, this, futureValue)) {
                AbstractFuture.complete(abstractFuture);
            }
        }
    }
}
