/*
 * Finishes one side of an item-change animation in a RecyclerView item animator once the view
 * animation ends. On end it detaches itself from the ViewPropertyAnimator and puts the item view
 * back to full alpha and zero translation. It then reports the chosen holder finished to the
 * ListItemAnimator, removes that holder from the animator's pendingRemovals, and calls
 * dispatchFinishedWhenDone. The order matters: the completion check runs after the holder is
 * already gone from the list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Mode 0 finishes the old holder of the change info, any other mode the new holder.
 */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Receives the finish report, and its pendingRemovals list loses the finished holder.
     */
    public final ListItemAnimator itemAnimator;
    /**
     * Holds both holders of the change; mode picks which one is reported.
     */
    public final HolderChangeInfo holderInfo;
    /**
     * The animator this object is set on; it is cleared on end so it stops calling back here.
     */
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;
    public final int mode;

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            case 0: {
                // The view's ViewPropertyAnimator is reused by later animations of the same view,
                // so leaving this listener on it would run this end logic again for them.
                this.viewAnimator.setListener((Animator.AnimatorListener)null);
                // Alpha 1 with zero X and Y translation returns the view to its resting state
                // before the holder is reported, so a reused view is not left faded or offset.
                this.itemView.setAlpha(1.0f);
                this.itemView.setTranslationX(0.0f);
                this.itemView.setTranslationY(0.0f);
                final HolderChangeInfo difference = this.holderInfo;
                final androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = difference.oldHolder;
                final ListItemAnimator itemAnimator = this.itemAnimator;
                // The holder is reported first and removed from pendingRemovals second, so
                // dispatchFinishedWhenDone sees the list already without it.
                itemAnimator.dispatchRemoveFinished(oldHolder);
                itemAnimator.pendingRemovals.remove(difference.oldHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
            }
            default: {
                this.viewAnimator.setListener((Animator.AnimatorListener)null);
                this.itemView.setAlpha(1.0f);
                this.itemView.setTranslationX(0.0f);
                this.itemView.setTranslationY(0.0f);
                final HolderChangeInfo difference = this.holderInfo;
                final androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = difference.newHolder;
                final ListItemAnimator itemAnimator = this.itemAnimator;
                // The new holder is reported through dispatchRemoveFinished too, in the same order
                // as the mode 0 branch.
                itemAnimator.dispatchRemoveFinished(newHolder);
                itemAnimator.pendingRemovals.remove(difference.newHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.mode) {
            case 0: {
                final ListItemAnimator itemAnimator = this.itemAnimator;
                final HolderChangeInfo holderInfo = this.holderInfo;
                final androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = holderInfo.oldHolder;
                itemAnimator.getClass();
                return;
            }
            default: {
                final ListItemAnimator itemAnimator2 = this.itemAnimator;
                final HolderChangeInfo holderInfo2 = this.holderInfo;
                final androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = holderInfo2.newHolder;
                itemAnimator2.getClass();
            }
        }
    }

    /**
     * Only stores the arguments; onAnimationEnd runs only once this object has been set as the
     * listener of viewAnimator.
     */
    public ItemAnimatorListener(final ListItemAnimator itemAnimator, final HolderChangeInfo holderInfo, final ViewPropertyAnimator viewAnimator, final View itemView, final int mode) {
        super();
        this.mode = mode;
        this.itemAnimator = itemAnimator;
        this.holderInfo = holderInfo;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }
}
