/*
 * Adds to NestedScrollingParent2 an onNestedScroll overload that takes a view, five ints and an
 * int array.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface OnNestedScrollCallback extends NestedScrollingParent2
{
    void onNestedScroll(final View p0, final int p1, final int p2, final int p3, final int p4, final int p5, final int[] p6);
}
