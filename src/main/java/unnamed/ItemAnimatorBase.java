/*
 * Base class for a list item animator. It stores durations and holds finish callbacks back while
 * animations run. Subclasses supply the animation steps and isRunning, which addPending uses to
 * decide between queuing a listener and firing it at once. removeViewIfHidden hands a finished
 * holder's view back to the RecyclerView through the router and removes the view if it is still
 * held as hidden.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public abstract class ItemAnimatorBase {

    public long removeDuration;
    public long addDuration;
    public long changeDuration;
    public long moveDuration;

    /**
     * removeViewIfHidden does nothing while this is null.
     */
    public CallbackRouter recyclerHolder;
    public ArrayList pendingHolders;

    public static void recycleIfUnused(RecyclerView.ViewHolder viewHolder) {
        int flags = viewHolder.flags;
        // State is reset only for a holder that is not invalid and has bit 4 of its flags clear.
        if ((!viewHolder.isInvalid()) && (flags & 4) == 0) {
            viewHolder.resetState();
        }
    }

    public abstract void animateRemove(RecyclerView.ViewHolder viewHolder);

    public abstract void runPendingAnimations();

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

    public abstract boolean isRunning();

    public final void removeViewIfHidden(RecyclerView.ViewHolder holder) {
        CallbackRouter router;
        boolean k;
        RecyclerView.Adapter gVar;
        ChildViewTracker varVar;

        router = this.recyclerHolder;

        if (router != null) {
            RecyclerView recyclerView = (RecyclerView) router.delegate;
            k = true;
            holder.setRecyclable(true);
            View itemView = holder.itemView;

            if (holder.shadowedHolder != null && holder.shadowingHolder == null) {
                holder.shadowedHolder = null;
            }
            holder.shadowingHolder = null;

            // A holder with flag bit 0x10 set is skipped, and nothing is removed.
            boolean bl = (holder.flags & 0x10) != 0;

            if (!bl) {
                gVar = recyclerView.c_3;
                recyclerView.o0();

                varVar = recyclerView.f_2;
                HiddenBucket bucketsVar = (HiddenBucket) varVar.bucket;
                ChildCallback proxyVar = (ChildCallback) varVar.callback;

                // 1: a removeView(At) call is running, 2: a removeViewIfHidden call is running
                int currentState = varVar.removeState;

                // State 1 means a removeView call is already in progress. Only that same view is
                // allowed here, and it is left to that call, so k becomes false.
                if (currentState == 1) {
                    if (((View) varVar.viewInRemoval) != itemView) {
                        throw new IllegalStateException("Cannot call removeViewIfHidden within removeView(At) for a different view");
                    }
                    k = false;
                } else {
                    if (currentState == 2) {
                        throw new IllegalStateException("Cannot call removeViewIfHidden within removeViewIfHidden");
                    }

                    removal:
                    {
                        try {

                            // The finally block resets the state to 0 even when removal throws, so
                            // a failure does not lock out later calls.
                            varVar.removeState = 2;

                            int r2 = ((RecyclerView) proxyVar.host).indexOfChild(itemView);
                            // A view that is no longer a child is only unhidden. The labeled break
                            // skips the k = false step, so k stays true.
                            if (r2 == -1) {
                                varVar.unhideView(itemView);
                                break removal;
                            }
                            // Only a child whose hidden bit is set is removed; a visible child
                            // falls through and k becomes false.
                            if (bucketsVar.get(r2)) {
                                bucketsVar.remove(r2);
                                varVar.unhideView(itemView);
                                proxyVar.removeViewAt(r2);
                                break removal;
                            }
                        } finally {
                            varVar.removeState = 0;
                        }
                        k = false;
                    }
                }

                // When k is true the view was unhidden or removed here, so gVar's l and i are
                // called on its holder.
                if (k) {
                    RecyclerView.ViewHolder removedHolder = RecyclerView.O(itemView);
                    gVar.l(removedHolder);
                    gVar.i(removedHolder);
                    if (RecyclerView.H0) {
                        Objects.toString(itemView);
                        recyclerView.toString();
                    }
                }

                // q0 receives the inverse of k. When nothing was removed here, a detached view is
                // still taken off the RecyclerView.
                recyclerView.q0(!k);
                if (!k) {
                    if (holder.isDetached()) {
                        recyclerView.removeDetachedView(itemView, false);
                    }
                }
            }
        }
    }

    public final void addPending(FinishedListener info) {
        // If nothing is running the listener is called immediately; otherwise it waits in
        // pendingHolders.
        if (isRunning()) {
            pendingHolders.add(info);
        } else
            info.onFinished();
    }
}
