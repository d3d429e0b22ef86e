/*
 * Starts one batch of deferred RecyclerView item animations for RecyclerItemAnimator, with kind
 * choosing moves (0), changes (1) or additions (anything else). Each holder is recorded in the
 * owner's matching running list before its animation starts, and each listener gets the owner and
 * holder so it can finish the bookkeeping. Once every animation in the batch is started, the list
 * is emptied and removed from the owner's batch list.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PendingAnimationRunner implements Runnable {
   public final int kind;
   public final RecyclerItemAnimator owner;
   public final ArrayList pending;

   public PendingAnimationRunner(RecyclerItemAnimator animator, ArrayList list, int kind) {
      this.kind = kind;
      this.owner = animator;
      this.pending = list;
   }

   @Override
   public final void run() {
      RecyclerItemAnimator owner = this.owner;
      ArrayList pending = this.pending;
      switch (this.kind) {
      case 0:
         // pending moves
         for (Object item : pending) {
            ItemAnimationInfo info = (ItemAnimationInfo) item;
            RecyclerView.ViewHolder holder = info.holder;
            View itemView = holder.itemView;
            // The deltas are right minus left and bottom minus top; for example, left 0 and right
            // 30 give deltaX 30, so translationX animates back to 0, while deltaY 0 leaves the Y
            // translation untouched.
            int deltaX = info.right - info.left;
            int deltaY = info.bottom - info.top;
            if (deltaX != 0) {
               itemView.animate().translationX(0.0F);
            }

            if (deltaY != 0) {
               itemView.animate().translationY(0.0F);
            }

            ViewPropertyAnimator animation = itemView.animate();
            // The holder is recorded as moving before the animation starts, and the listener
            // receives both deltas to restore the view when it ends.
            owner.movingHolders.add(holder);
            animation.setDuration(owner.moveDuration).setListener(new MoveAnimatorListener(owner, holder, deltaX, itemView, deltaY, animation)).start();
         }

         pending.clear();
         owner.moveBatches.remove(pending);
         return;
      case 1:
         // pending changes
         for (Object item : pending) {
            ChangeInfo change = (ChangeInfo) item;
            ArrayList changingHolders = owner.changingHolders;
            long duration = owner.changeDuration;
            RecyclerView.ViewHolder oldHolder = change.oldHolder;
            View newView = null;
            View oldView;
            // Either holder may be null: an old view animates out and a new view animates in, each
            // only if present.
            if (oldHolder == null) {
               oldView = null;
            } else {
               oldView = oldHolder.itemView;
            }

            RecyclerView.ViewHolder newHolder = change.newHolder;
            if (newHolder != null) {
               newView = newHolder.itemView;
            }

            if (oldView != null) {
               ViewPropertyAnimator animation = oldView.animate().setDuration(duration);
               changingHolders.add(change.oldHolder);
               // The old view slides by the change distance while fading to alpha 0; for example,
               // fromX 10 and toX 50 move it 40 px right.
               animation.translationX(change.toX - change.fromX);
               animation.translationY(change.toY - change.fromY);
               animation.alpha(0.0F).setListener(new ItemAnimatorListener(owner, change, animation, oldView, 0)).start();
            }

            if (newView != null) {
               // The new view animates from its current translation and alpha to translation 0 and
               // alpha 1 over the same change duration.
               ViewPropertyAnimator animation = newView.animate();
               changingHolders.add(change.newHolder);
               animation.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F)
                       .setListener(new ItemAnimatorListener(owner, change, animation, newView, 1)).start();
            }
         }

         pending.clear();
         owner.changeBatches.remove(pending);
         return;
      default:
         // pending additions
         for (Object item : pending) {
            // Additions fade to alpha 1 over addDuration, from whatever alpha the view has when
            // the batch runs.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
            View itemView = holder.itemView;
            ViewPropertyAnimator animation = itemView.animate();
            owner.addingHolders.add(holder);
            animation.alpha(1.0F).setDuration(owner.addDuration).setListener(new ViewHolderAnimatorListener(owner, holder, itemView, animation)).start();
         }

         pending.clear();
         owner.addBatches.remove(pending);
         return;
      }
   }
}
