/*
 * Measures and lays out a scrolling child of a CoordinatorLayout against the header returned by
 * AppBarLayout.ScrollingViewBehavior.z(coordinatorLayout.getDependencies(child)). onMeasureChild makes a
 * MATCH_PARENT (-1) or WRAP_CONTENT (-2) child tall enough to fill the available height plus the
 * header's total scroll range. onLayoutChild places the child below the header's bottom inside
 * padding, margins and horizontal insets, applies gravity, then lifts it by computeHeaderOffset.
 * computeHeaderOffset maps the header's scroll position onto 0..maxOffset. The two Rects are
 * scratch space reused on every layout pass, and verticalLayoutGap records the last gap between
 * the header and the child.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.WeakHashMap;

public abstract class HeaderScrollingBehavior extends ViewOffsetBehavior {
	public final Rect availableRect;
	public final Rect childRect;
	public int verticalLayoutGap;
	/**
	 * Upper bound for computeHeaderOffset; while it stays 0 the offset is always 0 and the child
	 * sits directly at its gravity position.
	 */
	public int maxOffset;

	public HeaderScrollingBehavior() {
		this.availableRect = new Rect();
		this.childRect = new Rect();
		this.verticalLayoutGap = 0;
	}

	@Override
	public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
		int height = child.getLayoutParams().height;
		if (height == -1 || height == -2) {
			AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(coordinatorLayout.getDependencies(child));
			if (header != null) {
				// A positive spec size is used as given; a size of 0 falls back to the parent's
				// current height. When the header fits system windows, the insets' a() and d()
				// values are added on top.
				int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
				if (availableHeight > 0) {
					WeakHashMap tags = ViewCompat2.viewRegistry;
					if (header.getFitsSystemWindows()) {
						WindowInsetsCompat lastWindowInsets = coordinatorLayout.getLastWindowInsets();
						if (lastWindowInsets != null) {
							int systemInset = lastWindowInsets.getSystemWindowInsetTop();
							availableHeight += lastWindowInsets.getSystemWindowInsetBottom() + systemInset;
						}
					}
				} else {
					availableHeight = coordinatorLayout.getHeight();
				}
				// Example with available height 1000, scroll range 200 and header height 300: a
				// plain child is measured at 1000 + 200 - 300 = 900 with no translation, while a
				// SearchBar$ScrollingViewBehavior child keeps 1200 and is translated up by 300.
				int childHeight = header.getTotalScrollRange() + availableHeight;
				int headerHeight = header.getMeasuredHeight();
				if (this instanceof SearchBar.ScrollingViewBehavior) {
					child.setTranslationY(-headerHeight);
				} else {
					child.setTranslationY(0.0f);
					childHeight -= headerHeight;
				}
				coordinatorLayout.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
						View.MeasureSpec.makeMeasureSpec(childHeight, height == -1 ? 1073741824 : Integer.MIN_VALUE), 0);
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
		View headerView = AppBarLayout.ScrollingViewBehavior.z(coordinatorLayout.getDependencies(child));
		if (headerView != null) {
			CoordinatorLayoutParams layoutParams = (CoordinatorLayoutParams) child.getLayoutParams();
			int childLeft = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
			int childTop = headerView.getBottom() + layoutParams.topMargin;
			int childRight = (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin;
			// The bottom edge adds the header's bottom to the parent height, so the available area
			// extends below the visible parent by as much as the header pushes the child down.
			int childBottom = ((coordinatorLayout.getHeight() + headerView.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin;
			Rect rect = this.availableRect;
			rect.set(childLeft, childTop, childRight, childBottom);
			WindowInsetsCompat lastWindowInsets = coordinatorLayout.getLastWindowInsets();
			if (lastWindowInsets != null) {
				WeakHashMap tags = ViewCompat2.viewRegistry;
				// Insets b() and c() are removed horizontally only when the parent consumes insets
				// and the child does not.
				if (coordinatorLayout.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
					rect.left += lastWindowInsets.getSystemWindowInsetLeft();
					rect.right -= lastWindowInsets.getSystemWindowInsetRight();
				}
			}
			int gravity = layoutParams.gravity;
			if (gravity == 0) {
				// With no gravity set, START | TOP (8388659) places the child at the leading top
				// corner of availableRect.
				gravity = 8388659;
			}
			int measuredWidth = child.getMeasuredWidth();
			int measuredHeight = child.getMeasuredHeight();
			Rect rect2 = this.childRect;
			Gravity.apply(gravity, measuredWidth, measuredHeight, rect, rect2, layoutDirection);
			int computeHeaderOffset = computeHeaderOffset(headerView);
			child.layout(rect2.left, rect2.top - computeHeaderOffset, rect2.right, rect2.bottom - computeHeaderOffset);
			// The gap is taken from the gravity position before the offset is subtracted.
			this.verticalLayoutGap = rect2.top - headerView.getBottom();
		} else {
			// Without a header the child is laid out by the parent and no gap is kept.
			coordinatorLayout.onLayoutChild(child, layoutDirection);
			this.verticalLayoutGap = 0;
		}
	}

	public final int computeHeaderOffset(View view) {
		float f;
		if (this.maxOffset == 0) {
			return 0;
		}
		if (view instanceof AppBarLayout) {
			AppBarLayout appBarLayout = (AppBarLayout) view;
			int totalScrollRange = appBarLayout.getTotalScrollRange();
			int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
			CoordinatorBehavior behavior = ((CoordinatorLayoutParams) appBarLayout.getLayoutParams()).behavior;
			int y = behavior instanceof AppBarLayout.BaseBehavior ? ((AppBarLayout.BaseBehavior) behavior).y() : 0;
			// Offset progress comes from the header behavior's y() (0 for any other behavior).
			// Example: total range 300, down pre-scroll range 100, y -100: 300 - 100 = 200 > 100,
			// so i = 200 and f = -100 / 200 + 1 = 0.5. With maxOffset 40 the result is 20. With y
			// = 0, f = 1 and the full maxOffset is returned. A non-AppBarLayout header, or a
			// failed test, gives 0.
			if (downNestedPreScrollRange == 0 || totalScrollRange + y > downNestedPreScrollRange) {
				int i = totalScrollRange - downNestedPreScrollRange;
				f = i != 0 ? ((float) y / i) + 1.0f : 0.0f;
				// The product is truncated to int before clamping, so f outside 0..1 still yields
				// a value within 0..maxOffset.
				return androidx.core.math.MathUtils.clamp((int) (f * this.maxOffset), 0, this.maxOffset);
			}
		}
		f = 0.0f;
		return androidx.core.math.MathUtils.clamp((int) (f * this.maxOffset), 0, this.maxOffset);
	}

	public HeaderScrollingBehavior(int i) {
		super(0);
		this.availableRect = new Rect();
		this.childRect = new Rect();
	}
}
