/*
 * Zooms and pans the first child of this frame layout by drawing it through a scale matrix and a
 * translate matrix, and maps each touch between screen and content coordinates in both directions.
 * dispatchTouchEvent averages the pointers, pans with translateBy while zoomed, hands horizontal
 * drags at a content edge to the editor's page pager, and posts delayed tap and long-hold tasks.
 * onTouchEvent feeds the scale and gesture detectors. Every matrix change must be followed by
 * updateMatrices, because the inverses and contentRect it refreshes are read by the bounds,
 * clamping and touch-mapping code. Pan steps are grouped between beginBatch and endBatch on
 * batchDispatcher.
 */
package com.ui.view.zoomview;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppUtils2;
import unnamed.ColorUtils;
import unnamed.DispatchRunnable4;
import unnamed.DrawingToolsFragment;
import unnamed.PlannerEditorFragment;
import unnamed.LayoutCallback;
import unnamed.MenuListener;
import unnamed.ResultKt;
import unnamed.EditorPagerAdapter;
import unnamed.ImageUtils;
import unnamed.PageFragment;
import unnamed.StickerView;
import unnamed.StickerStyleableAttrs;
import unnamed.SwipeDirection;
import unnamed.EditorTextCallbacks;
import unnamed.TouchLayoutListener;
import unnamed.UiTask;
import unnamed.ObfuscatedTaskRunner;
import unnamed.ViewUtils;
import unnamed.ZoomAnimator;
import unnamed.ZoomDispatcher;
import unnamed.ZoomGestureListener;
import unnamed.ZoomSwipeRunnable;

public class PW_ZoomLayout extends FrameLayout {
    /**
     * Set by setStickerContainer. On each ACTION_DOWN the touching flag of each of its stickers is
     * cleared.
     */
    public PW_StickerView mStickerView;
    public ArrayList zoomChildren;
    public ArrayList zoomItems;
    /**
     * Uptime in ms of the last ACTION_DOWN. The tap check on ACTION_UP measures the press length
     * against it.
     */
    public long lastDownTime = 0L;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Receives callbacks from both detectors built in the constructor. onTouchEvent also reads its
     * editorLayout to restart the zoom animator when a gesture ends.
     */
    public final ZoomGestureListener gestureTouchListener;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Replaced by animateZoomTo, and by onTouchEvent at up or cancel when it is null or its
     * finishedFlag is set.
     */
    public ZoomAnimator zoomAnimator;
    public final ZoomDispatcher primaryDispatcher = new ZoomDispatcher(this);
    /**
     * moveBy and dispatchTouchEvent wrap pan steps in beginBatch/endBatch on this dispatcher. They
     * call notifyBatchStart only when a step actually moved the content.
     */
    public final ZoomDispatcher batchDispatcher = new ZoomDispatcher(this);
    /**
     * Set on the first pan step of a gesture and cleared at ACTION_UP, so the whole drag forms a
     * single batch.
     */
    public boolean isBatchActive = false;
    /**
     * When false, onTouchEvent returns false, onInterceptTouchEvent returns false, animateZoomTo
     * does nothing, and requestDisallowInterceptTouchEvent always passes true.
     */
    public boolean isZoomEnabled = true;
    /**
     * When false, onInterceptTouchEvent takes every event, so children receive none.
     */
    public boolean hasClickableChildren = true;
    public boolean pageSwipeEnabled = true;
    public boolean forceToZoom = false;
    /**
     * While true, the bounds methods reserve space at the bottom, and move events pan even at
     * minimum zoom.
     */
    public boolean isKeyboardOpen;
    /**
     * Together with the next flag, decides in the move handling whether parents may intercept once
     * a pan step no longer moves the content.
     */
    public boolean allowParentInterceptOnEdge = true;
    public boolean allowParentInterceptOnScaled = false;
    public MenuListener listener;
    /**
     * Global layout listener, registered in the constructor and removed again in
     * onDetachedFromWindow.
     */
    public final LayoutCallback kViewStickerDelegate = new LayoutCallback(this, 1);
    /**
     * The scaled touch slop in pixels. A tap must stay within it on both axes.
     */
    public final int maxTouchAreaRadius;
    /**
     * Squared slop, compared with the squared pan displacement so no square root is needed. For
     * example, slop 8 gives 64, and a displacement of (5, 6) gives 61, which is not above 64, so
     * no pan happens yet.
     */
    public final int maxTouchAreaRadiusSquare;
    public SwipeDirection allowedSwipeDirection = SwipeDirection.BOTH;
    /**
     * Content maps to the screen through scaleMatrix and then translateMatrix. The inverse pair
     * maps screen points back in the opposite order.
     */
    public final Matrix scaleMatrix = new Matrix();
    public final Matrix inverseScaleMatrix = new Matrix();
    /**
     * Holds the negated pan position: getPosX and getPosY negate its translation, and translateBy
     * stores -newX and -newY.
     */
    public final Matrix translateMatrix = new Matrix();
    public final Matrix inverseTranslateMatrix = new Matrix();
    /**
     * Scratch buffer overwritten by every getMatrixValue and getValues call, so copy each value
     * out before the next read.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Its setTouchInterceptEnabled decides whether the host may take touches. On ACTION_DOWN it is
     * cast to EditorTextCallbacks, so it must be of that type.
     */
    public TouchLayoutListener touchLayoutHandler;
    /**
     * Averaged pointer position at the start of the current pointer set. It is reset on down and
     * on every pointer change.
     */
    public float startXAvg = 0.0f;
    public float startYAvg = 0.0f;
    /**
     * Drag-selection corners. The end corner is zeroed on each intercepted down, and all four are
     * zeroed by clearDragSelection.
     */
    public float dragStartX = 0.0f;
    public float dragStartY = 0.0f;
    public float dragEndX = 0.0f;
    public float dragEndY = 0.0f;
    /**
     * While true, an up or cancel leaves forceToZoom to clearDragSelection, which then clears the
     * selection and redraws.
     */
    public boolean dragActive = false;
    public final Paint strokePaint;
    /**
     * When true, the next ACTION_UP is not treated as a tap.
     */
    public boolean isIconTouchDown;
    public boolean isTwoFingerPanEnabled = false;
    /**
     * Raw position of the first pointer at ACTION_DOWN. It is used for the 20 px move threshold
     * and the tap slop.
     */
    public float startDownY = 0.0f;
    public float startDownX = 0.0f;
    /**
     * Shared scratch for point mapping. Single points use two slots and rectangles use four, so
     * each user fills and reads it within one call.
     */
    public float[] translatedPof = new float[6];
    /**
     * Bounds of the first child after scale and translate, in this view's coordinates.
     * updateMatrices recomputes it.
     */
    public final RectF contentRect = new RectF();
    /**
     * This view's own bounds, from (0, 0) to (width, height), refreshed by updateMatrices.
     */
    public final RectF viewportRect = new RectF();
    public Interpolator zoomInterpolator = new DecelerateInterpolator();
    public int zoomAnimationDuration = 600;
    public final Paint fillPaint;
    public float translateX = 0.0f;
    /**
     * The pivot last passed to applyScale. dispatchDraw scales the canvas about the same point, so
     * drawing matches scaleMatrix.
     */
    public float pivotX;
    public float pivotY;
    /**
     * Defaults that the styled attributes in the constructor may override. setMinZoom and
     * setMaxZoom keep min no greater than max.
     */
    public float minScale = 0.1f;
    public float maxScale = 5.0f;
    /**
     * In raw pixels, not scaled. Moving more than 20 px on either axis from the down point cancels
     * singleTapRunnable.
     */
    public final int dragThreshold = 20;
    /**
     * Set at ACTION_UP when that up comes within 200 ms of the previous up.
     */
    public boolean doubleTapDetected = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock ms of the previous ACTION_UP, used for the double-tap window.
     */
    public long lastClickTime = 0;
    /**
     * Compared at ACTION_UP with the x velocity in px/ms divided by 10. For example, 3 px/ms gives
     * 0.3, which counts as a fling, so the threshold is 2 px/ms.
     */
    public final float SWIPE_THRESHOLD = 0.2f;
    // Used for calculating swipe velocity.
    public VelocityTracker velocityTracker = null;
    public boolean moveEdge = false;

    /**
     * Posted at ACTION_DOWN with the long-press timeout. It is removed on any pointer change, on a
     * move past dragThreshold and at up, so it runs only while a single finger is held still past
     * that timeout.
     */
    public final DispatchRunnable4 singleTapRunnable = new DispatchRunnable4(this, 25);
    /**
     * Holds the dispatched down event object itself, not a copy made with MotionEvent.obtain.
     */
    public MotionEvent motionEvent = null;
    public PW_ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled values are read by index within StickerStyleableAttrs.ZoomLayout, and each
        // default equals the field's initial value.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StickerStyleableAttrs.ZoomLayout);

        try {
            minScale = typedArray.getFloat(3, 0.1f);
            maxScale = typedArray.getFloat(2, 5.0f);
            isZoomEnabled = typedArray.getBoolean(4, true);
            hasClickableChildren = typedArray.getBoolean(1, true);
            zoomAnimationDuration = typedArray.getInteger(0, 600);
            // The paints are created inside the try block, so both final fields are assigned
            // before recycle runs in finally.
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(ColorUtils.getColor(context, com.planner.journal.R.color.drag_rect_blue));
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(ColorUtils.getColor(context, com.planner.journal.R.color.drag_rect_border));
            strokePaint.setStrokeWidth(2f);
        } finally {
            typedArray.recycle();
        }
        gestureTouchListener = new ZoomGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, gestureTouchListener);
        // With quick scale off, a double-tap followed by a drag does not zoom through the scale
        // detector.
        scaleDetector.setQuickScaleEnabled(false);
        gestureDetector = new GestureDetector(context, gestureTouchListener);
        this.getViewTreeObserver().addOnGlobalLayoutListener(kViewStickerDelegate);

        // The slop becomes the per-axis tap limit, and its square becomes the squared pan
        // threshold below.
        maxTouchAreaRadius = ViewConfiguration.get(context).getScaledTouchSlop();
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final int touchSlop = configuration.getScaledTouchSlop();
        final int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        this.maxTouchAreaRadiusSquare = (touchSlop * touchSlop);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the listener here balances the registration in the constructor, so the observer
        // holds no reference to a detached layout.
        this.getViewTreeObserver().removeOnGlobalLayoutListener(kViewStickerDelegate);
        super.onDetachedFromWindow();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Canvas operations apply to points in reverse order: a content point is scaled about the
        // pivot and then shifted by the negated pan position, which is the same mapping as
        // translateMatrix after scaleMatrix.
        canvas.save();
        canvas.translate(-getPosX(), -getPosY());
        // The exact scale, as scaleMatrix maps touches and the content rect; getCurrentZoom's
        // two-decimal rounding is for comparisons only.
        float scale = getMatrixValue(scaleMatrix, Matrix.MSCALE_X);
        canvas.scale(scale, scale, pivotX, pivotY);
        try {
            super.dispatchDraw(canvas);
        }catch (Exception e){
            e.printStackTrace();
        }
        canvas.restore();
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A new gesture starts with the drag end corner at zero.
        if (action == MotionEvent.ACTION_DOWN) {
            dragEndX = 0;
            dragEndY = 0;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            forceToZoom = false;
        }
        // The order of the checks matters: without clickable children every event is intercepted;
        // with zoom off none is; otherwise events are intercepted only while forceToZoom is set.
        if (!hasClickableChildren) return true;
        if (!isZoomEnabled) return false;
        return forceToZoom;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Maps the location forward through scale and then translate. This undoes the inverse
        // mapping that dispatchTouchEvent applied before calling super, so the detectors work in
        // screen coordinates.
        translatedPof[0] = event.getX();
        translatedPof[1] = event.getY();
        float[] points = translatedPof;
        scaleMatrix.mapPoints(points);
        translateMatrix.mapPoints(points);
        event.setLocation(points[0], points[1]);
        if (!isZoomEnabled) return false;
        // Masking with 255 gives the same value as getActionMasked.
        int action = event.getAction() & 255;
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // A finger added or lifted switches off the host's interception, when a handler is set,
        // and consumes the event.
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            if (touchLayoutHandler!=null) {
                touchLayoutHandler.setTouchInterceptEnabled(false);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
           if (!dragActive) {
                forceToZoom = false;
            }
            clearDragSelection();
            PW_ZoomLayout mZoomLayout = gestureTouchListener.editorLayout;
            ZoomAnimator zoomAnimator = mZoomLayout.zoomAnimator;
            // A running zoom animation is left alone. A new animator is created and stepped only
            // when there is none or the previous one has finished.
            if (zoomAnimator == null || zoomAnimator.finishedFlag) {
                mZoomLayout.zoomAnimator = new ZoomAnimator(mZoomLayout);
                mZoomLayout.zoomAnimator.step();
            }
            if (touchLayoutHandler!= null) {
                // Both sides are rounded to two decimals. At minimum zoom the host gets
                // interception back; at any other zoom it stays off.
                if (getCurrentZoom() == getMinZoom()) {
                    touchLayoutHandler.setTouchInterceptEnabled(true);
                    return true;
                } else {
                    touchLayoutHandler.setTouchInterceptEnabled(false);
                }
            }
        }
        return true;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect rect) {
        // Maps the child's dirty rect into screen space through scale and translate, so the
        // invalidated area matches where the child is actually drawn.
        translatedPof[0] = rect.left;
        translatedPof[1] = rect.top;
        translatedPof[2] = rect.right;
        translatedPof[3] = rect.bottom;
        scaleMatrix.mapPoints(translatedPof);
        translateMatrix.mapPoints(translatedPof);
        rect.set(Math.round(translatedPof[0]), Math.round(translatedPof[1]), Math.round(translatedPof[2]),
                Math.round(translatedPof[3]));
        // The integer cast truncates the zoom. At zoom 1.75 the location is multiplied by 1, and
        // at 0.5 by 0, which zeroes it.
        int z = (int) getCurrentZoom();
        location[0] = location[0] * z;
        location[1] *= z;
        return super.invalidateChildInParent(location, rect);
    }

    /**
     * Moves relative to the current position within its own batch, using clampEnabled.
     * notifyBatchStart fires only when translateTo changed the position.
     */
    public final void moveBy(float translateX, float translateY) {
        float mappedX = getPosX() + translateX;
        float mappedY = getPosY() + translateY;
        ZoomDispatcher dispatcher = this.batchDispatcher;
        dispatcher.beginBatch();
        if (translateTo(mappedX, mappedY, clampEnabled)) {
            dispatcher.notifyBatchStart();
        }
        dispatcher.endBatch();
    }

    public final boolean translateBy(float translateX, float translateY, boolean clamp) {
        // The bounds are allowed deltas, not positions. For example, with bounds left -200 and
        // right 300, a request of dx 500 becomes 300.
        if (clamp) {
            RectF translateDeltaBounds = getTranslateDeltaBounds();
            translateX = ResultKt.clamp(translateDeltaBounds.left, translateX, translateDeltaBounds.right);
            translateY = ResultKt.clamp(translateDeltaBounds.top, translateY, translateDeltaBounds.bottom);
        }
        float newX = getPosX() + translateX;
        float newY = getPosY() + translateY;

        float posX = getPosX();
        // When both axes would change by less than 0.001, the matrices are left untouched and
        // false is returned, so callers skip notifyBatchStart.
        if (ResultKt.floatsAlmostEqual(newX, posX, 0.001f)) {
            if (ResultKt.floatsAlmostEqual(newY, getPosY(), 0.001f)) {
                return false;
            }
        }
        // The matrix stores the negated position, which is why getPosX negates it back.
        // updateMatrices must follow so that contentRect and the inverses match.
        translateMatrix.setTranslate(-newX, -newY);
        updateMatrices();
        invalidate();
        return true;
    }

    /**
     * Re-pivots without any visible jump, then animates from the rounded current zoom to the
     * target about the new pivot. Clamping to [minScale, maxScale] happens only when
     * allowOverScale is false, and it defaults to true.
     */
    public final void animateZoomTo(float scale, float pivotX, float pivotY) {
        if (!isZoomEnabled) return;
        focusOnPoint(pivotX, pivotY);
        if (!allowOverScale) {
            scale = ResultKt.clamp(minScale, scale, maxScale);
        }
        // The target is recorded before the animation starts, so getBtnCurrentZoom returns the
        // target while the animation runs.
        btnCurrentZoom = scale;

        zoomAnimator = new ZoomAnimator(this);
        zoomAnimator.start(getCurrentZoom(), scale, this.pivotX, this.pivotY);
        ZoomAnimator animator = zoomAnimator;
        postOnAnimation(animator);
    }

    public final void focusOnPoint(float pivotX, float pivotY) {
        translatedPof[0] = pivotX;
        translatedPof[1] = pivotY;

        // Inverse translate first, then inverse scale: this is the reverse of the forward order,
        // so the screen point ends up in content coordinates.
        inverseTranslateMatrix.mapPoints(translatedPof);
        inverseScaleMatrix.mapPoints(translatedPof);
        float previousTransX = getMatrixValue(scaleMatrix, 2);
        scaleMatrix.getValues(matrixValues);
        float previousTransY = matrixValues[Matrix.MTRANS_Y];

        float currentZoom = getCurrentZoom();
        float mappedX = translatedPof[0];
        float mappedY = translatedPof[1];

        // Re-applies the same, rounded zoom about the new pivot. Only the translation part of
        // scaleMatrix changes.
        applyScale(currentZoom, mappedX, mappedY);

        scaleMatrix.getValues(matrixValues);
        // The change in the scale matrix's translation is added to the pan position so the image
        // stays put. For example, at zoom 2 a pivot of (0, 0) gives translation 0, and a pivot of
        // (100, 100) gives 100 - 2*100 = -100. The position drops by 100, translateMatrix gains
        // +100, and the total offset is unchanged.
        float diffX = matrixValues[Matrix.MTRANS_X] - previousTransX;
        scaleMatrix.getValues(matrixValues);
        float diffY = matrixValues[Matrix.MTRANS_Y] - previousTransY;
        float newTranslateX = getPosX() + diffX;
        this.translateX = newTranslateX;
        float currentTranslateY = getPosY() + diffY;

        // This translation is unclamped, because it only compensates for the pivot change.
        translateTo(this.translateX, currentTranslateY, false);
    }

    public void setCurrentScale(float currentScale) {
    }

    /**
     * setScale replaces the whole matrix, so the zoom is absolute, not multiplied onto the
     * previous one. The recorded pivot keeps dispatchDraw in step with the matrix.
     */
    public final void applyScale(float scale, float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        scaleMatrix.setScale(scale, scale, pivotX, pivotY);
        updateMatrices();
        requestLayout();
        invalidate();
    }

    /**
     * Rounds tempAvgZoom and limits it to [minZoom, 2*minZoom], writing any clamp back into
     * tempAvgZoom. For example, with minScale 0.5, a value of 0.3 gives 0.5, 1.4 gives 1.0, and
     * 0.75 stays 0.75. The initial value 0 yields the minimum.
     */
    public float getAvgZoom() {
        float avgZoom = AppUtils2.roundTo2(tempAvgZoom);
        if (avgZoom < getMinZoom()) {
            tempAvgZoom = minScale;
            return getMinZoom();
        }
        if ((getMinZoom() * 2F) < avgZoom) {
            tempAvgZoom = minScale * 2F;
            avgZoom = getMinZoom() * 2F;
        }
        return avgZoom;
    }

    public void setAvgZoom(float avgZoom) {
        this.tempAvgZoom = avgZoom;
    }

    /**
     * Read only through getAvgZoom, which clamps it.
     */
    public float tempAvgZoom = 0;

    public float getTempAvgZoom() {
        return tempAvgZoom;
    }

    public void setBtnCurrentZoom(float zoom) {
        btnCurrentZoom = zoom;
    }

    public float getBtnCurrentZoom() {
        return btnCurrentZoom;
    }

    /**
     * Updated by animateZoomTo and setBtnCurrentZoom; it is not read back from the matrix.
     */
    public float btnCurrentZoom = 1.0f;

    public void setHasClickableChildren(boolean isClickable) {
        this.hasClickableChildren = isClickable;
    }

    public void setIsIconTouchDown(boolean isTouchDown) {
        this.isIconTouchDown = isTouchDown;
    }

    /**
     * The pager's pageCount recorded at the previous edge-swipe move. It starts at -1, so the
     * first move's wrap test on the right edge fails.
     */
    public int lastPageIndex = -1;

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Any call throws, so no listener can be attached through these setters.
        throw new IllegalStateException("Cannot set OnClickListener, please use OnTapListener.");
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        throw new IllegalStateException("Cannot set OnLongClickListener, please use OnLongTabListener.");
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        throw new IllegalStateException("Cannot set OnTouchListener.");
    }

    /**
     * Passed as the clamp flag by moveBy and by the pan step in dispatchTouchEvent.
     */
    public boolean clampEnabled = true;

    public void setClamp(boolean clamp) {
        this.clampEnabled = clamp;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.isZoomEnabled = zoomEnabled;
    }

    public void setForceToZoom(boolean forceToZoom) {
        this.forceToZoom = forceToZoom;
    }

    public void setZoomInterpolator(Interpolator interpolator) {
        zoomInterpolator = interpolator;
    }

    /**
     * Returns the pan position that brings the content to its allowed place. Content narrower than
     * the view is centered; otherwise a gap at the right or left is closed. For example, with a
     * view 1000 wide and content 800 wide centered at 300, x changes by 300 - 500 = -200, which
     * moves the content 200 to the right into the center.
     */
    public PointF getClosestValidTranslationPoint() {
        PointF pointF = new PointF(getPosX(), getPosY());
        float scaledWidth = this.contentRect.width();
        RectF viewRect = this.viewportRect;


        if (scaledWidth < viewRect.width()) {
            pointF.x = this.contentRect.centerX() - viewRect.centerX() + pointF.x;
        } else {
            float f2 = this.contentRect.right;
            float f3 = viewRect.right;
            if (f2 < f3) {
                pointF.x = (f2 - f3) + pointF.x;
            } else {
                float f4 = this.contentRect.left;
                float f5 = viewRect.left;
                if (f4 > f5) {
                    pointF.x = (f4 - f5) + pointF.x;
                }
            }
        }

        // With the keyboard open, space is reserved at the bottom: the editor's currentMode when
        // it is positive, otherwise 45% of the height, for example 900 for a height of 2000.
        // listener must then be a PlannerEditorFragment.
        float bottomOffset = 0;
        if (isKeyboardOpen) {
            if (listener != null && ((PlannerEditorFragment) listener).currentMode > 0) {
                bottomOffset = ((PlannerEditorFragment) listener).currentMode;
            } else {
                bottomOffset = Math.round(getHeight() * 0.45f);
            }
        }

        if (contentRect.height() < viewportRect.height() && !isKeyboardOpen) {
            pointF.y = contentRect.centerY() - viewportRect.centerY() + pointF.y;
        } else if (isKeyboardOpen) {
            // Content that fits above the reserved band has its bottom aligned to the band's top
            // edge. Taller content first closes any gap above the band, then any gap at the top.
            if (contentRect.height() <= viewportRect.height() - bottomOffset) {
                pointF.y = contentRect.bottom - (viewportRect.bottom - bottomOffset) + pointF.y;
            } else {
                float f8 = this.contentRect.bottom;
                float f9 = this.viewportRect.bottom;
                if (f8 < f9 - bottomOffset) {
                    pointF.y = (f8 - (f9 - bottomOffset)) + pointF.y;
                } else {
                    float f10 = this.contentRect.top;
                    float f11 = this.viewportRect.top;
                    if (f10 > f11) {
                        pointF.y = (f10 - f11) + pointF.y;
                    }
                }
            }
        } else {
            // Here bottomOffset is 0, so this reduces to closing a bottom or top gap against the
            // view itself.
            if (contentRect.bottom < viewportRect.bottom - bottomOffset) {
                pointF.y = contentRect.bottom - (viewportRect.bottom - bottomOffset) + pointF.y;
            } else if (contentRect.top > viewportRect.top) {
                pointF.y = contentRect.top - viewportRect.top + pointF.y;
            }
        }

        return pointF;
    }

    /**
     * Raises max when it would fall below the new min. setMaxZoom lowers min in the same way. The
     * recursion stops after one step because the two values are then equal.
     */
    public void setMinZoom(float f) {
        this.minScale = f;
        if (f > this.maxScale) {
            setMaxZoom(f);
        }
    }

    public void setMaxZoom(float f) {
        this.maxScale = f;
        if (f < this.minScale) {
            setMinZoom(f);
        }
    }

    /**
     * Absolute form of translateBy: the target position is turned into a delta from the current
     * one.
     */
    public final boolean translateTo(float translateX, float translateY, boolean clamp) {
        return translateBy(translateX - getPosX(), translateY - getPosY(), clamp);
    }

    /**
     * Must run after every change to either matrix: the inverses, viewportRect and contentRect all
     * derive from them.
     */
    public final void updateMatrices() {
        scaleMatrix.invert(inverseScaleMatrix);
        translateMatrix.invert(inverseTranslateMatrix);

        float width = getWidth();
        float height = getHeight();
        ImageUtils.setRoundedRect(this.viewportRect, 0, 0, width, height);


        // Only the first child is measured. With no child, contentRect collapses to a zero-size
        // rect at the view's center.
        View child = getChildAt(0);
        if (child != null) {
            ImageUtils.setRoundedRect(this.contentRect, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

            translatedPof[0] = this.contentRect.left;
            translatedPof[1] = this.contentRect.top;
            translatedPof[2] = this.contentRect.right;
            translatedPof[3] = this.contentRect.bottom;
            // The corners are mapped in the same order as drawing: scale first, then translate.
            scaleMatrix.mapPoints(translatedPof);
            translateMatrix.mapPoints(translatedPof);

            ImageUtils.setRoundedRect(this.contentRect, translatedPof[0], translatedPof[1], translatedPof[2], translatedPof[3]);
        } else {
            float centerX = this.viewportRect.centerX();
            float centerY = this.viewportRect.centerY();
            this.contentRect.set(centerX, centerY, centerX, centerY);
        }
    }

    /**
     * The rounding lets == comparisons with getMinZoom and getAvgZoom treat, for example, 1.004
     * and 1.0 as equal.
     */
    public float getCurrentZoom() {
        return AppUtils2.roundTo2(getMatrixValue(scaleMatrix, Matrix.MSCALE_X));
    }

    public float getMinZoom() {
        return AppUtils2.roundTo2(minScale);
    }

    public RectF getDrawRect() {
        return new RectF(this.contentRect);
    }

    /**
     * Unlike getMinZoom, the value is returned unrounded.
     */
    public float getMaxZoom() {
        return maxScale;
    }

    public float getPosX() {
        return -getMatrixValue(translateMatrix, Matrix.MTRANS_X);
    }

    public void setKeyboardOpen(boolean isKeyboardOpen) {
        this.isKeyboardOpen = isKeyboardOpen;
    }

    public float getPosY() {
        return -getMatrixValue(translateMatrix, Matrix.MTRANS_Y);
    }

    /**
     * Overwrites matrixValues, so the result is valid only until the next read.
     */
    public final float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[valueIndex];
    }

    /**
     * Returns the allowed range of pan deltas along each axis for translateBy. For wider content,
     * left = contentRect.left - viewportRect.left and right = left + excess width. For example,
     * with a view 1000 wide, content 1500 wide and left at -200, the range is [-200, 300]: -200
     * brings the left edge to 0, and +300 brings the right edge from 1300 to 1000.
     */
    public RectF getTranslateDeltaBounds() {
        float viewTopY;

        RectF result = new RectF();
        float scaledWidth = contentRect.width();
        float widthDifference = scaledWidth - viewportRect.width();

        if (widthDifference < 0) {
            // Narrower content: the range runs between 0 and the gap to the centered left
            // position. For example, with a view 1000, content 600 and left 100, the centered left
            // is 200, giving [0, 100].
            float viewLeftX = Math.round((viewportRect.width() - contentRect.width()) / 2f);
            if (viewLeftX > contentRect.left) {
                result.left = 0f;
                result.right = viewLeftX - contentRect.left;
            } else {
                result.left = viewLeftX - contentRect.left;
                result.right = 0f;
            }
        } else {
            float baseDiff = contentRect.left - viewportRect.left;
            result.left = baseDiff;
            result.right = baseDiff + widthDifference;
        }

        float scaledHeight = contentRect.height();
        float heightDifference = scaledHeight - viewportRect.height();

        if (heightDifference < 0) {
            // The vertical narrow case builds its range from contentRect.top - viewTopY, with the
            // zero placed on the opposite side from the horizontal case.
            viewTopY = Math.round((viewportRect.height() - contentRect.height()) / 2f);
            if (viewTopY > contentRect.top) {
                result.top = contentRect.top - viewTopY;
                result.bottom = 0f;
            } else {
                result.top = 0f;
                result.bottom = contentRect.top - viewTopY;
            }
        } else {
            result.top = contentRect.top - viewportRect.top;
            result.bottom = result.top + heightDifference;
        }

        // The keyboard's reserved height extends only the bottom limit, so the content may be
        // moved further up by that amount.
        if (isKeyboardOpen) {
            float keyboardPaddingY = 0;
            if (listener != null && ((PlannerEditorFragment) listener).currentMode > 0) {
                keyboardPaddingY = ((PlannerEditorFragment) listener).currentMode;
            } else {
                keyboardPaddingY = Math.round(getHeight() * 0.45f);
            }
            result.bottom += keyboardPaddingY;
        }

        return result;

    }

    private Handler getHandlerInstance() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * These setters write the limits directly, skipping the min/max coupling done by setMinZoom
     * and setMaxZoom.
     */
    public void setmMinScale(float mMinScale) {
        this.minScale = mMinScale;
    }

    public float getmMinScale() {
        return minScale;
    }

    public void setmMaxScale(float mMaxScale) {
        this.maxScale = mMaxScale;
    }

    public float getmMaxScale() {
        return maxScale;
    }

    public void setAllowedSwipeDirection(SwipeDirection swipeDirection) {
        this.allowedSwipeDirection = swipeDirection;
    }

    /**
     * Default true, so animateZoomTo does not clamp its target.
     */
    public boolean allowOverScale = true;

    public void setAllowOverScale(boolean allowOverScale) {
        this.allowOverScale = allowOverScale;
    }

    public int getZoomAnimationDuration() {
        return zoomAnimationDuration;
    }

    public void setZoomAnimationDuration(int zoomAnimationDuration) {
        // Only negative durations are replaced with 600; zero is kept.
        if (zoomAnimationDuration < 0) {
            zoomAnimationDuration = 600;
        }
        this.zoomAnimationDuration = zoomAnimationDuration;
    }

    public void setSetNewEditorListener(MenuListener editorListener) {
        this.listener = editorListener;
    }

    public void setSetOnTouchLayout(TouchLayoutListener touchLayoutHandler1) {
        touchLayoutHandler = touchLayoutHandler1;
    }

    public void setStickerContainer(PW_StickerView stickerView) {
        this.mStickerView = stickerView;
    }

    /**
     * Acts only while a drag is active. It zeroes both corners, clears dragActive and forceToZoom,
     * and redraws. It is called at up or cancel and when a second finger arrives.
     */
    public final void clearDragSelection() {
        if (dragActive) {
            float zoom = getCurrentZoom();
            RectF rectF = new RectF();
            rectF.set(Math.min(dragStartX, dragEndX) / zoom, Math.min(dragStartY,
                            dragEndY) / zoom, Math.max(dragEndX, dragStartX) / zoom,
                    Math.max(dragStartY, dragEndY) / zoom);
            dragStartX = 0.0f;
            dragStartY = 0.0f;
            dragEndX = 0.0f;
            dragEndY = 0.0f;
            dragActive = false;
            forceToZoom = false;
            invalidate();
        }
    }

    public void setTwoFingerPanEnabled(boolean twoFingerPanEnabled) {
        this.isTwoFingerPanEnabled = twoFingerPanEnabled;
    }

    /**
     * Static access to the lazily created main-thread handler.
     */
    public static Handler handlerOf(PW_ZoomLayout pw_zoomLayout) {
        return pw_zoomLayout.getHandlerInstance();
    }

    /**
     * True at down and whenever a move is not at a page edge; false while a move is being
     * forwarded to the pager. It gates the pan step.
     */
    public boolean boundaryReached = false;
    /**
     * When true, move handling takes the zoomed-pan branch and never the edge-swipe branch.
     */
    public boolean pageSwipeLocked = false;
    /**
     * Set when a move at an edge scrolled the pager. At up it rules out fling handling.
     */
    public boolean edgeDetection = false;
    /**
     * While disabled, which is the initial state, dispatchTouchEvent consumes every event without
     * handling it, so children see no touches.
     */
    public void setDisableAllTouch(boolean disable) {
        String name = Thread.currentThread().getStackTrace()[3].getMethodName();
        disableAllTouch = disable;
    }

    public boolean disableAllTouch = true;
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event2) {
        PW_StickerView stickerView;
        if (disableAllTouch) {
            return true;
        }
        // The pointer of this action. At ACTION_UP it is the last pointer, and its x velocity is
        // read for a fling.
        int pointerId = event2.getPointerId(event2.getActionIndex());
        int action0 = event2.getActionMasked();
        long eventUptime = SystemClock.uptimeMillis();
        // Action 6 is ACTION_POINTER_UP. The lifting pointer is left out of the average so the
        // focal point does not jump. For example, with fingers at x 100 and 300, lifting the
        // second gives an average of 100, not 200.
        boolean myCommandVandP = (event2.getAction() & 255) == 6;
        int skipIndex = myCommandVandP ? event2.getActionIndex() : -1;
        int count = event2.getPointerCount();
        float avgTouchXTemp = 0;
        float avgTouchYTemp = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex != i) {
                avgTouchXTemp += event2.getX(i);
                avgTouchYTemp += event2.getY(i);
            }
        }
        // At a pointer up there are at least two pointers, so the divisor is at least 1.
        int divide = myCommandVandP ? (count - 1) : count;
        float avgTouchX = avgTouchXTemp / divide;
        float avgTouchY = avgTouchYTemp / divide;
        int action = event2.getAction() & 255;
        ZoomDispatcher dispatcher = this.batchDispatcher;
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture clears each sticker's touching flag and resets both shared drop
            // positions.
            stickerView = this.mStickerView;
            if (stickerView != null) {
                for (StickerView sticker : stickerView.getAllSticker()) {
                    if (sticker != null) {
                        sticker.touching = false;
                    }
                }
                ViewUtils.airDropPositionX = -1.999f;
                ViewUtils.airDropPositionY = -1.999f;
            }
            // The page index at down. At up it tells whether the page changed during the gesture.
            if (listener!=null) {
                PlannerEditorFragment.lastSelectedIndex =((PlannerEditorFragment)listener).currentPageIndex;
            }
            PlannerEditorFragment.hasYearRange=false;
            boundaryReached=true;
            edgeDetection =false;

            // One tracker serves the whole gesture. It is recycled at ACTION_UP and obtained again
            // at the next down.
            if (velocityTracker == null)
            {
                velocityTracker = VelocityTracker.obtain();
            }
            else
            {
                velocityTracker.clear();
            }
            velocityTracker.addMovement(event2);
            motionEvent = event2;

            // Start and last averages match at down, so the first move's delta and displacement
            // are both measured from here.
            this.lastXAvg = avgTouchX;
            this.startXAvg = avgTouchX;
            this.lastYAvg = avgTouchY;
            this.startYAvg = avgTouchY;
            this.startDownX = event2.getX();
            this.startDownY = event2.getY();
            this.dragStartX = event2.getX();
            this.dragStartY = event2.getY();
            lastDownTime = SystemClock.uptimeMillis();
            // In mode 15 the drawing tools' options are hidden, but only when the editor's
            // activity is alive and the fragment is added. clearActionMode runs whenever a handler
            // is set.
            if (touchLayoutHandler != null) {
                PageFragment mStickerEditFragment= ((EditorTextCallbacks) touchLayoutHandler).editor;
                if(AppUtils2.isContextAlive(mStickerEditFragment.getActivity()) && mStickerEditFragment.isAdded()){
                    if (PageFragment.mode == 15) {
                       FragmentManager supportFragmentManager2 = mStickerEditFragment.getActivity().getSupportFragmentManager();
                        if (supportFragmentManager2 != null) {
                            DrawingToolsFragment mDrawingToolsFragment = ((DrawingToolsFragment) supportFragmentManager2.findFragmentByTag(DrawingToolsFragment.class.getName()));
                            if (mDrawingToolsFragment != null) {
                                mDrawingToolsFragment.hideOptions();
                            }
                        }
                    }
                }
                mStickerEditFragment.clearActionMode();
            }
            // Reposting restarts the long-hold timer for the new gesture.
            getHandlerInstance().removeCallbacks(singleTapRunnable);
            getHandlerInstance().postDelayed(singleTapRunnable, ViewConfiguration.getLongPressTimeout());
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // A changed pointer set moves the average, so the start and last points are reset to
            // it; otherwise the next move would pan by the jump.
            this.lastXAvg = avgTouchX;
            this.startXAvg = avgTouchX;
            this.lastYAvg = avgTouchY;
            this.startYAvg = avgTouchY;
            getHandlerInstance().removeCallbacks(singleTapRunnable);
            // a second finger ends any drag selection
            if (event2.getPointerCount() >= 2 ) {
                clearDragSelection();
            }
            // In force-zoom or two-finger pan mode, the host and every parent are kept from taking
            // the gesture.
            if(forceToZoom || isTwoFingerPanEnabled){
                boundaryReached = true;
                PlannerEditorFragment.hasYearRange = false;
                if (touchLayoutHandler != null) {
                    touchLayoutHandler.setTouchInterceptEnabled(false);
                }
                requestDisallowInterceptTouchEvent(true);
            }
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            if (velocityTracker != null)
                velocityTracker.addMovement(event2);
            if (Math.abs(event2.getX() - startDownX) > dragThreshold || Math.abs(event2.getY() - startDownY) > dragThreshold) {
                getHandlerInstance().removeCallbacks(singleTapRunnable);
            }

            // Operator precedence groups this as (zoom above min and pageSwipeEnabled) or keyboard
            // open. At minimum zoom with the keyboard closed, the else branch runs instead.
            if(getCurrentZoom()!=getMinZoom()&&pageSwipeEnabled||isKeyboardOpen) {

                // Last minus current, so a finger moving left gives a positive dx, which raises
                // the pan position and moves the content left with the finger. The displacement is
                // taken from the gesture start and truncated to int.
                float dx = this.lastXAvg - avgTouchX;
                float dy = this.lastYAvg - avgTouchY;
                int displacementX = (int) (avgTouchX - this.startXAvg);
                int displacementY = (int) (avgTouchY - this.startYAvg);
                int totalDisplacementSquared = (displacementX * displacementX) + (displacementY * displacementY);

                RectF bounds = getTranslateDeltaBounds();
                boolean needTranslate = false;
                // Away from the average zoom, or when locked, forced or two-finger panning, the
                // layout keeps the touch itself. Only at the average zoom are the edge tests below
                // made.
                if(getCurrentZoom()!=getAvgZoom()||pageSwipeLocked||forceToZoom||isTwoFingerPanEnabled)
                {
                    if(touchLayoutHandler != null) {
                        touchLayoutHandler.setTouchInterceptEnabled(false);
                        pageSwipeEnabled = true;
                    }
                }
                else {

                    String l = Objects.toString(bounds);
                    float r = bounds.right;
                    String dir = Objects.toString(allowedSwipeDirection);
                    // A right bound of 0 means no pan room remains to the right. A further
                    // positive dx, or a swipe already in progress, is forwarded to the pager
                    // through scrollPagerBy.
                    if (bounds.right == 0) {

                        if (allowedSwipeDirection == SwipeDirection.BOTH || allowedSwipeDirection == SwipeDirection.RIGHT) {
                            if (dx > 0 || PlannerEditorFragment.hasYearRange) {
                                PlannerEditorFragment.hasYearRange = true;
                                edgeDetection = true;
                                if(touchLayoutHandler != null && listener!=null) {
                                    touchLayoutHandler.setTouchInterceptEnabled(false);
                                    pageSwipeEnabled = true;
                                    ((PlannerEditorFragment) listener).scrollPagerBy(0, (int) dx, false);
                                    boundaryReached = false;
                                    PlannerEditorFragment listenerTemp = (PlannerEditorFragment) listener;
                                    // On the first page with pageCount 0, the swipe ends. The wrap
                                    // test is a worked case: with 40 total pages, if the previous
                                    // pageCount was in [0, 10] and the current one is in [30, 40),
                                    // the pager is scrolled by 40 - pageCount and the swipe ends.
                                    if(listenerTemp.currentPageIndex == 0 && PlannerEditorFragment.pageCount == 0)
                                    {
                                        boundaryReached = true;
                                        PlannerEditorFragment.hasYearRange = false;
                                    }
                                    else if (lastPageIndex >= 0 && lastPageIndex <= listenerTemp.getTotalPages() / 4 && PlannerEditorFragment.pageCount < ((PlannerEditorFragment) listener).getTotalPages() && PlannerEditorFragment.pageCount >= ((PlannerEditorFragment) listener).getTotalPages() - (((PlannerEditorFragment) listener).getTotalPages() / 4)) {
                                        ((PlannerEditorFragment) listener).scrollPagerBy(0, ((PlannerEditorFragment) listener).getTotalPages() - PlannerEditorFragment.pageCount, false);
                                        boundaryReached = true;
                                        PlannerEditorFragment.hasYearRange = false;
                                    }
                                    lastPageIndex = PlannerEditorFragment.pageCount;
                                }
                            } else {
                                boundaryReached = true;
                            }
                        }
                    }
                    // The mirror case: a left bound of 0 with a negative dx, or a swipe in
                    // progress. Its wrap runs the other way and scrolls the pager by -pageCount.
                    if (bounds.left == 0) {

                        if (allowedSwipeDirection == SwipeDirection.BOTH || allowedSwipeDirection == SwipeDirection.LEFT) {
                            if (dx < 0 || PlannerEditorFragment.hasYearRange) {
                                PlannerEditorFragment.hasYearRange = true;
                                edgeDetection = true;
                                if(touchLayoutHandler != null && listener!=null) {
                                    touchLayoutHandler.setTouchInterceptEnabled(false);
                                    pageSwipeEnabled = true;
                                    ((PlannerEditorFragment) listener).scrollPagerBy(0, (int) dx, false);
                                    boundaryReached = false;
                                    if (PlannerEditorFragment.pageCount >= 0 && PlannerEditorFragment.pageCount <= ((PlannerEditorFragment) listener).getTotalPages() / 4 && lastPageIndex < ((PlannerEditorFragment) listener).getTotalPages() && lastPageIndex >= ((PlannerEditorFragment) listener).getTotalPages() - (((PlannerEditorFragment) listener).getTotalPages() / 4)) {
                                        ((PlannerEditorFragment) listener).scrollPagerBy(0, -PlannerEditorFragment.pageCount, false);
                                        boundaryReached = true;
                                        PlannerEditorFragment.hasYearRange = false;
                                    }
                                    lastPageIndex = PlannerEditorFragment.pageCount;
                                }
                            } else {
                                boundaryReached = true;
                            }
                        }
                    }
                }
                // Pans only when not forwarding to the pager (or with the keyboard open), with
                // panning enabled, a listener set and the displacement from the start beyond the
                // slop. The batch begins once per gesture.
                if ((boundaryReached || this.isKeyboardOpen) && panEnabled && listener!= null && totalDisplacementSquared > this.maxTouchAreaRadiusSquare) {
                    if (!isBatchActive) {
                        dispatcher.beginBatch();
                        isBatchActive = true;
                    }
                    needTranslate = translateBy(dx, dy, clampEnabled);


                    float touchStartY2 = ((PlannerEditorFragment)listener).touchStartY2;
                    float lastTouchY = ((PlannerEditorFragment)listener).lastTouchY;
                    // The page bounds passed on below start from these two editor values.
                    float lastTranslateY = touchStartY2;
                    float lastScale = lastTouchY;
                    // The zoom ratio current/min scales the editor's extents. The ratio |left| /
                    // (|left| + |right|) is the share of the horizontal pan range on the left; for
                    // example, bounds -200 and 300 give 0.4.
                    float cachedScaleY = (getCurrentZoom() * ((PlannerEditorFragment)listener).downY) / getMinZoom();
                    float cachedScaleX = (getCurrentZoom() * ((PlannerEditorFragment)listener).touchStartX) / getMinZoom();
                    float targetTranslateY  = (((PlannerEditorFragment)listener).lastTouchX * getWidth()) / cachedScaleY;
                    float targetTranslateX  = (((PlannerEditorFragment)listener).touchStartY * getHeight()) / cachedScaleX;
                    RectF bounds1 = getTranslateDeltaBounds();
                    float cumulativeRatioX = Math.abs(bounds1.left) / (Math.abs(bounds1.right) + Math.abs(bounds1.left));
                    float contentOnLeft = (((PlannerEditorFragment)listener).lastTouchX - targetTranslateY) * cumulativeRatioX;


                    // Only when zoomed above the minimum with the keyboard closed. At or below the
                    // average zoom only the horizontal share is used; above it the vertical share
                    // of the top bound is added for setFloatingViewBounds.
                    if(getCurrentZoom() > getMinZoom() && !isKeyboardOpen) {

                        if (getAvgZoom()>0 && getCurrentZoom() <= (getAvgZoom()))
                            ((PlannerEditorFragment)listener).updateZoomState( lastTranslateY + contentOnLeft, lastScale, targetTranslateY, ((PlannerEditorFragment)listener).touchStartY);
                        else
                        {
                            float cumulativeTop = Math.abs(bounds1.top);
                            float cumulativeRatioTop = cumulativeTop  / (Math.abs(bounds1.bottom) + cumulativeTop);

                            float this_time_scale = lastScale + (((PlannerEditorFragment)listener).touchStartY - targetTranslateX) * cumulativeRatioTop;
                            ((PlannerEditorFragment)listener).setFloatingViewBounds(lastTranslateY  + contentOnLeft, this_time_scale, targetTranslateY, targetTranslateX);
                        }
                    }
                    float lastMoveX = event2.getX();
                    float lastMoveY = event2.getY();
                    // The last point advances only when a pan step ran. Moves below the slop
                    // therefore accumulate, and the first real step includes all of them.
                    this.lastXAvg = avgTouchX;
                    this.lastYAvg = avgTouchY;
                }
                if(needTranslate) {
                    dispatcher.notifyBatchStart();
                }
                // A pan that no longer moves the content lets parents intercept when the zoom is
                // within 0.05 of the minimum, or when allowParentInterceptOnScaled is set. Force
                // or two-finger mode keeps them out.
                if (!forceToZoom && !isTwoFingerPanEnabled) {
                    if (allowParentInterceptOnEdge && !needTranslate
                            && (ResultKt.floatsAlmostEqual(getCurrentZoom(), getMinZoom(), 0.05f) || allowParentInterceptOnScaled)) {
                        requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
            }
            else {
                if (forceToZoom) {
                    // The selection is cancelled: forceToZoom keeps the start corner, and the
                    // other case also zeroes it.
                    if (dragActive) {

                        dragEndY = 0;
                        dragEndX = 0;
                        dragActive = false;
                        invalidate();
                    }
                }
                else if (dragActive) {
                    dragStartX = 0;
                    dragStartY = 0;
                    dragEndX = 0;
                    dragEndY = 0;
                    dragActive = false;
                    invalidate();
                }
                if(forceToZoom||isTwoFingerPanEnabled) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        else if (action == MotionEvent.ACTION_UP )
        {
            // The label lets break leave only this if block, so the tap and cleanup steps below
            // still run.
            pageSwitch:
            if (pageSwipeEnabled && !forceToZoom && !isTwoFingerPanEnabled) {
                if ((getCurrentZoom() == getAvgZoom() && PlannerEditorFragment.hasYearRange && this.listener != null )) {
                    // At the average zoom during a pager swipe: a pageCount in (2/3, 1] of the
                    // editor's downY advances one page, if the page changed since down and a next
                    // fragment exists. For example, with downY 900, 700 passes.
                    if ((float) PlannerEditorFragment.pageCount > 2  * ((PlannerEditorFragment )listener).downY/ 3f && (float) PlannerEditorFragment.pageCount <=  ((PlannerEditorFragment )listener).downY) {
                        EditorPagerAdapter pagerAdapter = ((PlannerEditorFragment )listener).pagerAdapter;
                        if(PlannerEditorFragment.lastSelectedIndex != ((PlannerEditorFragment )listener).currentPageIndex&&(pagerAdapter!=null?pagerAdapter.fragmentList.size():0) > ((PlannerEditorFragment )listener).currentPageIndex + 1 ) {
                            PlannerEditorFragment.hasYearRange = false;
                            ViewPager2 pager = ((PlannerEditorFragment) this.listener).pager;
                            if (pager != null)
                                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                            break pageSwitch;
                        }
                    }
                    int pageCount = PlannerEditorFragment.pageCount;
                    // Otherwise a pageCount above a third of downY either scrolls back by
                    // -pageCount, when the page changed, or advances one page. At or below a third
                    // it scrolls back. For example, with downY 900, 400 passes this test and 200
                    // scrolls back by -200.
                    if (pageCount > (((PlannerEditorFragment) this.listener).downY )/ 3f ) {
                        if(PlannerEditorFragment.lastSelectedIndex != ((PlannerEditorFragment )listener).currentPageIndex) {
                            ((PlannerEditorFragment) this.listener).scrollPagerBy(-PlannerEditorFragment.pageCount, 0, true);
                        }
                        else
                        {
                            PlannerEditorFragment.hasYearRange = false;
                            ViewPager2 pager = ((PlannerEditorFragment) this.listener).pager;
                            if (pager != null)
                                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                        }
                    } else
                        ((PlannerEditorFragment) this.listener).scrollPagerBy(-pageCount, 0, true);
                }
                else if(!edgeDetection && this.listener != null) {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event2);
                    // Units of 1 give the velocity in px per ms. A leftward fling, with negative
                    // velocity, and a rightward one post different flags to ZoomSwipeRunnable
                    // after 100 ms. For example, with min 0.5, avg 1.0 and the editor's lastTouchX
                    // 800, targetScaleX is 400.
                    velocityTracker.computeCurrentVelocity(1);
                    float velocityX = velocityTracker.getXVelocity(pointerId) / 10;
                    if (getCurrentZoom() == getAvgZoom() && Math.abs(velocityX) > SWIPE_THRESHOLD) {
                        float targetScaleX = (getMinZoom() * ((PlannerEditorFragment) listener).lastTouchX) / getAvgZoom();
                        if (velocityX < 0) {
                            int xDelta = -Math.round(contentRect.left);
                            int yDelta = (int) ((getCurrentZoom() * ((PlannerEditorFragment) listener).downY) / getMinZoom() - ((PlannerEditorFragment) listener).downY);
                            PlannerEditorFragment.animateZoomBetween(this, xDelta, yDelta);
                            this.postDelayed(new ZoomSwipeRunnable(this, targetScaleX, 0), 100);
                        } else if (velocityX > 0) {
                            int xDelta = ( (int)(((PlannerEditorFragment) listener).downY -  (getCurrentZoom() * ((PlannerEditorFragment) listener).downY) / getMinZoom())) - Math.round(contentRect.left);
                            int yDelta = (int) (((PlannerEditorFragment) listener).downY -  (getCurrentZoom() * ((PlannerEditorFragment) listener).downY) / getMinZoom());
                            PlannerEditorFragment.animateZoomBetween(this, xDelta, yDelta);
                            this.postDelayed(new ZoomSwipeRunnable(this, targetScaleX, 1), 100);
                        }
                    }
                } }
            }

            // Lifting the finger always cancels the long-hold task.
            getHandlerInstance().removeCallbacks(singleTapRunnable);

            // Wall-clock time for the double-tap window; the press length uses uptime.
            long currentClickTime = System.currentTimeMillis();

            if (currentClickTime - lastClickTime <= 200)
            {
                doubleTapDetected = true;
            }
            else
            {
                doubleTapDetected = false;
                // lastDownTime > 150 rules out the initial value of 0. A tap must last under 150
                // ms, stay within the touch slop of the down point and not start on an icon. The
                // tap task is delayed 200 ms, the same length as the double-tap window. It gets a
                // copy of the up, as the framework recycles the dispatched event before it runs.
                if (!this.isIconTouchDown && this.lastDownTime > 150
                        && eventUptime - this.lastDownTime < 150) {
                    if (Math.abs(event2.getX() - startDownX) < maxTouchAreaRadius && Math.abs(event2.getY() - startDownY) < maxTouchAreaRadius) {

                        getHandlerInstance().postDelayed(new ObfuscatedTaskRunner(0, this, MotionEvent.obtain(event2)),
                                200);
                    }
                }
            }
            // Updated after every up, so three taps 150 ms apart mark both the second and the
            // third as double taps.
            lastClickTime = currentClickTime;
            // Closes the pan batch once, only if one was opened.
            if (isBatchActive) {
                dispatcher.endBatch();
                isBatchActive = false;
            }
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // Children receive content coordinates. For example, with pan position (100, 0) and zoom 2
        // about (0, 0), screen x 300 becomes 400 after the inverse translate and 200 after the
        // inverse scale.
        translatedPof[0] = event2.getX();
        translatedPof[1] = event2.getY();
        inverseTranslateMatrix.mapPoints(translatedPof);
        inverseScaleMatrix.mapPoints(translatedPof);
        event2.setLocation(translatedPof[0], translatedPof[1]);
        return super.dispatchTouchEvent(event2);
    }

    public float lastXAvg, lastYAvg;
    public void setScale(float scale) {
        // Animates about half of getRight and getBottom, which is the view's center when the view
        // sits at its parent's origin.
        animateZoomTo(scale, getRight() / 2.0f, getBottom() / 2.0f);
    }

    /**
     * While a view on the page holds the touch (zoom off: a selected sticker dragged, see
     * PageFragment.onLockChanged, a handle or a focused field), no parent (the editor's page
     * pager) takes it, whatever this layout's own move handling asks.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept || !isZoomEnabled);
    }

    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        this.allowParentInterceptOnEdge = allowParentInterceptOnEdge;
    }

    public void setAllowParentInterceptOnScaled(boolean allowParentInterceptOnScaled) {
        this.allowParentInterceptOnScaled = allowParentInterceptOnScaled;
    }

    public float touchDownX = -1.0f;
    public float touchDownY = -1.0f;
    /**
     * When false, move events never pan the content, although the edge forwarding to the pager
     * still runs.
     */
    public boolean panEnabled = true;

    /** Set by the drawing view while a two-finger gesture (pan or zoom) is in progress on it. */
    public boolean twoFingerActive;

    /** The dispatchers under the names the zoom animation uses: zoom steps and pan steps. */
    public final ZoomDispatcher scaleHandler = primaryDispatcher;
    public final ZoomDispatcher dragHandler = batchDispatcher;

    /** The tap task's name for DEFAULT_FLAG: the default of the touch mode it reads, 0. */
    public static final int DEFAULT_ZOOM = DEFAULT_FLAG;

    /*
     * The visible viewport (viewportRect, the same rect) under the names the page reads when it
     * places a sticker or an action mode on screen; the other version reads it there as its view
     * rect.
     */
    public final RectF visibleRect = viewportRect;
    public final RectF limitBounds = viewportRect;


    /** Applies the zoom at once about the current pivot (applyScale), so the layout matches it again. */
    public final void applyZoom(float zoom) {
        applyScale(zoom, pivotX, pivotY);
    }

    /**
     * A zoom lock the editor page releases when it leaves its drawing tools; nothing in this tree
     * sets it, so it stays off.
     */
    public boolean zoomLocked;
}
