/*
 * Turns touch gestures on a PW_PreviewZoomLayout into zoom and pan actions, with all gesture state
 * kept in that layout's fields. A pinch runs onScaleBegin, onScale and onScaleEnd: it sets the
 * focus point, zooms by the detector's factor, then starts a ScaleRunner. A fling within the zoom
 * limits starts a FlingRunner driven by an OverScroller and posted on the animation frame. A new
 * finger-down cancels any running fling or scale runner. Releasing the second tap of a double tap
 * toggles each page listener's activity layout between zoom 1 and 2.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.ui.activity.PW_FullScreenActivity;
import com.ui.view.zoomview.PW_PreviewZoomLayout;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public final PW_PreviewZoomLayout zoomLayout;

    public ZoomGestureListener(PW_PreviewZoomLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
        this.editorLayout = null;
    }

    /**
     * The editor's zoom layout pans and taps in its own dispatchTouchEvent, so for it this
     * listener only handles the pinch: the zoom pivot follows the pinch's focus, the scale follows
     * the detector's factor, and the end animates back into the limits. Its zoom dispatcher is told
     * of the start, each step and the end.
     */
    public final PW_ZoomLayout editorLayout;

    public ZoomGestureListener(PW_ZoomLayout editorLayout) {
        this.zoomLayout = null;
        this.editorLayout = editorLayout;
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.editorLayout != null) {
            return false;
        }
        int i = PW_PreviewZoomLayout.TAP_ZOOM_LIMIT;
        return false;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        if (this.editorLayout != null) {
            return false;
        }
        // Masking with 255 gives the masked action; only ACTION_UP (1) of the second tap acts, so
        // the toggle fires once per double tap.
        if ((motionEvent.getAction() & 255) != 1) return false;
        if (this.zoomLayout.listeners == null) return false;
        int size = this.zoomLayout.listeners.size();
        // Each non-null listener toggles its own activity's layout, so two listeners sharing an
        // activity would toggle it twice.
        for (int i = 0; i < size; i++) {
            FullScreenActivityHolder pageListener = (FullScreenActivityHolder) this.zoomLayout.listeners.get(i);
            if (pageListener != null) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                this.zoomLayout.tmpPoints[0] = x;
                this.zoomLayout.tmpPoints[1] = y;
                this.zoomLayout.inverseTranslateMatrix.mapPoints(this.zoomLayout.tmpPoints);
                this.zoomLayout.inverseScaleMatrix.mapPoints(this.zoomLayout.tmpPoints);
                View childAt = this.zoomLayout.getChildAt(0);
                float f = this.zoomLayout.tmpPoints[0];
                float left = (float) childAt.getLeft();
                float f2 = this.zoomLayout.tmpPoints[1];
                float top = (float) childAt.getTop();
                float width = (float) childAt.getWidth();
                float height = (float) childAt.getHeight();
                this.zoomLayout.viewRect.contains(x, y);
                String unused = PW_FullScreenActivity.TAG;
                PW_FullScreenActivity activity = pageListener.activity;
                PW_PreviewZoomLayout activityZoomLayout = activity.zoomLayout;
                if (activityZoomLayout != null) {
                    // Exact comparison: at zoom 1 it animates to 2 about the tap point in view
                    // coordinates; any other zoom, such as 1.5, snaps straight back to 1.
                    if (activityZoomLayout.getCurrentZoom() == 1.0f) {
                        activity.zoomLayout.animateZoomTo(2.0f, x, y);
                    } else {
                        activity.zoomLayout.setScale(1.0f);
                    }
                }
            }
        }
        return false;
    }

    public final boolean onDown(MotionEvent motionEvent) {
        if (this.editorLayout != null) {
            // A running zoom animation stops where it is and reports its end.
            ZoomAnimator running = this.editorLayout.zoomAnimator;
            if (running != null && !running.finishedFlag) {
                running.startedFlag = true;
                running.finish();
            }
            return false;
        }
        this.zoomLayout.getCurrentZoom();
        // Stops parent views from taking over the gesture that starts with this down event.
        this.zoomLayout.requestDisallowInterceptTouchEvent(true);
        FlingRunner flingRunner = this.zoomLayout.flingRunner;
        // The scroller is stopped first; onFlingStopped is reported only if the runner had not
        // finished, so the helper hears at most one stop per fling, and clearing the field makes
        // the next fling build a fresh runner.
        if (flingRunner != null) {
            ((OverScroller) ((ScrollerWrapper) flingRunner.scrollerHolder).target).forceFinished(true);
            if (!flingRunner.finished) {
                ((PW_PreviewZoomLayout) flingRunner.owner).gestureHelper.onFlingStopped();
            }
            flingRunner.finished = true;
            this.zoomLayout.flingRunner = null;
        }
        ScaleRunner scaleRunner = this.zoomLayout.scaleRunner;
        if (scaleRunner != null) {
            // The runner is flagged cancelled before its animation is cancelled, and the field is
            // cleared so only a new pinch can start another.
            scaleRunner.cancelled = true;
            scaleRunner.cancelAnimation();
            this.zoomLayout.scaleRunner = null;
        }
        return false;
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.editorLayout != null) {
            return false;
        }
        PW_PreviewZoomLayout layout = this.zoomLayout;
        float currentZoom = layout.getCurrentZoom();
        // Flings only while zoom lies within minZoom to maxZoom within 0.001; with minZoom 1 and
        // zoom 0.95 the clamp gives 1, a gap of 0.05, so the fling is ignored and false is
        // returned.
        if (!NumberUtils.floatsAlmostEqual(NumberUtils.clamp(layout.minZoom, currentZoom, layout.maxZoom), currentZoom, 0.001f)) {
            return false;
        }
        FlingRunner flingRunner = new FlingRunner(this.zoomLayout, this.zoomLayout.getContext());
        this.zoomLayout.flingRunner = flingRunner;
        // Velocities are truncated to int for OverScroller.fling.
        int velocityX = (int) f;
        int velocityY = (int) f2;
        RectF rectF = this.zoomLayout.childRect;
        RectF rectF2 = this.zoomLayout.viewRect;
        int startX = Math.round(rectF.left);
        int minX;
        int maxX;
        // With content narrower than bounds, x may range from bounds.left to bounds width minus
        // content width: bounds 0 to 1000, content width 600 at left 100 gives 0 to 400 starting
        // at 100; otherwise the range collapses to startX.
        if (rectF.width() < rectF2.width()) {
            minX = Math.round(rectF2.left);
            maxX = Math.round(rectF2.width() - rectF.width());
        } else {
            minX = startX;
            maxX = minX;
        }
        int startY = Math.round(rectF.top);
        int minY;
        int maxY;
        if (rectF.height() < rectF2.height()) {
            minY = Math.round(rectF2.top);
            // maxY is bounds height minus content height; with bounds 0 to 800 and content 100 to
            // 500 the range is 0 to 400, starting at 100.
            maxY = Math.round(rectF2.height() - rectF.height());
        } else {
            minY = startY;
            maxY = minY;
        }
        flingRunner.startX = startX;
        flingRunner.startY = startY;
        // A start already at both maxima marks the runner finished without flinging; otherwise the
        // scroller flings within the computed ranges and the helper is told a fling started.
        if (startX == maxX && startY == maxY) {
            flingRunner.finished = true;
        } else {
            ((OverScroller) ((ScrollerWrapper) flingRunner.scrollerHolder).target).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            this.zoomLayout.gestureHelper.onFlingStarted();
        }
        // Posted in both cases, so the runner's frame callback runs even when no fling was
        // started.
        this.zoomLayout.postOnAnimation(this.zoomLayout.flingRunner);
        return true;
    }

    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.editorLayout != null) {
            return false;
        }
        if (motionEvent2.getPointerCount() == 1) {
            this.zoomLayout.scaleDetector.isInProgress();
        }
        return true;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        if (this.editorLayout != null) {
            return;
        }
        this.zoomLayout.scaleDetector.isInProgress();
    }

    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (this.editorLayout != null) {
            float factor = scaleGestureDetector.getScaleFactor();
            if (!this.editorLayout.isZoomEnabled || Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            float scale = this.editorLayout.getCurrentZoom() * factor;
            this.editorLayout.applyScale(scale, this.editorLayout.pivotX, this.editorLayout.pivotY);
            this.editorLayout.primaryDispatcher.onZoomChanged(scale);
            return true;
        }
        // The new zoom is current times factor, for example 2.0 × 1.1 = 2.2; it is only used after
        // the factor passes the NaN and infinity check.
        float currentZoom = this.zoomLayout.getCurrentZoom() * scaleGestureDetector.getScaleFactor();
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
        // Zooms about the focus stored by onScaleBegin, not the detector's current focus.
        this.zoomLayout.animateZoomTo(currentZoom, this.zoomLayout.focusX, this.zoomLayout.focusY);
        this.zoomLayout.scaleHandler.onUpdate();
        return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        if (this.editorLayout != null) {
            if (!this.editorLayout.isZoomEnabled) {
                return false;
            }
            this.editorLayout.primaryDispatcher.onZoomStart(this.editorLayout.getCurrentZoom());
            this.editorLayout.focusOnPoint(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            return true;
        }
        this.zoomLayout.getCurrentZoom();
        this.zoomLayout.scaleHandler.acquireAndUpdate();
        this.zoomLayout.setFocusPoint(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        return true;
    }

    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        if (this.editorLayout != null) {
            ZoomAnimator running = this.editorLayout.zoomAnimator;
            if (running == null || running.finishedFlag) {
                this.editorLayout.zoomAnimator = new ZoomAnimator(this.editorLayout);
                this.editorLayout.zoomAnimator.step();
            }
            this.editorLayout.primaryDispatcher.onZoomEnd(this.editorLayout.getCurrentZoom());
            return;
        }
        ScaleRunner scaleRunner = new ScaleRunner(this.zoomLayout);
        // Stored on the layout so a following onDown can cancel it.
        this.zoomLayout.scaleRunner = scaleRunner;
        scaleRunner.start();
        this.zoomLayout.getCurrentZoom();
        this.zoomLayout.scaleHandler.releaseAndUpdate();
    }

    public final void onShowPress(MotionEvent motionEvent) {
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
