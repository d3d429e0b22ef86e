/*
 * Seeks an AnimatorSet to a fraction of its total length by setting each child ValueAnimator's
 * play time by hand. setCurrentFraction hands the fraction to seekToFraction and returns this so
 * calls can chain. The animator and duration fields come from BaseSeeker, and a null animator
 * makes the seek do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

public final class AnimatorSetSeeker extends BaseSeeker {
    public CounterState seekOwner;

    public AnimatorSetSeeker(Analytics filter) {
        super(filter);
    }

    @Override
    public final BaseSeeker setCurrentFraction(float fraction) {
        seekToFraction(fraction);
        return this;
    }

    public final void seekToFraction(float fraction) {
        Animator animator = this.animator;
        if (animator != null) {
            // The set-wide time is the fraction times the stored duration, so 0.5 of 1000 ms gives
            // 500. Each child must be a ValueAnimator, or the cast below throws
            // ClassCastException.
            long playTime = (long) (fraction * this.duration);
            int size = ((AnimatorSet) animator).getChildAnimations().size();
            for (int i = 0; i < size; i++) {
                ValueAnimator valueAnimator = (ValueAnimator) ((AnimatorSet) this.animator).getChildAnimations().get(i);
                // A child's own time is the set time minus its start delay, clamped to 0 through
                // its duration. With playTime 500, delay 200 and duration 250, the result 300 is
                // clamped to 250.
                long startDelay = playTime - valueAnimator.getStartDelay();
                long duration = valueAnimator.getDuration();
                if (startDelay > duration) {
                    startDelay = duration;
                } else if (startDelay < 0) {
                    startDelay = 0;
                }
                // The last child is left alone while its clamped time is 0. A child is moved only
                // when it has at least one values holder.
                if (i == size - 1 && startDelay <= 0) {
                    // do nothing
                } else if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(startDelay);
                }
            }
        }
    }
}
