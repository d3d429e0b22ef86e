package unnamed;

import android.view.View;

public interface OnNestedScrollCallback extends NestedScrollHandler
{
    /**
     * Same shape as the NestedScrollingParent3 callback, which adds a consumed array as the last
     * argument.
     */
    void onNestedScroll(final View p0, final int p1, final int p2, final int p3, final int p4, final int p5, final int[] p6);
}
