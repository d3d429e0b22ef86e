/*
 * Listens to one ViewPropertyAnimator run of a RecyclerView item and reports its end to the owning
 * RecyclerItemAnimator. The field kind records which constructor built the listener; the two
 * constructors differ only in parameter order. Kind 0 is for a holder tracked in removeAnimations,
 * and kind 1 for one tracked in addAnimations. When the run ends, the listener detaches itself and
 * tells the animator the holder is done. It then drops the holder from its list and calls
 * finishWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator propertyAnimator;
    /**
     * 0 comes from the constructor that takes the animator before the view, 1 from the one that
     * takes the view first.
     */
    public final int kind;
    public final View itemView;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerItemAnimator itemAnimator;

    public ViewHolderAnimatorListener(RecyclerItemAnimator recyclerItemAnimator, RecyclerView.ViewHolder viewHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.kind = 0;
        this.itemAnimator = recyclerItemAnimator;
        this.holder = viewHolder;
        this.propertyAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    public ViewHolderAnimatorListener(RecyclerItemAnimator recyclerItemAnimator, RecyclerView.ViewHolder viewHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.kind = 1;
        this.itemAnimator = recyclerItemAnimator;
        this.holder = viewHolder;
        this.itemView = view;
        this.propertyAnimator = viewPropertyAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // A cancelled kind 1 run is set straight to full opacity, so the view is not left
            // partly transparent.
            case 1:
                View view2 = this.itemView;
                view2.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                ViewPropertyAnimator viewPropertyAnimator = this.propertyAnimator;
                // The listener is cleared because a view's ViewPropertyAnimator is reused; left
                // set, this listener would fire again for the view's later animations.
                viewPropertyAnimator.setListener(null);
                View view2 = this.itemView;
                // The kind 0 view gets its alpha back to 1 on end, so it is not left faded.
                view2.setAlpha(1.0f);
                RecyclerItemAnimator recyclerItemAnimator = this.itemAnimator;
                RecyclerView.ViewHolder viewHolder = this.holder;
                recyclerItemAnimator.notifyAnimationFinished(viewHolder);
                // The holder leaves the tracking list before finishWhenDone runs, so that call
                // sees the list without it.
                recyclerItemAnimator.removeAnimations.remove(viewHolder);
                recyclerItemAnimator.finishWhenDone();
                return;
            }
            default: {
                ViewPropertyAnimator viewPropertyAnimator = this.propertyAnimator;
                viewPropertyAnimator.setListener(null);
                RecyclerItemAnimator recyclerItemAnimator = this.itemAnimator;
                RecyclerView.ViewHolder viewHolder = this.holder;
                recyclerItemAnimator.notifyAnimationFinished(viewHolder);
                recyclerItemAnimator.addAnimations.remove(viewHolder);
                recyclerItemAnimator.finishWhenDone();
                return;
            }
        }
    }

    /**
     * Start needs no work here; only end, and cancel for kind 1, change any state.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // nothing to do when the animation starts
    }
}
