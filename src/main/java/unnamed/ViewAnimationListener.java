/*
 * Listener for one side of an item change animation in ItemChangeAnimator: side 0 tracks the old
 * holder, any other value the new one. When the animation ends it detaches itself from the
 * ViewPropertyAnimator, resets the view's alpha and translation, reports the holder as finished,
 * removes it from changeAnimations and asks the animator to finish if idle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final int side;
    public final ItemChangeAnimator adapter;
    public final ChangeRecord changeInfo;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public ViewAnimationListener(ItemChangeAnimator itemAnimator, ChangeRecord changeRecord, ViewPropertyAnimator propertyAnimator, View view, int side) {
        this.side = side;
        this.adapter = itemAnimator;
        this.changeInfo = changeRecord;
        this.viewAnimator = propertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.side) {
            case 0:
                // Cleared first because a ViewPropertyAnimator keeps its listener for later
                // animations on the same view; leaving it set would run this handler again.
                this.viewAnimator.setListener((Animator.AnimatorListener) null);
                // Restores full opacity and zero offset so the holder's view is in its resting
                // state if it is reused.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                ChangeRecord oldRecord = this.changeInfo;
                RecyclerView.ViewHolder oldHolder = oldRecord.oldHolder;
                this.adapter.onChangeFinished(oldHolder);
                // Removal comes before finishIfIdle, so that call sees the set without this
                // holder.
                this.adapter.changeAnimations.remove(oldRecord.oldHolder);
                this.adapter.finishIfIdle();
                break;
            default:
                // Same steps as case 0, applied to the new holder.
                this.viewAnimator.setListener((Animator.AnimatorListener) null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                ChangeRecord newRecord = this.changeInfo;
                RecyclerView.ViewHolder newHolder = newRecord.newHolder;
                this.adapter.onChangeFinished(newHolder);
                this.adapter.changeAnimations.remove(newRecord.newHolder);
                this.adapter.finishIfIdle();
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.side) {
            case 0:
                RecyclerView.ViewHolder oldHolder = this.changeInfo.oldHolder;
                this.adapter.getClass();
                break;
            default:
                RecyclerView.ViewHolder newHolder = this.changeInfo.newHolder;
                this.adapter.getClass();
                break;
        }
    }
}
