package unnamed;

import com.ui.view.zoomview.PW_ZoomLayout;

/**
 * Posted by PW_ZoomLayout 100 ms after a fling at the average zoom has started moving the page to
 * one side: the editor's floating view takes the bounds of that side, as LayoutAction kind 0 sets
 * them at the average zoom. scaledWidth is the floating view's width at the average zoom (minimum
 * zoom times lastTouchX over the average zoom). Kind 0 (a leftward fling, which brings the page's
 * left edge into view) keeps the left bound; kind 1 (a rightward fling, right edge) keeps the
 * right edge fixed.
 */
public final class ZoomSwipeRunnable implements Runnable {
    public final PW_ZoomLayout layout;
    public final float scaledWidth;
    public final int kind;

    public ZoomSwipeRunnable(PW_ZoomLayout layout, float scaledWidth, int kind) {
        this.layout = layout;
        this.scaledWidth = scaledWidth;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlannerEditorFragment editor = (PlannerEditorFragment) layout.listener;
        if (kind == 0) {
            editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, scaledWidth, editor.touchStartY);
        } else {
            editor.setFloatingViewBounds(editor.touchStartY2 - scaledWidth + editor.lastTouchX, editor.lastTouchY, scaledWidth, editor.touchStartY);
        }
    }
}
