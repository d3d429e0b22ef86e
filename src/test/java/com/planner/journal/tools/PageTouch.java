package com.planner.journal.tools;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.ui.view.zoomview.PW_ZoomLayout;
import unnamed.PageFragment;

/**
 * Taps on an editor page at a point of the page card (the card's own coordinates), where the zoom
 * area shows that point. A touch reaches the card the way back: PW_ZoomLayout maps it through its
 * inverse translate and scale matrices into its content, and each view group then hands it to its
 * child less the child's place (left, top, own transform). So the point goes up the same steps: the
 * card's and its parents' places in the zoom area's content, then the zoom's scale and pan.
 */
public final class PageTouch {
    private PageTouch() {
    }

    /** Where the card's point (px, py) is in the page's zoom area. */
    public static float[] onZoomArea(PageFragment page, float px, float py) {
        return onZoomArea(page, page.cardView, px, py);
    }

    /** Where the point (px, py) of a view on the page (the card or a view in it) is in the zoom area. */
    public static float[] onZoomArea(PageFragment page, View view, float px, float py) {
        PW_ZoomLayout zoom = page.zoomLayout;
        float[] at = {px, py};
        for (View v = view; v != zoom; v = (View) v.getParent()) {
            v.getMatrix().mapPoints(at);
            View parent = (View) v.getParent();
            at[0] += v.getLeft() - parent.getScrollX();
            at[1] += v.getTop() - parent.getScrollY();
        }
        zoom.scaleMatrix.mapPoints(at);
        zoom.translateMatrix.mapPoints(at);
        return at;
    }

    /** A finger's short tap on the page at the card's point (px, py). */
    public static void tap(PageFragment page, float px, float py) {
        tap(page, page.cardView, px, py);
    }

    /** A finger's short tap at the point (px, py) of a view on the page. */
    public static void tap(PageFragment page, View view, float px, float py) {
        float[] at = onZoomArea(page, view, px, py);
        long t = SystemClock.uptimeMillis();
        page.zoomLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        page.zoomLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }
}
