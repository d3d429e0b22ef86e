/*
 * Passes animator events on to a ProgressAnimationDelegate, and kind picks the reaction. With kind
 * 1, the end of an animation finishes the delegate's animation and then notifies its completion
 * callback with the delegate's drawable. With kind 0, each repeat advances the delegate's cycle
 * index. Every other event and kind pair only calls AnimatorListenerAdapter's empty method.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ProgressAnimationDelegate owner;

    public ProgressAnimatorListener(ProgressAnimationDelegate delegate, int kind) {
        this.kind = kind;
        this.owner = delegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animator);
                ProgressAnimationDelegate delegate = this.owner;
                delegate.finishAnimation();
                // The completion callback is optional; when it is null, no notification is sent.
                Animatable2Compat.AnimationCallback animationStateListener = delegate.completionListener;
                if (animationStateListener != null) {
                    animationStateListener.onAnimationEnd((ProgressDrawable) delegate.drawable);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationRepeat(animator);
                ProgressAnimationDelegate delegate = this.owner;
                // Wraps around the cycle values: with 4 values, index 3 becomes (3 + 1) % 4 = 0.
                // The change is flagged in cycleIndexChanged.
                delegate.cycleIndex = (delegate.cycleIndex + 1) % delegate.spec.cycleValues.length;
                delegate.cycleIndexChanged = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
