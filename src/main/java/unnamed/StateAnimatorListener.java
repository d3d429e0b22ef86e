/*
 * Listens to a panel ObjectAnimator. When the animation ends, it calls the callback's onClose if
 * the target state was CLOSE, then detaches all listeners from that animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class StateAnimatorListener implements Animator.AnimatorListener {
    public final StateMoveCallback callback;
    public final PanelState targetState;
    public final ObjectAnimator animator;

    public StateAnimatorListener(StateMoveCallback stateMoveCallback, PanelState state, ObjectAnimator animator) {
        this.callback = stateMoveCallback;
        this.targetState = state;
        this.animator = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animator2) {
    }

    @Override
    public final void onAnimationEnd(Animator animator2) {
        PanelState panelState = this.targetState;
        PanelState panelState2 = PanelState.OPEN;
        // Only a CLOSE target calls onClose; OPEN or any other state only clears the listeners.
        if (panelState != panelState2 && panelState == PanelState.CLOSE) {
            this.callback.onClose();
        }
        // This removes this listener too, so it acts on one animation end only.
        this.animator.removeAllListeners();
    }

    @Override
    public final void onAnimationRepeat(Animator animator2) {
    }

    @Override
    public final void onAnimationStart(Animator animator2) {
    }
}
