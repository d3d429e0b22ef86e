/*
 * Turns RecyclerView touch events into item drag and swipe state held in an ItemCallback.
 * interceptMotionEvent sees each event first: it arms the tracked pointer on a down, can take over
 * an item still animating back, and reports whether an item is selected. dispatchMotionEvent then
 * moves the selected item and releases it on up or cancel. Both methods feed the same gesture
 * detector and velocity tracker and share activePointerId, where -1 means no tracked pointer.
 * Their up and cancel paths clear it together with the selection.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemTouchHandler implements TouchEventHandler {
    /**
     * Owner of all gesture state; this handler keeps none of its own.
     */
    public final ItemCallback helper;

    public ItemTouchHandler(ItemCallback helper) {
        this.helper = helper;
    }

    @Override
    public final void dispatchMotionEvent(MotionEvent event) {
        ItemCallback helper = this.helper;
        helper.gestureDetector.onTouchEvent(event);
        VelocityTracker velocityTracker = helper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        // With no tracked pointer there is no gesture to follow, but the detector and tracker
        // above were still fed this event.
        if (helper.activePointerId == -1) {
            return;
        }
        int actionMasked = event.getActionMasked();
        // The index is looked up again on each event because pointer indices shift as fingers go
        // down and up. A negative result means the tracked pointer is absent from this event.
        int findPointerIndex = event.findPointerIndex(helper.activePointerId);
        if (findPointerIndex >= 0) {
            helper.checkSelectForSwipe(actionMasked, findPointerIndex, event);
        }
        // A selection can begin inside checkSelectForSwipe just above, so it is read only after
        // that call.
        RecyclerView.ViewHolder selected = helper.selected;
        if (selected == null) {
            return;
        }
        // Action codes are MotionEvent constants: 1 up, 2 move, 3 cancel, 4 outside, 5 pointer
        // down, 6 pointer up. Up and cancel leave the switch to reach the release at the bottom;
        // the others return.
        switch (actionMasked) {
            case 1:
                break;
            case 2:
                if (findPointerIndex >= 0) {
                    helper.updateDxDy(helper.selectedFlags, findPointerIndex, event);
                    // After the item moves by the new offset, the posted scroll runnable is
                    // removed and run at once, so a pending run is replaced by an immediate one on
                    // this move. The list is then redrawn.
                    helper.moveIfNecessary(selected);
                    Runnable runnable = helper.scrollRunnable;
                    helper.recyclerView.removeCallbacks(runnable);
                    runnable.run();
                    helper.recyclerView.invalidate();
                    return;
                } else {
                    return;
                }
            case 3:
                // Cancel drops the collected velocity samples and then takes the same release path
                // as up.
                VelocityTracker velocityTracker2 = helper.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.clear();
                }
                break;
            case 4:
            case 5:
            default:
                return;
            case 6:
                // When the lifted finger is the tracked one, tracking moves to index 1 if the
                // lifted finger was at index 0, and otherwise to index 0. With three fingers down
                // and index 2 lifted, tracking moves to index 0.
                int actionIndex = event.getActionIndex();
                if (event.getPointerId(actionIndex) == helper.activePointerId) {
                    int i = actionIndex == 0 ? 1 : 0;
                    helper.activePointerId = event.getPointerId(i);
                    helper.updateDxDy(helper.selectedFlags, actionIndex, event);
                    return;
                }
                return;
        }
        // Release: deselect first, then forget the pointer.
        helper.select(null, 0);
        helper.activePointerId = -1;
    }

    /**
     * Returns true only when an item is selected once this event has been handled.
     */
    @Override
    public final boolean interceptMotionEvent(MotionEvent event) {
        ItemCallback helper = this.helper;
        helper.gestureDetector.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        RecoverAnimation animation = null;
        // A down (0) starts a new gesture: pointer 0 is tracked and its position becomes the start
        // point. The old velocity tracker is recycled and a fresh one obtained, so no samples
        // carry over.
        if (actionMasked == 0) {
            helper.activePointerId = event.getPointerId(0);
            helper.initialTouchX = event.getX();
            helper.initialTouchY = event.getY();
            VelocityTracker velocityTracker = helper.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            helper.velocityTracker = VelocityTracker.obtain();
            // With nothing selected, a touch on an item still animating back can take it over. The
            // list is scanned from its end, so the last-added animation for that view wins.
            if (helper.selected == null) {
                ArrayList arrayList = helper.recoverAnimations;
                if (!arrayList.isEmpty()) {
                    View childView = helper.findChildView(event);
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        RecoverAnimation recoverAnimation = (RecoverAnimation) arrayList.get(size);
                        if (recoverAnimation.viewHolder.itemView == childView) {
                            animation = recoverAnimation;
                            break;
                        }
                    }
                }
                if (animation != null) {
                    RecyclerView.ViewHolder selected = animation.viewHolder;
                    // Shifting the start point by the animation's current offset keeps the item
                    // where it sits on screen. Touching at x=200 while the item is 50 to the right
                    // gives a start of 150.
                    helper.initialTouchX -= animation.x;
                    helper.initialTouchY -= animation.y;
                    // The animation is ended before reselecting. If the view was still waiting for
                    // cleanup, clearView runs now, so the callback resets it before the new
                    // selection begins.
                    helper.endRecoverAnimation(selected, true);
                    if (helper.pendingCleanup.remove(selected.itemView)) {
                        helper.callback.clearView(helper.recyclerView, selected);
                    }
                    helper.select(selected, animation.actionState);
                    helper.updateDxDy(helper.selectedFlags, 0, event);
                }
            }
        } else if (actionMasked == 3 || actionMasked == 1) {
            // An up (1) or cancel (3) seen here ends the gesture without a selection.
            helper.activePointerId = -1;
            helper.select(null, 0);
        } else {
            // Any other action may start a swipe, but only when the tracked pointer is present in
            // this event.
            int activePointerId = helper.activePointerId;
            if (activePointerId != -1) {
                int findPointerIndex = event.findPointerIndex(activePointerId);
                if (findPointerIndex >= 0) {
                    helper.checkSelectForSwipe(actionMasked, findPointerIndex, event);
                }
            }
        }
        // The movement is added after the down handling, so a down lands in the freshly obtained
        // tracker.
        VelocityTracker velocityTracker2 = helper.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(event);
        }
        return helper.selected != null;
    }

    @Override
    public final void setTouchEnabled(boolean z) {
        if (!z) {
            return;
        }
        this.helper.select(null, 0);
    }
}
