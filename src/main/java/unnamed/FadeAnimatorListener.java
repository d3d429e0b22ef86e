/*
 * Animator listener with two roles, picked by the constructor. Mode 0 cross-fades two views: with
 * show set, the start reveals the target and hides the secondary at alpha 0. With show clear, the
 * end hides the target and restores the secondary to full alpha and visibility. Mode 1 serves a
 * CalendarFragment height animation: the end clears the fragment's heightAnimator and runs the
 * given action, unless the animation was cancelled first.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public boolean show;
    public final int mode;
    public final Object target;
    public final Object secondary;

    public FadeAnimatorListener(boolean show, View target, View secondary) {
        this.mode = 0;
        this.show = show;
        this.target = target;
        this.secondary = secondary;
    }

    public FadeAnimatorListener(CalendarFragment fragment, Function0 action) {
        this.mode = 1;
        this.target = fragment;
        this.secondary = action;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 1:
                KotlinIntrinsics.checkNotNullParameter(animator, "animation");
                // In mode 1, show starts false. Cancel sets it so that the end callback that
                // follows skips the action.
                show = true;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                View secondary = (View) this.secondary;
                if (!show) {
                    ((View) this.target).setVisibility(4);
                    secondary.setAlpha(1.0f);
                    secondary.setVisibility(0);
                    break;
                }
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter(animator, "animation");
                CalendarFragment calendarFragment = (CalendarFragment) this.target;
                // This is cleared on every end, whether the animation was cancelled or not.
                calendarFragment.heightAnimator = null;
                // The action runs only while the fragment is still added and still has its root
                // view.
                if (!show && calendarFragment.isAdded() && calendarFragment.rootView != null) {
                    Function0 toggleDays = (Function0) this.secondary;
                    if (toggleDays != null) {
                        toggleDays.invoke();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                View secondary = (View) this.secondary;
                if (show) {
                    ((View) target).setVisibility(0);
                    secondary.setAlpha(0.0f);
                    secondary.setVisibility(4);
                    break;
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
