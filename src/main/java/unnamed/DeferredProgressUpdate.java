/*
 * Applies a progress and delta to a ScaleAnimator's scaler. If the animator has no composition
 * yet, it queues a fresh copy of itself on the animator's pendingUpdates list and applies nothing.
 */
package unnamed;

public final class DeferredProgressUpdate implements Runnable2 {

    public final ScaleAnimator target;
    public final int progress;
    public final int delta;

    public DeferredProgressUpdate(final ScaleAnimator target, final int progress, final int delta) {
        this.target = target;
        this.progress = progress;
        this.delta = delta;
    }

    @Override
    public final void run() {
        ScaleAnimator scaler = this.target;
        if (scaler.composition == null) {
            scaler.pendingUpdates.add(new DeferredProgressUpdate(scaler, progress, delta));
            return;
        }
        // The scaler receives the delta raised by 0.99.
        scaler.scaler.applyScale(progress, delta + 0.99f);
    }
}
