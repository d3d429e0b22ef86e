/*
 * RecyclerView item animator that settles queued work without motion: each entry is snapped to its
 * final state (translation 0, alpha 1) and reported finished. animateChange and
 * animateChangeInPlace offset views and queue ChangeInfo or MoveInfo entries; runPendingAnimations
 * later ends them, and endAnimation removes one holder from every pending, batch and running list.
 * prepareForAnimation calls endAnimation, so starting new work on a holder first ends whatever was
 * recorded for it, and endAnimation closes by running the action list through
 * dispatchFinishedWhenDone once nothing is left.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Queues moves and cross-fades in pending lists and keeps running work in per-batch lists. Queued
 * DeferredAction2 entries run only once isRunning() finds every one of those lists empty.
 */
public final class ItemChangeAnimator extends RecyclerView.ItemAnimator {

    /**
     * Shared by all instances; filled lazily in prepareForAnimation with the default interpolator
     * of a new ValueAnimator.
     */
    public static TimeInterpolator interpolator;
    /**
     * The ...Lists fields hold batches, each an ArrayList of entries, and a batch is dropped from
     * its outer list once emptied; the ...Animations fields hold holders directly.
     */
    public ArrayList additionsLists;
    public ArrayList addAnimations;
    public ArrayList changesLists;
    public ArrayList changeAnimations;
    public ArrayList movesLists;
    public ArrayList moveAnimations;
    /**
     * Entries queued for runPendingAnimations: pendingChanges holds ChangeInfo, pendingMoves holds
     * MoveInfo, and pendingAdditions and pendingRemovals hold holders.
     */
    public ArrayList pendingAdditions;
    public ArrayList pendingChanges;

    public ArrayList pendingMoves;
    public ArrayList pendingRemovals;
    public ArrayList removeAnimations;
    public boolean isAnimating;

    /**
     * Cancels each holder's view animation, walking from the end; the list itself keeps its
     * entries.
     */
    public static void cancelAll(ArrayList viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            ((RecyclerView.ViewHolder) viewHolders.get(i)).itemView.animate().cancel();
        }
    }

    /**
     * newHolder is the pre-layout holder and postLayoutInfo the post-layout one; they end up in
     * ChangeInfo.oldHolder and newHolder. When postLayoutInfo is to be ignored the target equals
     * the start, so any move collapses to zero.
     */
    @Override
    public final boolean animateChange(RecyclerView.ViewHolder newHolder, RecyclerView.ViewHolder postLayoutInfo, ItemPositionInfo preInfo, ItemPositionInfo postInfo) {

        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toTop, toLeft;
        if (postLayoutInfo.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }

        // The same holder on both sides is animated as a plain move
        if (newHolder == postLayoutInfo) {
            return animateChangeInPlace(newHolder, fromLeft, fromTop, toLeft, toTop);
        } else {
            // The old view's current offset and alpha are saved before prepareForAnimation, whose
            // endAnimation call may reset them, and put back right after.
            final float prevTranslationX = newHolder.itemView.getTranslationX();
            final float prevTranslationY = newHolder.itemView.getTranslationY();
            final float prevAlpha = newHolder.itemView.getAlpha();
            prepareForAnimation(newHolder);
            newHolder.itemView.setTranslationX(prevTranslationX);
            newHolder.itemView.setTranslationY(prevTranslationY);
            newHolder.itemView.setAlpha(prevAlpha);
            prepareForAnimation(postLayoutInfo);
            // Places the new view where the old one currently shows. Example: fromLeft 0, toLeft
            // 100, prevTranslationX 10 gives translationX -90, so it draws at 10, the old view's
            // visual position.
            postLayoutInfo.itemView.setTranslationX(-(int) (toLeft - fromLeft - prevTranslationX));
            postLayoutInfo.itemView.setTranslationY(-(int) (toTop - fromTop - prevTranslationY));
            // Starts invisible; endChangeFor later sets alpha 1 and clears the offset.
            postLayoutInfo.itemView.setAlpha(0);
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.oldHolder = newHolder;
            changeInfo.newHolder = postLayoutInfo;
            changeInfo.fromX = fromLeft;
            changeInfo.fromY = fromTop;
            changeInfo.toX = toLeft;
            changeInfo.toY = toTop;
            pendingChanges.add(changeInfo);
            // Returning true tells RecyclerView to call runPendingAnimations, where the queued
            // change is ended.
            return true;
        }
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder holder) {
        ArrayList additions = this.additionsLists;
        ArrayList moves = this.movesLists;
        ArrayList changes = this.changesLists;
        View view = holder.itemView;
        view.animate().cancel();
        ArrayList pendingMoves = this.pendingMoves;
        int size = pendingMoves.size();
        for (size = size - 1; size >= 0; size--) {
            MoveInfo pendingMove = (MoveInfo) pendingMoves.get(size);
            if (pendingMove.holder == holder) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchAnimationFinished(holder);
                pendingMoves.remove(size);
            }
        }
        // Clears the holder from queued ChangeInfo entries; an entry leaves the list only once
        // both its holder slots are cleared.
        endChangesFor(pendingChanges, holder);
        if (pendingRemovals.remove(holder)) {
            view.setAlpha(1.0F);
            dispatchAnimationFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            view.setAlpha(1.0F);
            dispatchAnimationFinished(holder);
        }
        for (size = changes.size() - 1; size >= 0; size--) {
            ArrayList changeInfo = (ArrayList) changes.get(size);
            endChangesFor(changeInfo, holder);
            // Emptied batches are dropped, otherwise isRunning() would keep reporting work.
            if (changeInfo.isEmpty()) {
                changes.remove(size);
            }
        }

        // At most one MoveInfo per batch is ended, since the break stops scanning that batch;
        // removing batch i is harmless because the outer loop walks backward.
        for (int i = moves.size() - 1; i >= 0; i--) {
            ArrayList moveInfos = (ArrayList) moves.get(i);
            int m = moveInfos.size() - 1;
            while (m >= 0) {
                MoveInfo moveInfo = (MoveInfo) moveInfos.get(m);
                if (moveInfo.holder == holder) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    dispatchAnimationFinished(holder);
                    moveInfos.remove(m);
                    if (moveInfos.isEmpty()) {
                        moves.remove(i);
                    }
                    break;
                } else {
                    m--;
                }
            }
        }
        for (int m = additions.size() - 1; m >= 0; m--) {
            ArrayList hs = (ArrayList) additions.get(m);
            if (hs.remove(holder)) {
                view.setAlpha(1);
                dispatchAnimationFinished(holder);
                if (hs.isEmpty()) {
                    additions.remove(m);
                }
            }
        }

        // Dropped from the running lists without a further finished dispatch.
        addAnimations.remove(holder);
        changeAnimations.remove(holder);
        moveAnimations.remove(holder);
        removeAnimations.remove(holder);
        // Runs the action list if this call left no work in any list.
        dispatchFinishedWhenDone();
    }

    @Override
    public final void runPendingAnimations() {
        ArrayList changesLists = this.changesLists;
        ArrayList additionsLists = this.additionsLists;
        ArrayList movesLists = this.movesLists;
        ArrayList pendingChanges = this.pendingChanges;
        ArrayList pendingAdditions = this.pendingAdditions;
        ArrayList pendingRemovals = this.pendingRemovals;
        ArrayList pendingMoves = this.pendingMoves;

        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = (MoveInfo) pendingMoves.get(i);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0);
            view.setTranslationX(0);
            dispatchAnimationFinished(moveInfo.holder);
            pendingMoves.remove(i);
        }
        for (int j = pendingRemovals.size() - 1; j >= 0; j--) {
            dispatchAnimationFinished((RecyclerView.ViewHolder) pendingRemovals.get(j));
            pendingRemovals.remove(j);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) pendingAdditions.get(i);
            viewHolder.itemView.setAlpha(1);
            dispatchAnimationFinished(viewHolder);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = (ChangeInfo) pendingChanges.get(i);
            if (changeInfo.oldHolder != null) {
                endChangeFor(changeInfo, changeInfo.oldHolder);
            }
            if (changeInfo.newHolder != null) {
                endChangeFor(changeInfo, changeInfo.newHolder);
            }
        }
        // endChangeFor only clears holder slots, so the entries themselves are discarded here in
        // one step.
        pendingChanges.clear();

        // If every list is now empty the method returns here, skipping the batch cleanup and the
        // action-list run below.
        if (!isRunning()) {
            return;
        }
        // Batch entries are ended the same way as pending ones; an emptied batch is removed by
        // object from its outer list.
        for (int i = movesLists.size() - 1; i >= 0; i--) {
            ArrayList remove = (ArrayList) movesLists.get(i);
            for (int index = remove.size() - 1; index >= 0; index--) {
                MoveInfo moveInfo = (MoveInfo) remove.get(index);
                View view2 = moveInfo.holder.itemView;
                view2.setTranslationY(0);
                view2.setTranslationX(0);
                dispatchAnimationFinished(moveInfo.holder);
                remove.remove(index);
                if (remove.isEmpty()) {
                    movesLists.remove(remove);
                }
            }
        }
        for (int j = additionsLists.size() - 1; j >= 0; j--) {
            ArrayList additions = (ArrayList) additionsLists.get(j);
            for (int m = additions.size() - 1; m >= 0; m--) {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) additions.get(m);
                viewHolder.itemView.setAlpha(1);
                dispatchAnimationFinished(viewHolder);
                additions.remove(m);
                if (additions.isEmpty()) {
                    additionsLists.remove(additions);
                }
            }
        }
        // endChangeFor clears holder slots but does not shrink the batch, so the isEmpty check
        // below sees the batch size unchanged.
        for (int m2 = changesLists.size() - 1; m2 >= 0; m2--) {
            ArrayList changes = (ArrayList) changesLists.get(m2);
            for (int n = changes.size() - 1; n >= 0; n--) {
                ChangeInfo changeInfo = (ChangeInfo) changes.get(n);
                if (changeInfo.oldHolder != null) {
                    endChangeFor(changeInfo, changeInfo.oldHolder);
                }
                if (changeInfo.newHolder != null) {
                    endChangeFor(changeInfo, changeInfo.newHolder);
                }
                if (changes.isEmpty()) {
                    changesLists.remove(changes);
                }
            }
        }
        // Stops in-flight view animations for holders in the four running lists; the lists
        // themselves keep their entries.
        cancelAll(addAnimations);
        cancelAll(removeAnimations);
        cancelAll(changeAnimations);
        cancelAll(moveAnimations);

        // Runs each queued action in order, then clears the list so none runs twice.
        ArrayList actions = this.b;
        int size = actions.size();
        for (int i = 0; i < size; i++) {
            ((DeferredAction2) actions.get(i)).run();
        }
        actions.clear();
    }

    @Override
    public final boolean isRunning() {
        return !pendingAdditions.isEmpty() ||
                !pendingChanges.isEmpty() ||
                !pendingMoves.isEmpty() ||
                !pendingRemovals.isEmpty() ||
                !removeAnimations.isEmpty() ||
                !addAnimations.isEmpty() ||
                !changeAnimations.isEmpty() ||
                !moveAnimations.isEmpty() ||
                !movesLists.isEmpty() ||
                !additionsLists.isEmpty() ||
                !changesLists.isEmpty();
    }

    /**
     * Offsets a view so it stays where it is now and queues a MoveInfo to its new position. The
     * current translation is read before prepareForAnimation, which may zero it. Example: fromLeft
     * 50 with translationX 5 becomes 55; toLeft 80 gives deltaX 25, so translationX becomes -25
     * and the view still draws at 55.
     */
    public final boolean animateChangeInPlace(RecyclerView.ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop) {
        int deltaX, deltaY;
        View view = holder.itemView;
        fromLeft += (int) view.getTranslationX();
        fromTop += (int) holder.itemView.getTranslationY();
        prepareForAnimation(holder);
        deltaX = toLeft - fromLeft;
        deltaY = toTop - fromTop;
        // Nothing to cover: the holder is finished at once, and false tells RecyclerView no
        // pending work was queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = fromLeft;
        moveInfo.fromY = fromTop;
        moveInfo.toX = toLeft;
        moveInfo.toY = toTop;
        pendingMoves.add(moveInfo);
        return true;
    }

    /**
     * Called at the end of endAnimation; when isRunning() is false it runs and clears the action
     * list.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            ArrayList actions = this.b;
            int size = actions.size();
            for (int i = 0; i < size; i++) {
                ((DeferredAction2) actions.get(i)).run();
            }
            actions.clear();
        }
    }

    /**
     * Walks backward so removing an entry does not shift unvisited ones; an entry is removed only
     * after both holder slots are null.
     */
    public final void endChangesFor(ArrayList changes, RecyclerView.ViewHolder holder) {
        for (int j = changes.size() - 1; j >= 0; j--) {
            ChangeInfo changeInfo = (ChangeInfo) changes.get(j);
            if (endChangeFor(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo);
            }
        }
    }

    /**
     * Clears the slot matching the holder, newHolder first, so a holder in both slots needs two
     * calls. A match resets alpha to 1 and translation to 0 and dispatches finished; no match
     * returns false and changes nothing.
     */
    public final boolean endChangeFor(ChangeInfo changeInfo, RecyclerView.ViewHolder view) {
        if (changeInfo.newHolder == view) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == view) {
            changeInfo.oldHolder = null;
        } else {
            return false;
        }
        view.itemView.setAlpha(1);
        view.itemView.setTranslationX(0);
        view.itemView.setTranslationY(0);
        dispatchAnimationFinished(view);
        return true;
    }

    /**
     * Sets the shared interpolator on the view's animator, then calls endAnimation so earlier
     * recorded work for this holder ends before new offsets are applied; callers must read any
     * current offsets first.
     */
    public final void prepareForAnimation(RecyclerView.ViewHolder holder) {
        if (interpolator == null) {
            interpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(interpolator);
        endAnimation(holder);
    }
}
