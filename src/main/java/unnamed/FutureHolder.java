package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;

/**
 * Runs when the holder is garbage collected. A completer's future that never finished is failed
 * with a message naming the tag, and the fallback future is completed with null unless done was
 * set. Without this, anything waiting on those futures could block forever.
 */
public final class FutureHolder {
    public FutureCompleter completer;
    public FallbackFuture fallbackFuture;
    public Object tag;
    public boolean done = false;

    @Override
    public final void finalize() {
        FutureCompleter futureCompleter = this.completer;
        if (futureCompleter != null) {
            AbstractFuture abstractFuture = futureCompleter.future;
            if (!abstractFuture.isDone()) {
                abstractFuture.setException(new LightweightException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag));
            }
        }
        if (!this.done) {
            AbstractFuture abstractFuture2 = this.fallbackFuture;
            if (abstractFuture2 != null) {
                abstractFuture2.set(null);
            }
        }
    }
}
