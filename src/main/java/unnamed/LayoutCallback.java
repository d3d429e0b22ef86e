package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

import com.ui.view.zoomview.PW_ZoomLayout;

/**
 * Global-layout listener of a PW_ZoomLayout. When the layout's bounds change (first layout, a
 * rotation, the keyboard resizing the window), the matrices are rebuilt for the new size and the
 * content is moved back to the closest position where it is in view. kind is the layout type the
 * caller passes (1 for PW_ZoomLayout, as ZoomAnimator's layoutKind).
 */
public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PW_ZoomLayout layout;
    public final int kind;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public LayoutCallback(PW_ZoomLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        int oldLeft = left;
        int oldTop = top;
        int oldRight = right;
        int oldBottom = bottom;
        left = layout.getLeft();
        top = layout.getTop();
        right = layout.getRight();
        bottom = layout.getBottom();
        if (oldLeft != left || oldTop != top || oldRight != right || oldBottom != bottom) {
            layout.updateMatrices();
            PointF point = layout.getClosestValidTranslationPoint();
            layout.moveBy(point.x - layout.getPosX(), point.y - layout.getPosY());
        }
    }
}
