/*
 * Records where the tracked pointer went down and how far it has moved since. When a RecyclerView
 * starts a drag from idle, it stops the scroll if the finger moved mostly across the list's single
 * scroll axis. onScrollStateChanged reads the deltas that interceptMotionEvent stores, so both
 * need events from the same list. interceptMotionEvent always returns false and never claims the
 * gesture.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchSlopTracker extends RecyclerView.OnScrollListener implements TouchEventHandler {
    public int scrollState;
    public int activePointerId;
    public int initialX;
    public int initialY;
    public int deltaX;
    public int deltaY;

    @Override
    public final void dispatchMotionEvent(MotionEvent event) {
    }

    @Override
    public final boolean interceptMotionEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // Masked actions: 0 is ACTION_DOWN, 2 is ACTION_MOVE and 5 is ACTION_POINTER_DOWN. A new
        // pointer becomes the tracked one and resets the start point.
        if (actionMasked != 0) {
            if (actionMasked != 2) {
                if (actionMasked == 5) {
                    int actionIndex = event.getActionIndex();
                    activePointerId = event.getPointerId(actionIndex);
                    // Adding 0.5 before the int cast rounds non-negative coordinates to the
                    // nearest pixel, so 10.6 becomes 11.
                    initialX = (int) (event.getX(actionIndex) + 0.5f);
                    initialY = (int) (event.getY(actionIndex) + 0.5f);
                    return false;
                }
            } else {
                int findPointerIndex = event.findPointerIndex(activePointerId);
                if (findPointerIndex >= 0) {
                    // State 1 is SCROLL_STATE_DRAGGING. Once dragging starts, the deltas keep
                    // their last value from before the drag.
                    if (scrollState != 1) {
                        int x = (int) (event.getX(findPointerIndex) + 0.5f);
                        int y = (int) (event.getY(findPointerIndex) + 0.5f);
                        deltaX = x - initialX;
                        deltaY = y - initialY;
                    }
                }
            }
            return false;
        }
        activePointerId = event.getPointerId(0);
        initialX = (int) (event.getX() + 0.5f);
        initialY = (int) (event.getY() + 0.5f);
        return false;
    }

    @Override
    public final void setTouchEnabled(boolean enabled) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        int previousState = scrollState;
        scrollState = newState;
        // Only the change from idle (0) to dragging (1) is checked.
        if (previousState != 0 || newState != 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
        boolean canScrollVertically = layoutManager.canScrollVertically();
        // A list that scrolls both ways, or neither, is left alone.
        if (canScrollHorizontally == canScrollVertically) {
            return;
        }
        // Example: a horizontal list with deltaX 5 and deltaY 20 has its scroll stopped.
        if (canScrollHorizontally && Math.abs(deltaY) > Math.abs(deltaX)) {
            view.stopScroll();
        }
        if (canScrollVertically && Math.abs(deltaX) > Math.abs(deltaY)) {
            view.stopScroll();
        }
    }
}
