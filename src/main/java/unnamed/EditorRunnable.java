/*
 * Runnable for a PlannerStickerView's text box that does one of two jobs by mode. Mode 0 moves the
 * page fragment's anchor view to the text box's on-screen spot inside the zoom layout. It then
 * starts a floating action mode from that anchor and stores it on the sticker. Any other mode
 * opens the soft keyboard for the text box.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class EditorRunnable implements Runnable {
    public final int mode;
    public final PW_PlannerEditText editText;
    public final PlannerStickerView owner;

    public EditorRunnable(PlannerStickerView owner, PW_PlannerEditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int currentMode = mode;
        PlannerStickerView owner = this.owner;
        switch (currentMode) {
            case 0:
                PageFragment editorCanvas = owner.stickerEditFragment;

                PW_ZoomLayout zoomLayout = editorCanvas.zoomLayout;
                PW_PlannerEditText plannerEditText = editText;
                // Screen x is the draw-rect left clamped at 0, plus the box's zoomed position,
                // plus the pan delta, with half the zoomed width then added to reach the centre.
                // For example, zoom 2, box x 10 in a sticker at 40, draw left -5, delta 3, width
                // 100 and scale 1 give 0 + 100 + 3 + 100 = 203.
                if (zoomLayout != null && plannerEditText != null) {
                    RectF translateDeltaBounds = zoomLayout.getTranslateDeltaBounds();
                    RectF drawRect = editorCanvas.zoomLayout.getDrawRect();
                    float currentZoom = editorCanvas.zoomLayout.getCurrentZoom();
                    float x = owner.getX();
                    float y = owner.getY();
                    float width = plannerEditText.getWidth();
                    float scaleX = (plannerEditText.getScaleX() * width) * currentZoom;
                    float max = Math.max(0.0f, drawRect.left) + ((plannerEditText.getX() + x) * currentZoom) + translateDeltaBounds.left;
                    float max2 = Math.max(0.0f, drawRect.top) + ((plannerEditText.getY() + y) * currentZoom) + translateDeltaBounds.top;
                    View view = editorCanvas.anchorView;
                    if (view != null) {
                        view.setX((scaleX / 2.0f) + max);
                        // When shouldCenterAnchor is true, the anchor is raised by half its height
                        // so that its middle sits on the box's top edge.
                        editorCanvas.anchorView.setY(max2 - (ContextUtils.shouldCenterAnchor(editorCanvas.context) ? editorCanvas.anchorView.getHeight() / 2.0f : 0.0f));
                    }
                }
                StickerActionCallback actionModeCallback2 = new StickerActionCallback();
                actionModeCallback2.handlingView = owner;
                actionModeCallback2.owner = plannerEditText;
                if (editorCanvas.anchorView != null) {
                    owner.actionMode = editorCanvas.anchorView.startActionMode(actionModeCallback2, 1);
                }
                return;
            default:
                ((InputMethodManager) owner.getContext().getSystemService("input_method")).showSoftInput(editText, 1);
                return;
        }
    }
}
