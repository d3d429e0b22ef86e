/*
 * Forwards an animation update to its target based on kind: kinds 0, 1 and 2 set an
 * UpdateTracker's updated flag, and any other kind checks whether a ProgressDrawableState has
 * reached full progress.
 */
package unnamed;

public final class StateUpdateTask implements AnimationUpdateListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate() {
        switch (this.kind) {
            case 0:
                ((UpdateTracker) this.target).updated = true;
                break;

            case 1:
                ((UpdateTracker) this.target).updated = true;
                break;

            case 2:
                ((UpdateTracker) this.target).updated = true;
                break;

            default:
                ProgressDrawableState state = (ProgressDrawableState) this.target;
                boolean complete = state.progressAnimation.getProgress() == 1.0f;
                // Redraws only when progress moves onto or off exactly 1.0; for example, 0.99 to
                // 1.0 invalidates the drawable, but 0.5 to 0.6 does not.
                if (complete != state.atFullProgress) {
                    state.atFullProgress = complete;
                    state.drawable.invalidateSelf();
                }
                break;
        }
    }

    public StateUpdateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
