/*
 * Runnable for a RecyclerView that does one of two jobs, chosen by kind. Kind 0 handles a deferred
 * update: when recyclerView.z is set and no layout is pending, it requests layout if the view is
 * detached, sets B if layout is suppressed, or else calls p(). Any other kind runs the pending
 * item animations of the view's FadeItemAnimator. Removals fade out at once, while moves, changes
 * and additions are copied into batches and handed to BatchAnimationRunnable, either run at once
 * or posted on an item view with a delay. Both paths of that branch end by clearing r0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ItemAnimationRunner implements Runnable {
    /**
     * 0 selects the layout path; every other value selects the animation path.
     */
    public final int kind;
    public final RecyclerView recyclerView;

    public ItemAnimationRunner(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RecyclerView recyclerView = this.recyclerView;
        switch (kind) {
            case 0:
                if (recyclerView.z && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.isAttachedToWindow()) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.isLayoutSuppressed()) {
                        recyclerView.B = true;
                    } else {
                        recyclerView.p();
                    }
                }
                return;
            default:
                {
                    ItemAnimatorBase pendingAnimator = recyclerView.getItemAnimator();
                    if (pendingAnimator != null) {
                        // The cast requires the installed animator to be a FadeItemAnimator; any
                        // other ItemAnimatorBase subclass throws ClassCastException here.
                        FadeItemAnimator itemAnimator = (FadeItemAnimator) pendingAnimator;
                        long removeDuration = itemAnimator.removeDuration;
                        ArrayList pendingRemovals = itemAnimator.pendingRemovals;
                        boolean noRemovals = pendingRemovals.isEmpty();
                        ArrayList pendingMoves = itemAnimator.pendingMoves;
                        boolean noMoves = pendingMoves.isEmpty();
                        ArrayList pendingChanges = itemAnimator.pendingChanges;
                        boolean noChanges = pendingChanges.isEmpty();
                        ArrayList pendingAdditions = itemAnimator.pendingAdditions;
                        boolean noAdditions = pendingAdditions.isEmpty();
                        // With all four lists empty nothing is scheduled, but r0 is still cleared
                        // below.
                        if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                            // Removals start at once; moves and changes wait for them, additions wait for all.
                            for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) pendingRemovals) {
                                View itemView = holder.itemView;
                                ViewPropertyAnimator viewAnimator = itemView.animate();
                                itemAnimator.removeAnimations.add(holder);
                                // Each removed item fades alpha to 0 over removeDuration;
                                // FadeOutListener gets the animator, holder, view animator and
                                // view.
                                viewAnimator.setDuration(removeDuration).alpha(0.0F)
                                        .setListener(new FadeOutListener(itemAnimator, holder, viewAnimator, itemView)).start();
                            }
                            // Cleared after the loop, so each queued removal is started exactly
                            // once.
                            pendingRemovals.clear();
                            if (!noMoves) {
                                // Copying into a fresh list and clearing the pending one means
                                // items queued while this batch waits form a new batch instead of
                                // joining it; movesList keeps the batch reachable meanwhile.
                                ArrayList moves = new ArrayList<>();
                                moves.addAll(pendingMoves);
                                itemAnimator.movesList.add(moves);
                                pendingMoves.clear();
                                // The last argument picks the batch kind: 0 for moves, 1 for
                                // changes, 2 for additions.
                                BatchAnimationRunnable runnable = new BatchAnimationRunnable(itemAnimator, moves, 0);
                                if (!noRemovals) {
                                    // moves cannot be empty here because noMoves was false; the
                                    // delay is posted on its first item's view so moves begin
                                    // removeDuration ms after the fades start.
                                    View view = ((MoveEntry) moves.get(0)).holder.itemView;
                                    WeakHashMap animatorMap = ViewHelpers.animatorMap;
                                    view.postOnAnimationDelayed(runnable, removeDuration);
                                } else {
                                    runnable.run();
                                }
                            }
                            if (!noChanges) {
                                ArrayList changes = new ArrayList<>();
                                changes.addAll(pendingChanges);
                                itemAnimator.changesList.add(changes);
                                pendingChanges.clear();
                                BatchAnimationRunnable runnable = new BatchAnimationRunnable(itemAnimator, changes, 1);
                                if (!noRemovals) {
                                    View view = ((ChangeEntry) changes.get(0)).holder.itemView;
                                    WeakHashMap animatorMap = ViewHelpers.animatorMap;
                                    view.postOnAnimationDelayed(runnable, removeDuration);
                                } else {
                                    runnable.run();
                                }
                            }
                            if (!noAdditions) {
                                ArrayList additions = new ArrayList<>();
                                additions.addAll(pendingAdditions);
                                itemAnimator.additionsList.add(additions);
                                pendingAdditions.clear();
                                BatchAnimationRunnable runnable = new BatchAnimationRunnable(itemAnimator, additions, 2);
                                // Additions run at once only when nothing else was pending.
                                if (noRemovals && noMoves && noChanges) {
                                    runnable.run();
                                } else {
                                    // Example: removeDuration 120, moveDuration 250, no changes
                                    // gives max(250, 0) + 120 = 370 ms, so additions start once
                                    // removals and then moves have finished.
                                    long removalDelay = noRemovals ? 0L : removeDuration;
                                    long totalDelay = Math.max(!noMoves ? itemAnimator.moveDuration : 0L,
                                            !noChanges ? itemAnimator.changeDuration : 0L) + removalDelay;
                                    View view = ((RecyclerView.ViewHolder) additions.get(0)).itemView;
                                    WeakHashMap animatorMap = ViewHelpers.animatorMap;
                                    view.postOnAnimationDelayed(runnable, totalDelay);
                                }
                            }
                        }
                    }
                    // Reached whether or not an animator is set or anything was pending.
                    recyclerView.r0 = false;
                    return;
                }
        }
    }
}
