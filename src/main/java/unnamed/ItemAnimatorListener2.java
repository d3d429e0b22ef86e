/*
 * Listens to one item's translation animation for a RecyclerView item animator. A cancel puts the
 * view back at its laid-out position on each axis that was moving. The end hands the holder back
 * to the xb0 animator through its own methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener2 extends AnimatorListenerAdapter {
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
    public final int deltaX;
    public final View itemView;
    public final int deltaY;
    public final ViewPropertyAnimator viewPropertyAnimator;
    public final xb0 itemAnimator;

    public ItemAnimatorListener2(xb0 itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int deltaX,
                                 View itemView, int deltaY, ViewPropertyAnimator viewPropertyAnimator) {
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.deltaX = deltaX;
        this.itemView = itemView;
        this.deltaY = deltaY;
        this.viewPropertyAnimator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only axes with a non-zero delta were animated, so only those translations are reset.
        if (this.deltaX != 0) {
            this.itemView.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Detaching the listener first stops this object from getting callbacks if the same
        // ViewPropertyAnimator is reused for another item.
        this.viewPropertyAnimator.setListener(null);
        xb0 itemAnimator2 = this.itemAnimator;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = this.viewHolder;
        itemAnimator2.c(holder);
        // c receives the holder before it leaves p, and j runs last, once p no longer holds it.
        itemAnimator2.p.remove(holder);
        itemAnimator2.j();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
