/*
 * A LinearLayoutManager that branches each override on mode and casts host to the matching view
 * type. Any mode other than 0 or 1 keeps the stock LinearLayoutManager behaviour. Mode 0 changes
 * only horizontal scrolling. Mode 1 changes how accessibility describes each item and ignores
 * child rectangle requests.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ui.view.PW_RecyclerTabLayout;

/**
 * Mode 0 backs a PW_RecyclerTabLayout, mode 1 a ViewPager2.
 */
public final class HostLayoutManager extends LinearLayoutManager {
    /**
     * Fixed at construction. If host is not of the type the mode expects, the casts in the
     * overrides throw ClassCastException.
     */
    public final int mode;
    public final ViewGroup host;

    public HostLayoutManager(ViewGroup viewGroup, int mode) {
        super(viewGroup.getContext());
        this.mode = mode;
        this.host = viewGroup;
    }

    @Override
    public boolean canScrollHorizontally() {
        switch (this.mode) {
            case 0: {
                // The flag is read on every check, so a change to scrollEnabled applies at the
                // next scroll without rebuilding the manager.
                return ((PW_RecyclerTabLayout)this.host).scrollEnabled;
            }
        }
        return super.canScrollHorizontally();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        switch (this.mode) {
            case 1: {
                super.onInitializeAccessibilityNodeInfo(recycler, state, info);
                ((ViewPager2)((Object)this.host)).getClass();
                return;
            }
        }
        super.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    public void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler, RecyclerView.State state, View view, AccessibilityNodeInfoCompat info) {
        switch (this.mode) {
            case 1: {
                ViewPager2 viewPager2 = (ViewPager2)((Object)this.host);
                // ViewPager2 orientation 0 is horizontal and 1 is vertical. A vertical pager puts
                // the position in the row index, a horizontal one in the column index, and each
                // item spans one row and one column. For example, item 3 in a horizontal pager
                // becomes row 0, column 3.
                info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        viewPager2.getOrientation() == 1 ? getPosition(view) : 0, 1,
                        viewPager2.getOrientation() == 0 ? getPosition(view) : 0, 1, false, false));
                return;
            }
        }
        super.onInitializeAccessibilityNodeInfoForItem(recycler, state, view, info);
    }

    @Override
    public boolean performAccessibilityAction(RecyclerView.Recycler recycler, RecyclerView.State state, int action, Bundle args) {
        switch (this.mode) {
            case 1: {
                ((ViewPager2)((Object)this.host)).getClass();
                return super.performAccessibilityAction(recycler, state, action, args);
            }
        }
        return super.performAccessibilityAction(recycler, state, action, args);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        switch (this.mode) {
            case 1: {
                // Returning false without scrolling means a child asking to be shown on screen,
                // such as on focus, never moves the pager.
                return false;
            }
        }
        return super.requestChildRectangleOnScreen(recyclerView, view, rect, immediate, focusedChildVisible);
    }
}
