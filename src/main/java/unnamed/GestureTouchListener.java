package unnamed;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the touches of a page's line view to the page's gesture detector (a GestureHandler of
 * kind 3 for the page: downs and scrolls are taken, a single tap shows the editing notice). Kind
 * 3 is the only kind constructed.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final PageFragment page;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(int kind, PageFragment page, GestureDetector gestureDetector) {
        this.kind = kind;
        this.page = page;
        this.gestureDetector = gestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
