/*
 * Computes how far a RecyclerView must scroll so that a target view's start edge lines up with the
 * start padding, giving one offset per scrollable axis. Each axis keeps its own AxisLayoutHelper.
 * The helper is built lazily and rebuilt only when the layout manager it was made for differs from
 * the one passed in, so repeated snaps on the same list reuse it.
 */
package unnamed;

import android.view.View;

/**
 * Snap helper that measures the distance from a view's start edge to the layout's leading padding.
 */
public final class SnapDistanceCalculator extends BaseSnapHelper {

    /**
     * Per-axis helpers, created with 1 for vertical and 0 for horizontal; each is null until the
     * first snap on its axis.
     */
    public AxisLayoutHelper verticalHelper;
    public AxisLayoutHelper horizontalHelper;

    /**
     *
     * @param layoutManager The layout manager associated with the attached
     * RecyclerView.
     * @param targetView    The currently snapped view.
     *
     * @return pair of [dx, dy]
     */
    @Override
    public final int[] calculateDistanceToFinalSnap (androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, View targetView) {
        Preconditions2.checkNotNullParameter(layoutManager, "layoutManager");
        Preconditions2.checkNotNullParameter(targetView, "targetView");
        int offsetX = 0;
        int offsetY = 0;
        // An axis that cannot scroll keeps its offset at zero, so a vertical-only list yields {0,
        // dy}.
        if (layoutManager.canScrollHorizontally()) {
            LayoutHelper helper = this.horizontalHelper;
            if (helper != null && Preconditions2.areEqual((androidx.recyclerview.widget.RecyclerView.LayoutManager) helper.layoutManager, layoutManager)) {
                // cached helper
            } else {
                this.horizontalHelper = new AxisLayoutHelper(layoutManager, 0);
            }
            helper = this.horizontalHelper;
            if (helper != null) {
                AxisLayoutHelper horizontalHelper = (AxisLayoutHelper) helper;
                // Decorated start minus left padding: a decorated start of 48 px with 16 px
                // padding gives dx = 32, while a view that begins before the padding gives a
                // negative dx.
                offsetX = horizontalHelper.getDecoratedStart(targetView) - ((androidx.recyclerview.widget.RecyclerView.LayoutManager) horizontalHelper.layoutManager).getPaddingLeft();
            } else {
                Preconditions2.throwUninitialized("horizontalHelper");
                throw null;
            }
        }
        if (layoutManager.canScrollVertically()) {
            LayoutHelper helper = this.verticalHelper;
            if (helper != null && Preconditions2.areEqual((androidx.recyclerview.widget.RecyclerView.LayoutManager) helper.layoutManager, layoutManager)) {
                // cached helper
            } else {
                this.verticalHelper = new AxisLayoutHelper(layoutManager, 1);
            }
            helper = this.verticalHelper;
            if (helper != null) {
                AxisLayoutHelper verticalHelper = (AxisLayoutHelper) helper;
                offsetY = verticalHelper.getDecoratedStart(targetView) - ((androidx.recyclerview.widget.RecyclerView.LayoutManager) verticalHelper.layoutManager).getPaddingTop();
            } else {
                Preconditions2.throwUninitialized("verticalHelper");
                throw null;
            }
        }
        return new int[]{offsetX, offsetY};
    }
}
