package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.ui.view.zoomview.PW_ZoomLayout;

/**
 * A step the editor posts on its zoom layout's queue, so it runs after the pending layout pass:
 * the editor, the layout and the kind of step. Kind 0 (the area around the book tapped) refreshes
 * the editor's layout container and floating view bounds for the layout's current zoom, the step
 * the other version's RepeatRunnable kind 0 runs for a LayoutAction. Kinds 1 (centerZoomLayout),
 * 2 (ZoomDispatcher.onZoomEnd, a zoom ended after a drag) and 3 (a middle page selected) are
 * posted with no step of their own known here, so they do nothing.
 */
public final class LayoutAction implements Runnable {
    public final PlannerEditorFragment editor;
    public final PW_ZoomLayout zoomLayout;
    public final int kind;

    public LayoutAction(PlannerEditorFragment editor, PW_ZoomLayout zoomLayout, int kind) {
        this.editor = editor;
        this.zoomLayout = zoomLayout;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        PlannerEditorFragment editor = this.editor;
        PW_ZoomLayout layout = this.zoomLayout;
        // At the minimum zoom the container is hidden (INVISIBLE keeps its space); otherwise it is
        // shown fully opaque. The page's touching flag follows, and canEdit copies it.
        if (layout.getAvgZoom() == layout.getMinZoom()) {
            View container = editor.layoutContainer;
            if (container != null) {
                container.setVisibility(View.INVISIBLE);
            }
            if (editor.hasPageFragment()) {
                ((PageFragment) editor.getEditorFragment()).isTouching = false;
            }
        } else {
            View container = editor.layoutContainer;
            if (container != null) {
                container.setAlpha(1.0F);
                container.setVisibility(View.VISIBLE);
            }
            if (editor.hasPageFragment()) {
                ((PageFragment) editor.getEditorFragment()).isTouching = true;
            }
        }
        if (editor.hasPageFragment()) {
            editor.canEdit = ((PageFragment) editor.getEditorFragment()).isTouching;
        }
        RectF translateDeltaBounds = layout.getTranslateDeltaBounds();
        int pageOffset = editor.getPageOffset(layout);
        float lastTouchX = editor.lastTouchX;
        float scaledWidth = layout.getMinZoom() * lastTouchX / layout.getAvgZoom();
        // At or below the minimum zoom the floating view gets the unscaled width; exactly at the
        // average zoom it gets the scaled width when the translation stays within the page offset
        // on the top and one side (the right side keeps its right edge fixed).
        if (layout.getCurrentZoom() <= layout.getMinZoom()) {
            editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, editor.lastTouchX, editor.touchStartY);
        } else if (layout.getCurrentZoom() == layout.getAvgZoom()) {
            float maxOffset = pageOffset;
            if (Math.abs(translateDeltaBounds.top) <= maxOffset && Math.abs(translateDeltaBounds.left) <= maxOffset) {
                editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, scaledWidth, editor.touchStartY);
            } else if (Math.abs(translateDeltaBounds.top) <= maxOffset && Math.abs(translateDeltaBounds.right) <= maxOffset) {
                editor.setFloatingViewBounds(editor.touchStartY2 - scaledWidth + editor.lastTouchX, editor.lastTouchY, scaledWidth, editor.touchStartY);
            }
        }
    }
}
