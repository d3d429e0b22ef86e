/*
 * Moves the editor's pager one page past index and saves the design with the target page's id and
 * position. It then either shows the pager at once or posts a DeferredTask on the zoom layout
 * after 250 ms. Both switch arms do the same steps, except that direction 0 posts the task with
 * code 23 and any other direction posts it with code 24.
 */
package unnamed;

import android.view.View;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class NextItemRunnable implements Runnable {
    public final EditorFragment owner;
    public final int index;
    public final PageTemplate item;
    public final int direction;

    public NextItemRunnable(EditorFragment frag, int index, PageTemplate item, int dir) {
        this.direction = dir;
        this.index = index;
        this.item = item;
        this.owner = frag;
    }

    @Override
    public void run() {
        switch (this.direction) {
            case 0: {
                EditorFragment host = this.owner;
                // The move happens only if a next page exists. With 5 adapter items and index 4,
                // the check 5 < 5 fails and the runnable does nothing.
                if (host.pageViewPager != null && host.pagerAdapter != null && this.index + 1 < host.pagerAdapter.items.size()) {
                    int nextIdx = this.index + 1;
                    host.setCurrentIndex(nextIdx);
                    // setCurrentIndex runs first, so the editor's index already matches before the
                    // pager moves; the true argument makes the pager scroll smoothly.
                    host.pageViewPager.setCurrentItem(nextIdx, true);

                    MultiPageJsonList data = host.designData;
                    if (data != null) {
                        int reEditId = host.reEditId;
                        PageTemplate targetItem = this.item;
                        // The page position comes from pageList.indexOf, which returns -1 when the
                        // item is not in that list.
                        host.saveDesignWithPage(reEditId, data, targetItem.getMainUUID(), host.pageList.indexOf(targetItem));
                    }

                    PW_ZoomLayout zoomView = host.getZoomLayout();
                    // With no zoom layout or no editor state, the pager is made visible directly.
                    // Otherwise the DeferredTask runs 250 ms later through the zoom view's message
                    // queue.
                    if (zoomView == null || !host.hasEditorState()) {
                        EditorFragment f = this.owner;
                        f.pageViewPager.setVisibility(View.VISIBLE);
                    } else {
                        zoomView.postDelayed(new DeferredTask(this, zoomView, 23), 250L);
                    }
                }
                return;
            }
            default: {
                EditorFragment host = this.owner;
                if (host.pageViewPager != null && host.pagerAdapter != null && this.index + 1 < host.pagerAdapter.items.size()) {
                    int nextIdx = this.index + 1;
                    host.setCurrentIndex(nextIdx);
                    host.pageViewPager.setCurrentItem(nextIdx, true);

                    MultiPageJsonList data = host.designData;
                    if (data != null) {
                        int reEditId = host.reEditId;
                        PageTemplate targetItem = this.item;
                        host.saveDesignWithPage(reEditId, data, targetItem.getMainUUID(), host.pageList.indexOf(targetItem));
                    }

                    PW_ZoomLayout zoomView = host.getZoomLayout();
                    if (zoomView == null || !host.hasEditorState()) {
                        EditorFragment f = this.owner;
                        f.pageViewPager.setVisibility(View.VISIBLE);
                    } else {
                        zoomView.postDelayed(new DeferredTask(this, zoomView, 24), 250L);
                    }
                }
                return;
            }
        }
    }
}
