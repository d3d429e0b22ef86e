/*
 * Animator listener for DefaultItemAnimator's item animations, where the constructor used fixes
 * type. On end it detaches itself from the property animator, reports the holder as done, removes
 * the holder from the matching pending list and asks the item animator to check whether all work
 * is finished.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final DefaultItemAnimator transition;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public ViewAnimatorListener(DefaultItemAnimator transition, RecyclerView.ViewHolder holder, ViewPropertyAnimator animator, View view) {
        super();

        // Type 0 restores full alpha on end and clears the holder from pendingRemovals.
        this.type = 0;
        this.transition = transition;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    public ViewAnimatorListener(DefaultItemAnimator transition, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animator) {
        super();

        // Type 1 restores full alpha on cancel and clears the holder from pendingAdditions on end.
        this.type = 1;
        this.transition = transition;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Nothing to prepare when the animation starts.
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (type) {
            case 1:
                view.setAlpha(1.0F);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is cleared first so that this listener does not fire again for later
        // animations run by the same property animator.
        this.animator.setListener(null);
        switch (type) {
            case 0:
                view.setAlpha(1.0F);
                transition.onAnimationDone(holder);
                transition.pendingRemovals.remove(holder);
                // checkFinished runs after the holder has left the pending list, so the finish
                // check sees the updated list.
                transition.checkFinished();
                break;
            default:
                transition.onAnimationDone(holder);
                transition.pendingAdditions.remove(holder);
                transition.checkFinished();
                break;
        }
    }
}
