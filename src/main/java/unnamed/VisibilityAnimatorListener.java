/*
 * Drives show and hide visibility from animator callbacks for one of three targets chosen by the
 * constructor: a View (mode 0), a FastScrollIndicator (mode 1) or a StateAnimator (mode 2). show
 * carries state between callbacks. In modes 1 and 2 a cancel sets it, so the following end
 * callback does not complete the hide.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target;
    /**
     * Its meaning depends on mode. In mode 0 it says whether the view is made visible at start; in
     * modes 1 and 2 it records that a cancel happened.
     */
    public boolean show;

    public VisibilityAnimatorListener(StateAnimator state) {
        super();
        mode = 2;
        target = state;
    }

    public VisibilityAnimatorListener(View view, boolean wasHidden) {
        super();
        mode = 0;
        show = wasHidden;
        target = view;
    }

    public VisibilityAnimatorListener(FastScrollIndicator captive) {
        super();
        mode = 1;
        target = captive;
        show = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 1: {
                show = true;
            }
            return;
            case 2: {
                show = true;
            }
            return;
            default: {
                super.onAnimationCancel(animation);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                if (!show) {
                    ((View) target).setVisibility(4);
                }
            }
            return;
            case 1: {
                FastScrollIndicator captive = (FastScrollIndicator) target;
                if (show) {
                    show = false;
                } else if (((Float) captive.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    captive.animationState = 0;
                    captive.setState(0);
                } else {
                    captive.animationState = 2;
                    captive.hostView.invalidate();
                }
            }
            return;
            default: {
                StateAnimator rippleEffectState = (StateAnimator) target;
                rippleEffectState.animState = 0;
                rippleEffectState.currentAnimator = null;
                // Animator bookkeeping is cleared on every end, but the view is set invisible (4)
                // only when the animation was not cancelled.
                if (!show) {
                    rippleEffectState.view.setVisibilityInternal(4, false);
                }
            }
            return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0: {
                if (show) {
                    ((View) target).setVisibility(0);
                }
            }
            return;
            case 2: {
                StateAnimator rippleEffectState = (StateAnimator) target;
                rippleEffectState.view.setVisibilityInternal(0, false);
                rippleEffectState.animState = 1;
                rippleEffectState.currentAnimator = animation;
                show = false;
            }
            return;
            default: {
                super.onAnimationStart(animation);
                return;
            }
        }
    }
}
