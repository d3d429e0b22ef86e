/*
 * Sets a Lottie drawable's frame range from value to offset. While no composition is loaded, it
 * instead queues a fresh copy of itself on the drawable's lazy tasks to run later.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class DeferredCall implements VoidAction {
    public final LottieDrawable target;
    public final int value;
    public final int offset;

    public DeferredCall(LottieDrawable target, int value, int offset) {
        this.target = target;
        this.value = value;
        this.offset = offset;
    }

    @Override
    public final void run() {
        LottieDrawable drawable = this.target;
        Object composition = drawable.composition;
        int valueToSet = this.value;
        int offsetToAdd = this.offset;
        if (composition == null) {
            drawable.lazyCompositionTasks.add(new DeferredCall(drawable, valueToSet, offsetToAdd));
            return;
        }
        // Adding 0.99 stretches the maximum to just below the next whole frame, so frame offset
        // plays in full.
        drawable.animator.setMinAndMaxFrames(valueToSet, offsetToAdd + 0.99f);
    }
}
