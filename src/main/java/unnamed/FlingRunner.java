package unnamed;

import android.content.Context;
import android.widget.OverScroller;

import com.ui.view.zoomview.PW_PreviewZoomLayout;

/**
 * Runs a fling of a PW_PreviewZoomLayout frame by frame. The gesture listener starts the
 * scroller from startX/startY (the content's left and top); each frame moves the layout by the
 * distance the scroller travelled since the last frame, clamped to the layout's bounds, and posts
 * itself again. When the scroller is done the fling counts as finished and the layout's gesture
 * helper is told once.
 */
public final class FlingRunner implements Runnable {
    public final Object owner;
    public final Object scrollerHolder;
    public boolean finished;
    public int startX;
    public int startY;

    public FlingRunner(PW_PreviewZoomLayout owner, Context context) {
        this.owner = owner;
        this.scrollerHolder = new ScrollerWrapper(context);
    }

    @Override
    public void run() {
        PW_PreviewZoomLayout layout = (PW_PreviewZoomLayout) owner;
        OverScroller scroller = (OverScroller) ((ScrollerWrapper) scrollerHolder).target;
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            layout.translateBy(startX - newX, startY - newY, true);
            startX = newX;
            startY = newY;
            layout.postOnAnimation(this);
            return;
        }
        if (!finished) {
            finished = true;
            layout.gestureHelper.onFlingStopped();
        }
    }
}
