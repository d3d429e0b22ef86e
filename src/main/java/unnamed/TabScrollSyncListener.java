/*
 * Keeps the selected tab in step with horizontal scrolling of a tab strip. c adds up the
 * horizontal scroll distance while the list moves. When b sees the scroll settle, it selects the
 * tab under the strip's center, searching in the direction just scrolled, then clears the sum.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.view.PW_RecyclerTabLayout;

public final class TabScrollSyncListener extends rc5 {

    public RecyclerAdapter layoutManager;
    public PW_RecyclerTabLayout tabLayout;
    public int scrollOffset;

    @Override
    public final void b(RecyclerView recyclerView, int newState) {
        PW_RecyclerTabLayout tabLayout = this.tabLayout;
        LinearLayoutManager layoutManager = this.layoutManager;
        int n = newState;
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so a tab is selected only once scrolling has
        // stopped.
        if (n == 0) {
            // With leftward or no movement, the scan runs backward from the last position. On a
            // 1080 px strip the center is 540, and the first view whose left edge is at or before
            // 540 is selected.
            if (scrollOffset <= 0) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int centerX = tabLayout.getWidth() / 2;
                int i = last;
                while (i >= first) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        int left = view.getLeft();
                        if (left <= centerX) {
                            tabLayout.selectTab(i);
                            break;
                        }
                    }
                    i = i - 1;
                }
            } else {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int centerX = tabLayout.getWidth() / 2;
                int i = first;
                while (i <= last) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        int left = view.getLeft();
                        int right = left + view.getWidth();
                        // After a rightward scroll, the scan runs forward and selects the first
                        // view whose right edge reaches the center.
                        if (right >= centerX) {
                            tabLayout.selectTab(i);
                            break;
                        }
                    }
                    i = i + 1;
                }
            }
            scrollOffset = 0;
        }
    }

    @Override
    public final void c(RecyclerView recyclerView, int dx, int dy) {
        scrollOffset = scrollOffset + dx;
    }
}
