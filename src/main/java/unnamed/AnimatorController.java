/*
 * Holds one Animator that the subclass builds during construction, and lets callers change its
 * duration or start it. The duration is always stored, but it reaches the animator only when that
 * animator is a ValueAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class AnimatorController {
    public final Analytics owner;
    public Animator animator;
    public long durationMs = 350L;

    public abstract Animator createAnimator();

    public AnimatorController(Analytics owner) {
        this.owner = owner;
        // createAnimator runs before the subclass constructor body, so any subclass fields it
        // reads are still at their default values.
        this.animator = this.createAnimator();
    }

    public final void setDuration(long duration) {
    durationMs = duration;
    Animator a = animator;
    if (a instanceof ValueAnimator) {
        a.setDuration(duration);
    }
}

    public final void startAnimator() {
        Animator a = animator;
        if (a != null && !a.isRunning()) {
            animator.start();
        }
    }
}
