/*
 * Animation listener that keeps the overlay's isAnimating flag in step with its animation and
 * fires the overlay's completion callback when the animation ends.
 */
package unnamed;

public final class OverlayAnimatorListener implements AnimationListener {
    public final AnimatedOverlay owner;

    public OverlayAnimatorListener(AnimatedOverlay owner) {
        this.owner = owner;
    }

    /**
     * Cancel changes nothing, so the flag is cleared only by onAnimationEnd.
     */
    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationEnd() {
        // The callback runs while isAnimating is still true, and a null callback is skipped.
        CompletionCallback callback = this.owner.completionCallback;
        if (callback != null) {
            callback.onComplete();
        }
        this.owner.isAnimating = false;
    }

    @Override
    public final void onAnimationStart() {
        this.owner.isAnimating = true;
    }
}
