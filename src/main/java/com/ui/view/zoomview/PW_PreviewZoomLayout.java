/*
 * Zooms and pans its first child using two matrices: a scale about a focus point, and a
 * translation that holds the negated pan position. updateMatrices keeps their inverses and the
 * child's on-screen bounds in step with them. dispatchDraw applies both matrices to the canvas.
 * dispatchTouchEvent maps touches back into child coordinates, and onTouchEvent maps them forward
 * again for the scale and gesture detectors, which share one ZoomGestureListener. Once
 * disableChildTouch is set, moves past the touch slop pan the content through translateBy with
 * bounds clamping, and a second touch-down within 300 ms at zoom 1 animates to zoom 2.
 */
package com.ui.view.zoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.StickerStyleableAttrs;
import unnamed.ZoomHolder;
import unnamed.ViewCompat2;
import unnamed.ResultKt;
import unnamed.ImageUtils;
import unnamed.ZoomAnimator;
import unnamed.ZoomGestureListener;
import unnamed.ZoomLockCounter;
import unnamed.TouchLayoutListener;
import unnamed.LayoutChangeListener;
import unnamed.DesignNameStore;
import unnamed.FlingGestureListener;
import unnamed.FlingRunner;
import unnamed.ScaleRunner;
import unnamed.ViewCompat2;

public class PW_PreviewZoomLayout extends FrameLayout {
    public static final int NO_FLAGS = 0;

    public ZoomHolder zoomHolder;
    /**
     * onTouchEvent creates a new animator on ACTION_UP only when this one is null or has
     * finishedFlag set; animateZoomTo replaces it every time.
     */
    public ZoomAnimator zoomAnimator;
    /**
     * Uptime of the last ACTION_DOWN, compared on ACTION_UP to detect a tap shorter than 150 ms.
     */
    public long downTime = 0;

    /*
     Scale handling
    */
    public final ZoomGestureListener gestureListener;
    public final Matrix scaleMatrix = new Matrix();
    public final Matrix inverseScaleMatrix = new Matrix();
    /**
     * Holds the negated pan position: getPosX() is minus its x translation, so a larger position
     * moves the content left or up.
     */
    public final Matrix translateMatrix = new Matrix();
    public final Matrix inverseTranslateMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final LayoutChangeListener layoutListener;
    /**
     * Raw coordinates of the latest ACTION_DOWN, set in dispatchTouchEvent before
     * onInterceptTouchEvent reads them as the double-tap zoom point.
     */
    public float touchDownX = 0f;
    public float touchDownY = 0f;
    public float focusX, focusY;
    public float pendingTranslateX = 0f;
    /**
     * Shared scratch buffer for mapping points, of which only the first four slots are used; each
     * method reads its results before anything else maps points again.
     */
    public float[] tmpPoints = new float[6];
    public ArrayList listeners;
    public ArrayList secondaryListeners;
    public boolean allowOverScale = true;

    /**
     * childRect holds the child's bounds after scale and translation, in this view's coordinates,
     * and viewRect holds this view's own box. Both are only as current as the last updateMatrices
     * call.
     */
    public final RectF childRect = new RectF();
    public final RectF viewRect = new RectF();

    public Interpolator zoomInterpolator = new DecelerateInterpolator();
    public int zoomAnimationDuration = 600;

    public boolean allowParentInterceptOnEdge = true;
    public boolean allowParantEdgeOnScale = false;

    public float minZoom = 1f;
    public float maxZoom = 4f;
    public float btnCurrentZoom = 1f;

    public boolean zoomEnabled = true;
    /**
     * While true, onInterceptTouchEvent returns true and dispatchTouchEvent pans on moves; only
     * setDisableChildTouchAtRunTime can clear it.
     */
    public boolean disableChildTouch = false;

    /*
   Drag and Double tap handling
    */
    public final int touchSlopSquare;
    /**
     * Tracks whether dragHandler was acquired in the current gesture, so acquire and release each
     * run at most once per gesture.
     */
    public boolean lockAcquired = false;
    public final ZoomLockCounter scaleHandler = new ZoomLockCounter(this);
    public final ZoomLockCounter dragHandler = new ZoomLockCounter(this);

    /*
  Touch callback
     */
    public TouchLayoutListener setOnTouchLayout;

    /**
     * Constructor
     *
     * @param context Context to use
     * @param attrs   Attributes
     */
    public PW_PreviewZoomLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = null;
        try {
            // Attribute indexes are 3 for min zoom, 2 for max zoom, 4 for zoom enabled and 0 for
            // animation duration; the defaults match the field initialisers.
            typedArray = context.obtainStyledAttributes(attrs, StickerStyleableAttrs.ZoomLayout);

            minZoom = typedArray.getFloat(3, 1f);
            maxZoom = typedArray.getFloat(2, 4f);
            zoomEnabled = typedArray.getBoolean(4,true);
            typedArray.getBoolean(1, true);
            zoomAnimationDuration = typedArray.getInteger(0, 600);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        gestureListener = new ZoomGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
        // Quick scale is off, so a double tap followed by a drag is not turned into a zoom by the
        // scale detector.
        scaleDetector.setQuickScaleEnabled(false);

        gestureDetector = new GestureDetector(context, gestureListener);

        layoutListener = new LayoutChangeListener(this, 0);
        // Registered here and removed in onDetachedFromWindow, so the tree observer does not keep
        // holding this view.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        final ViewConfiguration config = ViewConfiguration.get(context);
        final int tmpTouchSlop = config.getScaledTouchSlop();
        config.getScaledDoubleTapSlop();
        // Squared so the slop check can compare squared distances without a square root; a slop of
        // 8 px gives 64.
        touchSlopSquare = tmpTouchSlop * tmpTouchSlop;
    }

    /**
     * Returns the range of deltas translateBy may apply on each axis when it justifies. If the
     * scaled child is at least as wide as the view, the range starts at childRect.left -
     * viewRect.left and spans the excess width. For example, with a view of 0..100 and a childRect
     * of -50..150 the range is -50..50: -50 lines the left edges up, and +50 lines the right edges
     * up. If the child is smaller, one end of the range is 0 and the other is the distance to the
     * rounded centred position.
     */
    private RectF getTranslateDeltaBounds() {
        final RectF result = new RectF();
        float deltaWidth = childRect.width() - viewRect.width();
        if (deltaWidth < 0) {
            float newLeft = Math.round((viewRect.width() - childRect.width()) / 2);
            if (newLeft > childRect.left) {
                result.left = 0;
                result.right = newLeft - childRect.left;
            } else {
                result.left = newLeft - childRect.left;
                result.right = 0;
            }
        } else {
            result.left = childRect.left - viewRect.left;
            result.right = result.left + deltaWidth;
        }
        float deltaHeight = childRect.height() - viewRect.height();
        if (deltaHeight < 0) {
            float newTop = Math.round((viewRect.height() - childRect.height()) / 2);
            if (newTop > childRect.top) {
                result.top = childRect.top - newTop;
                result.bottom = 0;
            } else {
                result.top = 0;
                result.bottom = childRect.top - newTop;
            }
        } else {
            result.top = childRect.top - viewRect.top;
            result.bottom = result.top + deltaHeight;
        }
        return result;
    }

    /**
     * Copies all nine values into the shared matrixValues buffer and returns the one at
     * valueIndex.
     */
    public final float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public final boolean translateTo(float x, float y) {
        return translateBy(x - getPosX(), y - getPosY(), false);
    }

    /**
     * Adds (x, y) to the pan position. When isJustify is set, the delta is first clamped to
     * getTranslateDeltaBounds(). Returns false without changing anything when both axes would move
     * by less than 0.001; the drag code uses that result to hand the touch back to the parent.
     */
    public final boolean translateBy(float x, float y, boolean isJustify) {

        if (isJustify) {
            RectF deltaBounds = getTranslateDeltaBounds();
            x = ResultKt.clamp(deltaBounds.left, x, deltaBounds.right);
            y = ResultKt.clamp(deltaBounds.top, y, deltaBounds.bottom);
        }
        float newX = getPosX() + x;
        float newY = getPosY() + y;
        if (ResultKt.approxEquals(newX, getPosX(), 0.001f)
                && ResultKt.approxEquals(newY, getPosY(), 0.001f)) {
            return false;
        }
        // setTranslate replaces the matrix, so it holds the negated absolute position rather than
        // an accumulated product.
        translateMatrix.setTranslate(-newX, -newY);
        updateMatrices();
        invalidate();
        return true;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The canvas is translated before it is scaled, so child points are scaled about the focus
        // and then shifted. This is the same order updateMatrices uses to build childRect.
        canvas.translate(-getPosX(), -getPosY());
        float currentZoom = getCurrentZoom();
        canvas.scale(currentZoom, currentZoom, focusX, focusY);
        // An exception while drawing the children is printed and not rethrown, so canvas.restore()
        // below still balances the save.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        canvas.restore();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        final long eventTime = SystemClock.uptimeMillis();

        // On ACTION_POINTER_UP the lifting pointer is left out of the centroid, so the centre does
        // not jump. With pointers at (0,0) and (100,0) and the second one lifting, the centre is
        // (0,0), not (50,0).
        final boolean isPouUpEvent = (e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        final int index = isPouUpEvent ? e.getActionIndex() : -1;
        final int activeCount = e.getPointerCount();

        float sumX = 0f;
        float sumY = 0f;
        for (int i = 0; i < activeCount; i++) {
            if (index != i) {
                sumX += e.getX(i);
                sumY += e.getY(i);
            }
        }
        final float activePointCount = isPouUpEvent ? activeCount - 1 : activeCount;
        final float centerX = sumX / activePointCount;
        final float centerY = sumY / activePointCount;

        int action = e.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                e.getX();
                e.getY();
                prevTouchX = centerX;
                gestureStartX = centerX;
                prevTouchY = centerY;
                gestureStartY = centerY;

                touchDownX = e.getX();
                touchDownY = e.getY();
                downTime = SystemClock.uptimeMillis();

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Panning happens here only once disableChildTouch is set; otherwise moves pass
                // straight down to the children.
                if (disableChildTouch) {
                    boolean isHandled = false;

                    // The delta is previous minus current, so a finger moving right by 10 gives dx
                    // = -10. That lowers the pan position and moves the content with the finger.
                    float dx = prevTouchX - centerX;
                    float dy = prevTouchY - centerY;
                    // Slop is measured from the gesture start rather than from the last position,
                    // and each component is cut to whole pixels before squaring.
                    final int distanceX = (int) (centerX - gestureStartX);
                    final int distanceY = (int) (centerY - gestureStartY);

                    boolean movedBeyondSlop = (distanceX * distanceX) + (distanceY * distanceY) > touchSlopSquare;

                    if (movedBeyondSlop) {
                        if (!lockAcquired) {
                            dragHandler.acquire();
                            lockAcquired = true;
                        }

                        isHandled = translateBy(dx, dy, true);
                        e.getX();
                        e.getY();
                        // The last position advances only once the slop has been passed, so small
                        // moves inside the slop still add up toward the first pan.
                        prevTouchX = centerX;
                        prevTouchY = centerY;
                    }
                    if (isHandled) {
                        PW_PreviewZoomLayout owner = dragHandler.zoomLayout;

                    }
                    // If the pan moved nothing and the zoom is within 0.05 of 1 (or
                    // allowParantEdgeOnScale is set), the disallow flag is cleared up the view
                    // tree so that an ancestor can intercept the swipe.
                    if (allowParentInterceptOnEdge && !isHandled && (ResultKt
                            .approxEquals(getCurrentZoom(), 1f, 0.05f) || allowParantEdgeOnScale)) {
                        requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                // Adding or lifting a finger resets both origins to the new centroid, which
                // restarts the slop check.
                prevTouchX = centerX;
                gestureStartX = centerX;

                prevTouchY = centerY;
                gestureStartY = centerY;
                break;
            }
            case MotionEvent.ACTION_UP: {

                // A tap here means under 150 ms since the down event, and under touchSlop from the
                // down point on each axis.
                final long delta = eventTime - downTime;


                if ((delta < 150) && (Math
                        .abs(e.getX() - touchDownX) < touchSlop) && (Math
                        .abs(e.getY() - touchDownY) < touchSlop)) {
                    if (this.setOnTouchLayout != null) {
                        // The listener must be a DesignNameStore whose extra is a
                        // PW_FullScreenActivity; otherwise these casts throw ClassCastException.
                        Object act = ((DesignNameStore) this.setOnTouchLayout).extra;
                        PW_PreviewZoomLayout tapLayout = ((PW_FullScreenActivity) act).zoomLayout;

                        boolean isValidTap = tapLayout != null && tapLayout.getDrawRect().contains(e.getX(),e.getY());
                    }
                }
                if (lockAcquired) {
                    dragHandler.release();
                    lockAcquired =false;
                }
                break;
            }
        }

        float x = e.getX();
        float y = e.getY();
        tmpPoints[0] = x;
        tmpPoints[1] = y;

        // Inverse translate and then inverse scale turn view coordinates into child coordinates.
        // At zoom 2 with pivot (0,0) and no pan, a touch at (100,40) reaches the child at (50,20).
        // The event object itself is changed.
        inverseTranslateMatrix.mapPoints(tmpPoints);
        inverseScaleMatrix.mapPoints(tmpPoints);
        e.setLocation(tmpPoints[0], tmpPoints[1]);

        return super.dispatchTouchEvent(e);
    }

    public float prevTouchX, prevTouchY, gestureStartX, gestureStartY;
    public final int touchSlop;

    /**
     * Replaces the scale with zoom about the given pivot and stores that pivot for dispatchDraw.
     * Changing only the pivot shifts the content, and centerOn makes up for that shift.
     */
    public final void applyScale(float zoom, float focusX, float focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
        scaleMatrix.setScale(zoom, zoom, focusX, focusY);
        updateMatrices();
        requestLayout();
        invalidate();
    }

    /**
     * Recomputes both inverses, viewRect, and childRect from the first child's layout bounds
     * mapped by scale and then translate. Mapping two corners is enough because the matrices only
     * scale and translate, so the mapped box stays axis-aligned.
     */
    public final void updateMatrices() {
        scaleMatrix.invert(inverseScaleMatrix);
        translateMatrix.invert(inverseTranslateMatrix);

        float width = getWidth();
        float height = getHeight();
        ImageUtils.setRoundedRect(viewRect, 0, 0, width, height);

        View child = getChildAt(0);

        if (child != null) {

            ImageUtils.setRoundedRect(childRect, child.getLeft(), child.getTop(), child.getRight(), child
                    .getBottom());
            tmpPoints[0] = childRect.left;
            tmpPoints[1] = childRect.top;
            tmpPoints[2] = childRect.right;
            tmpPoints[3] = childRect.bottom;

            scaleMatrix.mapPoints(tmpPoints);
            translateMatrix.mapPoints(tmpPoints);

            ImageUtils.setRoundedRect(childRect, tmpPoints[0], tmpPoints[1], tmpPoints[2], tmpPoints[3]);
        } else {
            // With no child, childRect shrinks to the view's centre point, so the size checks
            // treat the content as smaller than the view.
            childRect.set(
                    viewRect.centerX(), viewRect.centerY(),
                    viewRect.centerX(), viewRect.centerY()
            );
        }
    }

    /**
     * Moves the zoom pivot to the given point and shifts the translation
     * so that the content stays in place.
     * @param focusX The x coordinate of the point to focus on
     * @param focusY The y coordinate of the point to focus on
     */
    public final void centerOn(float focusX, float focusY) {
        // Maps the focus from view coordinates into content coordinates, which become the new
        // pivot.
        tmpPoints[0] = focusX;
        tmpPoints[1] = focusY;
        inverseTranslateMatrix.mapPoints(tmpPoints);
        inverseScaleMatrix.mapPoints(tmpPoints);

        float tx = getMatrixValue(scaleMatrix, Matrix.MTRANS_X);
        float ty = getMatrixValue(scaleMatrix, Matrix.MTRANS_Y);

        applyScale(getCurrentZoom(), tmpPoints[0], tmpPoints[1]);

        float x = getMatrixValue(scaleMatrix, Matrix.MTRANS_X);
        float y = getMatrixValue(scaleMatrix, Matrix.MTRANS_Y);

        // Adding the change in the scale matrix's translation to the pan position keeps every
        // point in place. At zoom 2, moving the pivot from 0 to 50 changes MTRANS_X from 0 to -50,
        // and lowering posX by 50 cancels that out.
        pendingTranslateX = getPosX() + (x - tx);

        float fd = getPosY() + (y - ty);

        translateTo(pendingTranslateX, fd);
    }

    public float getPosX() {
        return -getMatrixValue(translateMatrix, Matrix.MTRANS_X);
    }

    public float getPosY() {
        return -getMatrixValue(translateMatrix, Matrix.MTRANS_Y);
    }

    /**
     * Sets the maximum zoom
     *
     * @param maxZoom Max zoom
     */
    public void setMaxZoom(float maxZoom) {
        // Keeps minZoom at or below maxZoom by lowering it when needed; with min 1,
        // setMaxZoom(0.5) leaves both at 0.5. The mutual calls stop after one step because the two
        // values end up equal.
        this.maxZoom = maxZoom;

        if (maxZoom < minZoom) {
            setMinZoom(maxZoom);
        }
    }

    /**
     * Gets the maximum zoom
     *
     * @return Max zoom
     */
    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Sets the minimum zoom
     *
     * @param minZoom Min zoom
     */
    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;

        if (minZoom > maxZoom) {
            setMaxZoom(minZoom);
        }
    }

    /**
     * Gets the minimum zoom
     *
     * @return Min zoom
     */
    public float getMinZoom() {
        return minZoom;
    }


    /**
     * Return the current scale factor
     *
     * @return Current zoom
     */
    public float getCurrentZoom() {
        // Reads only the x scale; applyScale uses the same factor on both axes.
        return getMatrixValue(scaleMatrix, Matrix.MSCALE_X);
    }

    /**
     * Set the zoom animation interpolator
     *
     * @param interpolator Interpolator
     */
    @SuppressWarnings("unused")
    public void setZoomInterpolator(Interpolator interpolator) {
        zoomInterpolator = interpolator;
    }

    /**
     * Touches are handled inside this layout, so these three listener setters throw
     * IllegalStateException instead of registering a listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        throw new IllegalStateException("Cannot set OnClickListener, please use OnTapListener.");
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        throw new IllegalStateException("Cannot set OnTouchListener.");
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        throw new IllegalStateException("Cannot set OnLongClickListener, please use OnLongTabListener.");
    }

    /**
     * Allows zooming beyond the minimum and maximum zoom.
     *
     * @param allow boolean
     */
    public void setAllowOverScale(boolean allow) {
        allowOverScale = allow;
    }

    /**
     * If set true, parent view can intercept touch events when
     * the scale is 1f and you scroll or swipe
     *
     * @param allow boolean
     */
    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    /**
     * If set true, parent view can intercept touch events at
     * any scale when you scroll or swipe
     *
     * @param allow boolean
     */
    public void setAllowParentInterceptOnScaled(boolean allow) {
        allowParantEdgeOnScale = allow;
    }

    /**
     * Sets the zoom animation duration
     *
     * @param zoomAnimationDuration Zoom animation duration
     */
    public void setZoomAnimationDuration(int zoomAnimationDuration) {
        // A negative duration falls back to the 600 ms default; zero is kept as given.
        if (zoomAnimationDuration < 0) {
            zoomAnimationDuration = 600;
        }
        this.zoomAnimationDuration = zoomAnimationDuration;
    }

    /**
     * Gets the zoom animation duration
     *
     * @return int
     */
    public int getZoomAnimationDuration() {
        return zoomAnimationDuration;
    }

    /**
     * Returns the closest point within the view's perimeter that shows
     * no blank space in the view's content
     *
     * @return PointF
     * @see #getPosX()
     * @see #getPosY()
     */
    public PointF getClosestValidTranslationPoint() {
        // Works on each axis separately. A child smaller than the view is shifted to the centre.
        // Otherwise, a gap on the right or bottom lines that edge up, and failing that, a gap on
        // the left or top lines that edge up. With a view of 0..100 and a childRect of 10..150, x
        // grows by 10, moving the content so its left edge meets 0.
        PointF requestedPoint = new PointF(getPosX(), getPosY());

        if (childRect.width() < viewRect.width()) {
            requestedPoint.x += childRect.centerX() - viewRect.centerX();
        } else if (childRect.right < viewRect.right) {
            requestedPoint.x += childRect.right - viewRect.right;
        } else if (childRect.left > viewRect.left) {
            requestedPoint.x += childRect.left - viewRect.left;
        }
        if (childRect.height() < viewRect.height()) {
            requestedPoint.y += childRect.centerY() - viewRect.centerY();
        } else if (childRect.bottom < viewRect.bottom) {
            requestedPoint.y += childRect.bottom - viewRect.bottom;
        } else if (childRect.top > viewRect.top) {
            requestedPoint.y += childRect.top - viewRect.top;
        }
        return requestedPoint;
    }

    /**
     * @return A copy of the child's bounds after scaling and translation.
     */
    public RectF getDrawRect() {
        return new RectF(this.childRect);
    }

    @Override
    public final ViewParent invalidateChildInParent(final int[] location, final Rect drawRect) {

        // Maps the child's dirty rectangle by scale and then translate, so the invalidated area
        // matches where the child appears; each edge is rounded to the nearest pixel.
        tmpPoints[0] = drawRect.left;
        tmpPoints[1] = drawRect.top;
        tmpPoints[2] = drawRect.right;
        tmpPoints[3] = drawRect.bottom;

        scaleMatrix.mapPoints(tmpPoints);
        translateMatrix.mapPoints(tmpPoints);

        drawRect.set(
                Math.round(tmpPoints[0]),
                Math.round(tmpPoints[1]),
                Math.round(tmpPoints[2]),
                Math.round(tmpPoints[3])
        );

        float currentZoom = getCurrentZoom();
        // The child's offset is scaled by the zoom before the default invalidation walks up the
        // tree.
        location[0] *= currentZoom;
        location[1] *= currentZoom;

        return super.invalidateChildInParent(location, drawRect);
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public void setHasClickableChildren(boolean hasClickableChildren) {
    }

    public long lastTapTime2 = 0;


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getActionMasked();

        // A second pointer going down or up turns interception on, and the flag stays set, so
        // later events go to onTouchEvent instead of to the children.
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                disableChildTouch = true;
                break;
            case MotionEvent.ACTION_DOWN: {
                // A touch-down within 300 ms of the previous one, at zoom exactly 1, animates to
                // zoom 2 around touchDownX/Y, which already hold this down's position. This check
                // uses the wall clock, while dispatchTouchEvent uses uptime.
                long ts = System.currentTimeMillis();
                if (ts - lastTapTime2 < 300 && getCurrentZoom() == 1) {
                    animateZoomTo(2, touchDownX, touchDownY);
                }
                lastTapTime2 = ts;
            }
        }

        return disableChildTouch;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Maps coordinates forward by scale and then translate, undoing the inverse mapping from
        // dispatchTouchEvent, so the detectors work in this view's coordinates. The mapping
        // happens even when zoom is disabled.
        tmpPoints[0] = e.getX();
        tmpPoints[1] = e.getY();
        scaleMatrix.mapPoints(tmpPoints);
        translateMatrix.mapPoints(tmpPoints);
        e.setLocation(tmpPoints[0], tmpPoints[1]);

        if (!zoomEnabled) {
            return false;
        }
        boolean isResultChanged = false;

        int action = e.getAction() & MotionEvent.ACTION_MASK;
        isResultChanged = scaleDetector.onTouchEvent(e);

        // gestureDetector is called before the || test, so it still sees the event when the scale
        // detector has already handled it.
        if (gestureDetector.onTouchEvent(e) || isResultChanged) {
            isResultChanged = true;
        }

        if (action == MotionEvent.ACTION_UP) {
            final PW_PreviewZoomLayout view = gestureListener.zoomLayout;
            final ZoomAnimator animator = view.zoomAnimator;
            // Reads as (no running animator AND the new animator's step()) OR already handled; a
            // new ZoomAnimator is created and stepped only when none is running.
            if ((animator == null || animator.finishedFlag)
                    && (view.zoomAnimator = new ZoomAnimator(view)).step() || isResultChanged) {
                isResultChanged = true;
            }
        }
        // The listener's activity supplies the duration copied into its zoomLayout. Then each
        // event that reaches this point, whatever its action, is passed to the payload's
        // onSingleTapConfirmed; the same cast rules as in dispatchTouchEvent apply.
        if (setOnTouchLayout != null) {
            DesignNameStore handler = (DesignNameStore) setOnTouchLayout;
            String tag = PW_FullScreenActivity.TAG;
            PW_FullScreenActivity activity = (PW_FullScreenActivity) handler.extra;
            PW_PreviewZoomLayout zoomLayout = activity.zoomLayout;
            if (zoomLayout != null) {
                zoomLayout.setZoomAnimationDuration(activity.zoomDuration);
            }
            ((FlingGestureListener) handler.payload).onSingleTapConfirmed(e);
        }
        return isResultChanged;
    }

    public void setSetOnTouchLayout(TouchLayoutListener setOnTouchLayout) {
        this.setOnTouchLayout = setOnTouchLayout;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public float getBtnCurrentZoom() {
        return btnCurrentZoom;
    }

    public void setBtnCurrentZoom(float btnCurrentZoom) {
        this.btnCurrentZoom = btnCurrentZoom;
    }

    public void setScale(float zoom) {
        getChildAt(0);
        // Zooms about half of getRight() and getBottom() using integer division, which is the view
        // centre when the layout's left and top are both 0.
        animateZoomTo(zoom, getRight() / 2, getBottom() / 2);
    }

    public void setDisableChildTouchAtRunTime(boolean changeTouch) {
        this.disableChildTouch = changeTouch;
    }

    public final void animateZoomTo(float scale, float focusX, float focusY) {
        if (!zoomEnabled) {
            return;
        }

        // Moves the pivot to the focus first, so the scale then grows around it without a jump.
        centerOn(focusX, focusY);

        if (!allowOverScale) {
            scale = ResultKt.clamp(minZoom, scale, maxZoom);
        }
        btnCurrentZoom = scale;
        zoomAnimator = new ZoomAnimator(this);
        // Starts from the current zoom and uses the content-space pivot that centerOn just stored,
        // not the raw arguments. The animator runs on the next animation frame.
        zoomAnimator.start(getCurrentZoom(), scale, this.focusX, this.focusY);
        ZoomAnimator animator = zoomAnimator;
        WeakHashMap viewMap = ViewCompat2.viewHelpers;
        postOnAnimation(animator);
    }

    public float getmMaxScale() {
        return maxZoom;
    }

    public float getmMinScale() {
        return minZoom;
    }

    /**
     * Unlike setMinZoom, this does not adjust maxZoom, so min can be left above max; setmMaxScale
     * behaves the same way.
     */
    public void setmMinScale(float minScale) {
        minZoom = minScale;
    }

    public void setmMaxScale(float maxScale) {
        maxZoom = maxScale;
    }


    /** The fling running on this layout, if any, and the zoom-back animation after a pinch. */
    public FlingRunner flingRunner;
    public ScaleRunner scaleRunner;

    /** Counts flings as pans (the pan counter, dragHandler). */
    public final ZoomLockCounter gestureHelper = dragHandler;

    /** Read by the gesture code to load this class, like NO_FLAGS. */
    public static final int TAP_ZOOM_LIMIT = NO_FLAGS;
    public static final int DEFAULT_MODE = NO_FLAGS;

    /** Moves the zoom pivot to the pinch's focus point without moving the content (centerOn). */
    public final void setFocusPoint(float focusX, float focusY) {
        centerOn(focusX, focusY);
    }
}
