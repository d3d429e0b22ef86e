/*
 * Base class for per-child behaviors of a CoordinatorLayout, in which every callback defaults to
 * doing nothing. The boolean callbacks return false, which tells the layout the behavior did not
 * handle the touch, measure, layout or request. The layout then falls back to its own handling, so
 * subclasses override only the hooks they need.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
   public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
   }

   public void onDetachedFromLayoutParams(CoordinatorLayout parent, View child) {
   }

   public void onDetached() {
   }

   public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
      return false;
   }

   public boolean onDependentViewRemoved(View child, View dependency) {
      return false;
   }

   public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }

   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      return false;
   }

   public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
      return false;
   }

   public boolean isBlockingInteraction(View child) {
      return false;
   }

   public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
   }

   // Reports the unconsumed scroll distances as consumed.
   public void onNestedScroll(CoordinatorLayout parent, View child, int type, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
      // consumed must have at least two entries, x then y. Adding rather than assigning keeps what
      // earlier handlers already consumed: for example, consumed {3, 0} with dxUnconsumed 5
      // becomes {8, 0} plus dyUnconsumed.
      consumed[0] += dxUnconsumed;
      consumed[1] += dyUnconsumed;
   }

   public boolean onRequestChildRectangle(Rect rect, View child) {
      return false;
   }

   public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
      return false;
   }

   public void onRestoreInstanceState(View child, Parcelable state) {
   }

   /**
    * Returns the shared empty state rather than null, so a parent saving state always gets a
    * Parcelable even when the behavior keeps nothing.
    */
   public Parcelable onSaveInstanceState(View child) {
      return View.BaseSavedState.EMPTY_STATE;
   }

   public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View target, int axes, int type) {
      return false;
   }

   public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
   }

   public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }
}
