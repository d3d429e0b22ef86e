/*
 * Moves an AppBarLayout header by touch inside a CoordinatorLayout. onInterceptTouchEvent decides
 * on ACTION_DOWN whether a drag may start and claims the gesture once movement passes the touch
 * slop; onTouchEvent then shifts the header offset on each move and, on release, flings it with an
 * OverScroller, posting a BackgroundTask to carry the fling on. Both methods share isBeingDragged,
 * activePointerId, lastMotionY and the velocity tracker, which is created on a drag start and
 * recycled on up or cancel. The code casts this to AppBarLayout.BaseBehavior and the child to
 * AppBarLayout, so other subclasses or views throw ClassCastException.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

public abstract class HeaderBehavior extends ViewOffsetBehavior {
  public boolean isBeingDragged;
  public int activePointerId;
  /**
   * -1 means not read yet; it is filled from ViewConfiguration on the first intercepted event.
   */
  public int touchSlop = -1;
  public VelocityTracker velocityTracker;
  public OverScroller scroller;
  public int lastMotionY;
  public BackgroundTask flingRunnable;

  public HeaderBehavior() {}

  public HeaderBehavior(int value) {
    super(value);
  }

  public abstract int y();

  public abstract int setHeaderTopBottomOffset(CoordinatorLayout parent, View header, int newOffset, int minOffset, int maxOffset);

  /**
   * Passes the widest int bounds, so this call applies no limits of its own to the offset.
   */
  public final void A(CoordinatorLayout parent, View header, int unboundedOffset) {
    this.setHeaderTopBottomOffset(parent, header, unboundedOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    if (touchSlop < 0) touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();

    int action = ev.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        if (isBeingDragged) {
          // A pointer id of -1 means no pointer is tracked, so the gesture is left to the child.
          if (activePointerId == -1) return false;
          int activePointerIndex = ev.findPointerIndex(activePointerId);
          if (activePointerIndex == -1) return false;
          int y = (int) ev.getY(activePointerIndex);
          int yDiff = Math.abs(y - lastMotionY);
          // Example: lastMotionY 100, y 112, slop 8 gives a difference of 12, over the slop, so
          // the header takes the gesture.
          if (yDiff > touchSlop) {
            lastMotionY = y;
            return true;
          }
        }
        break;
      case MotionEvent.ACTION_DOWN:
        // Cleared first so a rejected touch leaves no pointer from an earlier gesture.
        activePointerId = -1;
        int initialX = (int) ev.getX();
        int initialY = (int) ev.getY();
        // A scrolling child that can still scroll up keeps the header from being dragged
        Reference scrollingChildRef = ((AppBarLayout.BaseBehavior) this).n;
        View scrollingChild = scrollingChildRef != null ? (View) scrollingChildRef.get() : null;
        // With no scrolling child reference only the hit test counts; with a reference whose view
        // is gone, the drag is refused.
        isBeingDragged = scrollingChildRef != null ? scrollingChild != null && scrollingChild.isShown() && !scrollingChild.canScrollVertically(-1) && parent.isPointInChildBounds(child, initialX, initialY) : parent.isPointInChildBounds(child, initialX, initialY);
        if (isBeingDragged) {
          lastMotionY = initialY;
          activePointerId = ev.getPointerId(0);
          if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
          // A fling still running is stopped and the touch taken at once, so the finger catches
          // the moving header.
          if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
            return true;
          }
        }
        break;
    }
    // Events that reach here are fed to the tracker so release velocity can be measured.
    if (velocityTracker != null) velocityTracker.addMovement(ev);
    return false;
  }

  @Override
  public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    int activePointerIndex;
    int y;
    boolean canDragView = false;
    int action = ev.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        activePointerIndex = ev.findPointerIndex(activePointerId);
        if (activePointerIndex == -1) return canDragView;
        y = (int) ev.getY(activePointerIndex);
        // Positive when the finger moves up. Example: y() at -20, lastMotionY 300, y 290 gives 10,
        // so the new offset is -30, bounded to minOffset..0.
        int currentDragY = lastMotionY - y;
        lastMotionY = y;
        // The header can move up by its down nested scroll range, less the top inset, and no
        // further down than 0.
        int minOffset = -((AppBarLayout) child).getDownNestedScrollRange() + ((AppBarLayout) child).getTopInset();
        this.setHeaderTopBottomOffset(parent, child, this.y() - currentDragY, minOffset, 0);
        break;
      case MotionEvent.ACTION_UP:
        if (velocityTracker != null) {
          velocityTracker.addMovement(ev);
          // Units of 1000 give velocity in pixels per second.
          velocityTracker.computeCurrentVelocity(1000);
          float yVelocity = velocityTracker.getYVelocity(activePointerId);
          int dragRange = -((AppBarLayout) child).getTotalScrollRange();
          // An earlier posted fling is removed so two runnables never drive the offset at once.
          if (flingRunnable != null) {
            child.removeCallbacks(flingRunnable);
            flingRunnable = null;
          }
          if (scroller == null) scroller = new OverScroller(child.getContext());
          // Flings only vertically, from the current offset, bounded between the negative total
          // scroll range and 0.
          scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, dragRange, 0);

          // True means the fling still has distance to travel, so a runnable continues it on
          // animation frames; otherwise the calls below run at once.
          if (scroller.computeScrollOffset()) {
            flingRunnable = new BackgroundTask(this, parent, child, 6, false);
            child.postOnAnimation(flingRunnable);
          } else {
            AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this;
            AppBarLayout appBarLayout = (AppBarLayout) child;
            behavior.G(parent, appBarLayout);

            if (appBarLayout.j) {
              appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.D(parent)));
            }
          }
          // Makes the release report as handled even though isBeingDragged is cleared below.
          canDragView = true;
        }
        // falls through to reset the drag state
      case MotionEvent.ACTION_CANCEL:
        // Also reached from ACTION_UP by fall-through, so both end the drag.
        isBeingDragged = false;
        activePointerId = -1;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        activePointerIndex = ev.getActionIndex();
        // The lifted pointer is replaced by another: index 0 lifting hands tracking to index 1,
        // any other index to index 0.
        activePointerId = ev.getPointerId(activePointerIndex == 0 ? 1 : 0);
        // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel.
        y = (int) (ev.getY(activePointerIndex == 0 ? 1 : 0) + 0.5f);
        lastMotionY = y;
        break;
    }

    // After up or cancel the tracker is null here, so only ongoing gestures record this event.
    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }
    return (this.isBeingDragged || canDragView);
  }
}
