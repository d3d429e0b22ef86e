package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.ui.view.CustomCalendarView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener, android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int mode;

    /**
     * mode picks how target is cast: 1 means CustomCalendarView, and any other non-zero value
     * means CalendarHost.
     */
    public LayoutChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.mode == 0) {
            throw null;
        }
        if (this.mode == 1) {
            CustomCalendarView customCalendarView = (CustomCalendarView) this.target;
            // The move runs once per pending request. A positive offset moves to -1, and zero
            // or negative moves to 1.
            if (customCalendarView.dirty) {
                customCalendarView.dirty = false;
                if (customCalendarView.offset > 0.0f) {
                    customCalendarView.moveMonth(-1);
                } else {
                    customCalendarView.moveMonth(1);
                }
            }
            return;
        }
        // Other modes kept a badge's bounds on its anchor icon (material's badge attach helper,
        // CalendarHost with its BadgeDrawable); nothing constructs them, and that branch stands
        // unchanged in LayoutChangeListenerCopies.
    }

    private int lastLeft;
    private int lastTop;
    private int lastRight;
    private int lastBottom;

    /**
     * Mode 0, as the global-layout listener of a PW_PreviewZoomLayout: when the layout's bounds
     * change, its matrices are rebuilt for the new size and the content is moved back to the
     * closest position where it is in view.
     */
    @Override
    public final void onGlobalLayout() {
        com.ui.view.zoomview.PW_PreviewZoomLayout layout = (com.ui.view.zoomview.PW_PreviewZoomLayout) this.target;
        boolean changed = lastLeft != layout.getLeft() || lastTop != layout.getTop()
                || lastRight != layout.getRight() || lastBottom != layout.getBottom();
        lastLeft = layout.getLeft();
        lastTop = layout.getTop();
        lastRight = layout.getRight();
        lastBottom = layout.getBottom();
        if (changed) {
            layout.updateMatrices();
            android.graphics.PointF point = layout.getClosestValidTranslationPoint();
            layout.translateTo(point.x, point.y);
        }
    }
}
