/*
 * Draws a dashed outline around one attached sticker view and lays resize and rotate handles along
 * it. It also passes touches that land on the sticker to the sticker, in the sticker's own
 * unrotated coordinates. setResizeableView attaches the sticker and invalidates. Each dispatchDraw
 * then reads the sticker's mapped bound points, shifts them by the offset that centers the editor
 * card inside this view, draws the four edges and moves the handles onto corners or edge
 * midpoints. Handle sizes, stroke, dash and the static touchCircleSize are divided by
 * ViewUtils.defaultAlpha, which refreshBorder sets to the current zoom, so they are recomputed
 * after a zoom change.
 */
package com.ui.layering_view.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.zoomview.PW_ZoomLayout;

import unnamed.ColorUtils;
import unnamed.IconBorderTouchListener;
import unnamed.IconTouchListener;
import unnamed.PageChangeListener;
import unnamed.PlannerEditorFragment;
import unnamed.Sticker;
import unnamed.PageFragment;
import unnamed.StickerView;
import unnamed.TextResizeTouchListener;
import unnamed.TextStickerView;
import unnamed.ViewUtils;

public class PW_IconAndBorderView extends FrameLayout {

    /**
     * Side of the circle PW_StickerIconView draws under a pressed handle. It is static, so all
     * instances share one value, and the last constructor or updateIconSizes call sets it for
     * every handle.
     */
    public static int touchCircleSize;
    /**
     * Only checked for null: the handle touch callbacks reach editorCallback only when both
     * editorHelper and editorCallback are set.
     */
    public PageFragment editorHelper;
    public PlannerEditorFragment editorCallback;
    public final PW_StickerIconView rightCenterIcon;
    public final PW_StickerIconView leftCenterIcon;
    public final PW_StickerIconView topCenterIcon;
    public final PW_StickerIconView bottomCenterIcon;
    /**
     * Optional; when null, both zoom getters return 1 and the handle touch callbacks skip the zoom
     * layout.
     */
    public PW_ZoomLayout zoomLayout;
    public final Paint borderPaint;
    public final float borderStrokeWidth;
    public final float dashLength;

    /**
     * Base pixel sizes from resources; updateIconSizes divides them by ViewUtils.defaultAlpha
     * before applying them to the handles.
     */
    public final int stickerControlSize;
    public final int stickerAlignmentSize;

    /**
     * True once dispatchDraw has drawn an outline, also while the sticker is locked; reset only
     * when dispatchDraw runs with no sticker attached.
     */
    public boolean borderDrawn;

    /**
     * Scratch state of computeTouchMatrix: the pivot is the sticker's center in this view's
     * coordinates and touchPoint holds the last mapped touch.
     */
    public final Matrix touchMatrix;
    public float pivotX, pivotY;
    public float[] touchPoint;
    /**
     * Touch position minus the editor card's centering offset, as onTouchEvent hit-tests the
     * sticker with it.
     */
    public float localTouchX, localTouchY;

    /**
     * Set when a DOWN lands on the sticker; while set, each MOVE and the ending UP or CANCEL are
     * forwarded to the sticker.
     */
    public boolean touchingResizeable;

    public final PW_StickerIconView topLeftIcon, topRightIcon, bottomLeftIcon, bottomRightIcon, alignmentIcon;

    /**
     * Half widths of the top-left and alignment handles, read in dispatchDraw to center handles on
     * their anchor points.
     */
    public float iconHalfSize;
    public float rotateIconHalfSize;

    public PW_IconAndBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.borderStrokeWidth = getResources().getDimension(R.dimen.dim_1_5);
        this.dashLength = getResources().getDimension(R.dimen.dim_5);
        this.borderPaint = new Paint();
        this.stickerControlSize = Math.round(getResources().getDimension(R.dimen.sticker_control_size));
        this.stickerAlignmentSize = Math.round(getResources().getDimension(R.dimen.sticker_alignment_size));
        this.borderDrawn = false;
        this.touchMatrix = new Matrix();
        this.touchingResizeable = false;

        // Children are not clipped to their own bounds when drawing.
        setClipChildren(false);
        // The layout nests the handles in layParent; each is moved out to be a direct child of
        // this view so its setX and setY in dispatchDraw are in this view's coordinates, and the
        // emptied layParent is removed afterwards.
        View.inflate(getContext(), R.layout.pw_lay_icon_n_border, this);
        FrameLayout layParent = findViewById(R.id.layParent);

        topLeftIcon = findViewById(R.id.btnLeftTop);
        topRightIcon = findViewById(R.id.btnRightTop);
        bottomLeftIcon = findViewById(R.id.btnBottomLeft);
        bottomRightIcon = findViewById(R.id.btnBottomRight);
        rightCenterIcon = findViewById(R.id.btnRightCenter);
        alignmentIcon = findViewById(R.id.btnTextAlignment);

        layParent.removeView(topLeftIcon);
        addView(topLeftIcon);
        layParent.removeView(topRightIcon);
        addView(topRightIcon);
        layParent.removeView(bottomLeftIcon);
        addView(bottomLeftIcon);
        layParent.removeView(bottomRightIcon);
        addView(bottomRightIcon);
        layParent.removeView(rightCenterIcon);
        addView(rightCenterIcon);
        // The left, top and bottom edge handles may be absent from the layout; each is moved only
        // when found.
        leftCenterIcon = findViewById(R.id.btnLeftCenter);
        if (leftCenterIcon != null) {
            layParent.removeView(leftCenterIcon);
            addView(leftCenterIcon);
        }
        topCenterIcon = findViewById(R.id.btnTopCenter);
        if (topCenterIcon != null) {
            layParent.removeView(topCenterIcon);
            addView(topCenterIcon);
        }
        bottomCenterIcon = findViewById(R.id.btnBottomCenter);
        if (bottomCenterIcon != null) {
            layParent.removeView(bottomCenterIcon);
            addView(bottomCenterIcon);
        }
        layParent.removeView(alignmentIcon);
        addView(alignmentIcon);
        removeView(layParent);

        // Handles get type 1 and the alignment handle type 4; PW_StickerIconView only stores the
        // value.
        topLeftIcon.setIconType(1);
        topRightIcon.setIconType(1);
        bottomLeftIcon.setIconType(1);
        bottomRightIcon.setIconType(1);
        if (rightCenterIcon != null) {
            rightCenterIcon.setIconType(1);
        }
        if (leftCenterIcon != null) {
            leftCenterIcon.setIconType(1);
        }
        if (topCenterIcon != null) {
            topCenterIcon.setIconType(1);
        }
        if (bottomCenterIcon != null) {
            bottomCenterIcon.setIconType(1);
        }
        alignmentIcon.setIconType(4);

        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ColorUtils.getColor(getContext(), R.color.color_sticker_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke and dash are divided by ViewUtils.defaultAlpha; with it holding the zoom, a 3px
        // stroke at zoom 1.5 becomes 2px.
        borderPaint.setStrokeWidth(borderStrokeWidth / ViewUtils.defaultAlpha);

        float scaledDash = dashLength / ViewUtils.defaultAlpha;
        // Dash pattern: on for scaledDash, off for half of it, e.g. 10px on and 5px off.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{scaledDash, scaledDash / 2}, 0));

        touchCircleSize = Math.round(getResources().getDimension(R.dimen.ic_scale_new_touch_circle) / ViewUtils.defaultAlpha);

        alignmentIcon.setOnTouchListener(new TextResizeTouchListener(this));

        // One IconBorderTouchListener instance serves all four corner handles, while each edge
        // handle gets its own IconTouchListener keyed by a kind number.
        IconBorderTouchListener touchListener = new IconBorderTouchListener(this);
        bottomRightIcon.setOnTouchListener(touchListener);
        bottomLeftIcon.setOnTouchListener(touchListener);
        topLeftIcon.setOnTouchListener(touchListener);
        topRightIcon.setOnTouchListener(touchListener);

        if (rightCenterIcon != null)
         rightCenterIcon.setOnTouchListener(new IconTouchListener(this, 0));
        if (topCenterIcon != null)
         topCenterIcon.setOnTouchListener(new IconTouchListener(this, 1));
        if (bottomCenterIcon != null)
         bottomCenterIcon.setOnTouchListener(new IconTouchListener(this, 2));
        if (leftCenterIcon != null)
         leftCenterIcon.setOnTouchListener(new IconTouchListener(this, 3));
        // The edge handles under the names IconTouchListener tells them apart by (its kinds 1, 2, 3;
        // any other handle, the right one, is kind 0).
        firstCornerHandle = topCenterIcon;
        // These copy the edge handle references, so each is null when its handle is absent from
        // the layout.
        secondCornerHandle = bottomCenterIcon;
        thirdCornerHandle = leftCenterIcon;

    }

    /**
     * Called when a handle is pressed. It marks the press on the zoom layout and turns its zoom
     * off, then blocks page input through setUserInputEnabled(false). When editorCallback and
     * editorHelper are both set, it also asks editorCallback to apply swipe directions for the
     * pressed state. onIconTouchUp undoes each step.
     */
    public static void onIconTouchDown(PW_IconAndBorderView view) {
        if (view.zoomLayout != null) {
            view.zoomLayout.setIsIconTouchDown(true);
            view.zoomLayout.isZoomEnabled = false;
        }
        view.setUserInputEnabled(false);
        if (view.editorCallback != null && view.editorHelper != null)
            view.editorCallback.applySwipeDirections(view.zoomLayout, true);
    }

    /**
     * Mirror of onIconTouchDown; input goes back through setUserInputEnabled(true), which still
     * forces it off unless the zoom is at its minimum.
     */
    public static void onIconTouchUp(PW_IconAndBorderView view) {
        if (view.zoomLayout != null) {
            view.zoomLayout.setIsIconTouchDown(false);
            view.zoomLayout.isZoomEnabled = true;
        }
        view.setUserInputEnabled(true);
        if (view.editorCallback != null && view.editorHelper != null)
            view.editorCallback.applySwipeDirections(view.zoomLayout, false);
    }

    /**
     * Static route to setRotationInIcon for callers outside this class.
     */
    public static void rotateIcons(PW_IconAndBorderView parent, float rotation) {
        parent.setRotationInIcon(rotation);
    }


    /**
     * Rotates each handle view about its own center to the given degrees so the handles turn with
     * the sticker; null checks skip handles missing from the layout.
     */
    private void setRotationInIcon(float rotation) {
        if (topLeftIcon != null) topLeftIcon.setRotation(rotation);
        if (topRightIcon != null) topRightIcon.setRotation(rotation);
        if (bottomLeftIcon != null) bottomLeftIcon.setRotation(rotation);
        if (bottomRightIcon != null) bottomRightIcon.setRotation(rotation);
        if (rightCenterIcon != null) rightCenterIcon.setRotation(rotation);
        if (leftCenterIcon != null) leftCenterIcon.setRotation(rotation);
        if (topCenterIcon != null) topCenterIcon.setRotation(rotation);
        if (bottomCenterIcon != null) bottomCenterIcon.setRotation(rotation);
        if (alignmentIcon != null) alignmentIcon.setRotation(rotation);
    }


    /**
     * The sticker being framed; null means no outline and hidden handles on the next draw.
     */
    public StickerView resizeableView;

    // Maps the touch point into the unrotated coordinate space of the resizeable view
    public final Matrix computeTouchMatrix(MotionEvent event) {
        // With no sticker set, the matrix from the previous call is returned unchanged.
        if (resizeableView != null) {
            touchPoint = new float[]{event.getX(), event.getY()};
            pivotX = resizeableView.getX() + (resizeableView.getWidth() / 2f);
            pivotY = resizeableView.getY() + (resizeableView.getHeight() / 2f);
            touchMatrix.reset();
            // Move the pivot to the origin, undo the sticker's rotation, then shift so the
            // sticker's top-left becomes the origin. Example at rotation 0 with a 100x100 sticker
            // at (100,100): the pivot is (150,150), and touch (130,120) goes to (-20,-30), then to
            // (30,20).
            touchMatrix.setTranslate(-pivotX, -pivotY);
            touchMatrix.postRotate(-resizeableView.getRotation());
            touchMatrix.postTranslate(pivotX - resizeableView.getX(), pivotY - resizeableView.getY());
            // touchPoint keeps the mapped point, but callers use the returned matrix, which
            // event.transform applies to the whole event.
            touchMatrix.mapPoints(touchPoint);
        }
        return touchMatrix;
    }


    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The outline is drawn before super.dispatchDraw, so the handle children paint over it.
        if (resizeableView != null) {
            float diffVertical = 0f;
            float diffHorizontal = 0f;
            // Offsets that center the editor card inside this view: a 1000px-wide view around an
            // 800px card gives diffHorizontal 100. With no editor both stay 0.
            if (editor != null) {
                diffVertical = (getHeight() - editor.getHeight()) / 2f;
                diffHorizontal = (getWidth() - editor.getWidth()) / 2f;
            }
            // Bounds come in card coordinates. Indices 0 to 7 hold four points, which take the
            // top-left, top-right, bottom-left and bottom-right handles below, and indices 10 and
            // 11 hold the point the right edge handle is centered on.
            float[] bounds = resizeableView.getMappedBoundPoints();
            float x1 = bounds[0] + diffHorizontal;
            float y1 = bounds[1] + diffVertical;
            float x2 = bounds[2] + diffHorizontal;
            float y2 = bounds[3] + diffVertical;
            float x3 = bounds[4] + diffHorizontal;
            float y3 = bounds[5] + diffVertical;
            float x4 = bounds[6] + diffHorizontal;
            float y4 = bounds[7] + diffVertical;
            float midX = bounds[10] + diffHorizontal;
            float midY = bounds[11] + diffVertical;
            // Edges 1-2, 1-3, 2-4 and 4-3 close the outline, so points 1 and 4 are diagonal.
            canvas.drawLine(x1, y1, x2, y2, borderPaint);
            canvas.drawLine(x1, y1, x3, y3, borderPaint);
            canvas.drawLine(x2, y2, x4, y4, borderPaint);
            canvas.drawLine(x4, y4, x3, y3, borderPaint);

            borderDrawn = true;
            // A locked sticker keeps its outline but shows no handles.
            if (resizeableView.isLocked()) {
                hideAllIcons();
            } else {

                // All square handles are centered with the top-left handle's half width; before
                // the first layout that width is 0, and handles then sit with their top-left on
                // the point.
                iconHalfSize = topLeftIcon.getWidth() / 2f;
                rotateIconHalfSize = alignmentIcon.getWidth() / 2f;

                Sticker sticker = resizeableView.sticker;
                // Stickers of type 35 swap the corner and alignment handles for the four edge
                // handles; all other stickers show the corners.
                boolean isVideoSticker = sticker != null && sticker.getStickerType() == 35;
                if (isVideoSticker) {
                    if (alignmentIcon != null) alignmentIcon.setVisibility(View.INVISIBLE);
                    if (topLeftIcon != null) topLeftIcon.setVisibility(View.INVISIBLE);
                    if (topRightIcon != null) topRightIcon.setVisibility(View.INVISIBLE);
                    if (rightCenterIcon != null) {
                        rightCenterIcon.setVisibility(View.VISIBLE);
                        // Left and right handles are twice as tall as wide (see updateIconSizes),
                        // so subtracting 2 * iconHalfSize from y centers them vertically: a 20x40
                        // handle gets its top 20px above the point.
                        rightCenterIcon.setX((midX - iconHalfSize));
                        rightCenterIcon.setY(midY - 2 * iconHalfSize);
                    }
                    if (leftCenterIcon != null) {
                        leftCenterIcon.setVisibility(View.VISIBLE);
                        leftCenterIcon.setX((x1 + x3) / 2 - iconHalfSize);
                        leftCenterIcon.setY((y1 + y3) / 2 - 2 * iconHalfSize);
                    }
                    if (topCenterIcon != null) {
                        topCenterIcon.setVisibility(View.VISIBLE);
                        // Top and bottom handles are square and centered on the midpoints of edges
                        // 1-2 and 3-4.
                        topCenterIcon.setX((x1 + x2) / 2 - iconHalfSize);
                        topCenterIcon.setY((y1 + y2) / 2 - iconHalfSize );
                    }
                    if (bottomCenterIcon != null) {
                        bottomCenterIcon.setVisibility(View.VISIBLE);
                        bottomCenterIcon.setX((x3 + x4) / 2 - iconHalfSize);
                        bottomCenterIcon.setY((y3 + y4) / 2 - iconHalfSize );
                    }
                    if (bottomLeftIcon != null) bottomLeftIcon.setVisibility(View.INVISIBLE);
                    if (bottomRightIcon != null) bottomRightIcon.setVisibility(View.INVISIBLE);
                } else {
                    if (rightCenterIcon != null)
                        rightCenterIcon.setVisibility(View.INVISIBLE);
                    if (leftCenterIcon != null)
                        leftCenterIcon.setVisibility(View.INVISIBLE);
                    if (topCenterIcon != null)
                        topCenterIcon.setVisibility(View.INVISIBLE);
                    if (bottomCenterIcon != null)
                        bottomCenterIcon.setVisibility(View.INVISIBLE);
                    if (topLeftIcon != null) {
                        topLeftIcon.setVisibility(View.VISIBLE);
                        topLeftIcon.setX((x1 - iconHalfSize));
                        topLeftIcon.setY((y1 - iconHalfSize));
                    }
                    if (topRightIcon != null) {
                        topRightIcon.setVisibility(View.VISIBLE);
                        topRightIcon.setX((x2 - iconHalfSize));
                        topRightIcon.setY((y2 - iconHalfSize));
                    }
                    if (alignmentIcon != null) {
                        // The alignment handle is shown only for a TextStickerView, but it is
                        // placed for every sticker.
                        alignmentIcon.setVisibility(resizeableView instanceof TextStickerView ? View.VISIBLE : View.INVISIBLE);
                        // It sits 2 * rotateIconHalfSize from (midX, midY) along the sticker's
                        // rotation angle, so it turns with the sticker: with a half size of 15 it
                        // is 30px to the right at 0 degrees and 30px below at 90 degrees.
                        float rotationInRadians = (float) Math.toRadians(resizeableView.getRotation());
                        float x = midX + (float) (2 * rotateIconHalfSize * Math.cos(rotationInRadians));
                        float y = midY + (float) (2 * rotateIconHalfSize * Math.sin(rotationInRadians));
                        alignmentIcon.setX(x - rotateIconHalfSize);
                        alignmentIcon.setY(y - rotateIconHalfSize);
                    }
                    if (bottomLeftIcon != null) {
                        bottomLeftIcon.setVisibility(View.VISIBLE);
                        bottomLeftIcon.setX(x3 - iconHalfSize);
                        bottomLeftIcon.setY(y3 - iconHalfSize);
                    }
                    if (bottomRightIcon != null) {
                        bottomRightIcon.setVisibility(View.VISIBLE);
                        bottomRightIcon.setX(x4 - iconHalfSize);
                        bottomRightIcon.setY(y4 - iconHalfSize);
                    }
                }
            }
            // Called after every placement, the locked case included.
            resizeableView.onIconsUpdated();
        } else {
            // No sticker: handles are hidden, borderDrawn is cleared and no outline is drawn.
            hideAllIcons();
            borderDrawn = false;
        }
        super.dispatchDraw(canvas);
    }

    /**
     * INVISIBLE keeps the handles in layout, so their widths stay known for the next placement in
     * dispatchDraw.
     */
    public final void hideAllIcons() {
        if (topLeftIcon != null) topLeftIcon.setVisibility(View.INVISIBLE);
        if (topRightIcon != null) topRightIcon.setVisibility(View.INVISIBLE);
        if (bottomLeftIcon != null) bottomLeftIcon.setVisibility(View.INVISIBLE);
        if (bottomRightIcon != null) bottomRightIcon.setVisibility(View.INVISIBLE);
        if (rightCenterIcon != null) rightCenterIcon.setVisibility(View.INVISIBLE);
        if (leftCenterIcon != null) leftCenterIcon.setVisibility(View.INVISIBLE);
        if (topCenterIcon != null) topCenterIcon.setVisibility(View.INVISIBLE);
        if (bottomCenterIcon != null) bottomCenterIcon.setVisibility(View.INVISIBLE);
        if (alignmentIcon != null) alignmentIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Reapplies sizes from ViewUtils.defaultAlpha. Corner, top and bottom handles become
     * stickerControlSize / scale square, left and right handles are twice that tall, and the
     * alignment handle is stickerAlignmentSize / scale. Example: control 40 at scale 2 gives 20x20
     * corners and 20x40 side handles.
     */
    public final void updateIconSizes() {
        float scale = ViewUtils.defaultAlpha;
        if (alignmentIcon != null) {
            alignmentIcon.getLayoutParams().width = Math.round(stickerAlignmentSize / scale);
            alignmentIcon.getLayoutParams().height = Math.round(stickerAlignmentSize / scale);
            alignmentIcon.requestLayout();
        }

        if (topLeftIcon != null) {
            topLeftIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            topLeftIcon.getLayoutParams().height = Math.round(stickerControlSize / scale);
            topLeftIcon.requestLayout();
        }
        if (topRightIcon != null) {
            topRightIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            topRightIcon.getLayoutParams().height = Math.round(stickerControlSize / scale);
            topRightIcon.requestLayout();
        }
        if (bottomLeftIcon != null) {
            bottomLeftIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            bottomLeftIcon.getLayoutParams().height = Math.round(stickerControlSize / scale);
            bottomLeftIcon.requestLayout();
        }
        if (bottomRightIcon != null) {
            bottomRightIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            bottomRightIcon.getLayoutParams().height = Math.round(stickerControlSize / scale);
            bottomRightIcon.requestLayout();
        }

        if (topCenterIcon != null) {
            topCenterIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            topCenterIcon.getLayoutParams().height = Math.round(stickerControlSize / scale);
            topCenterIcon.requestLayout();
        }
        if (bottomCenterIcon != null) {
            bottomCenterIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            bottomCenterIcon.getLayoutParams().height = Math.round(stickerControlSize / scale);
            bottomCenterIcon.requestLayout();
        }
        if (leftCenterIcon != null) {
            leftCenterIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            leftCenterIcon.getLayoutParams().height = Math.round(stickerControlSize * 2 / scale);
            leftCenterIcon.requestLayout();
        }
        if (rightCenterIcon != null) {
            rightCenterIcon.getLayoutParams().width = Math.round(stickerControlSize / scale);
            rightCenterIcon.getLayoutParams().height = Math.round(stickerControlSize * 2 / scale);
            rightCenterIcon.requestLayout();
        }

        // Same stroke and dash derivation as the constructor, redone for the new scale.
        borderPaint.setStrokeWidth(borderStrokeWidth / scale);
        float scaledDash = dashLength / scale;
        borderPaint.setPathEffect(new DashPathEffect(new float[]{scaledDash, scaledDash / 2}, 0));

        // Shared static value, so each handle's pressed circle takes the new size on its next
        // draw; invalidate then redraws the outline.
        touchCircleSize = Math.round(getResources().getDimension(R.dimen.ic_scale_new_touch_circle) / scale);
        invalidate();
    }

    /**
     * Sets visibility only; positions still come from dispatchDraw, which also hides every handle
     * for a locked sticker. The alignment handle here additionally needs a sticker type other than
     * 35.
     */
    public final void updateIconVisibility() {
        boolean isVideoSticker = resizeableView != null
                && resizeableView.sticker != null
                && resizeableView.sticker.getStickerType() == 35;
        if (alignmentIcon != null)
            alignmentIcon.setVisibility(resizeableView instanceof TextStickerView
                    && !isVideoSticker ? View.VISIBLE : View.INVISIBLE);
        if (isVideoSticker) {
            if (topLeftIcon != null) topLeftIcon.setVisibility(View.INVISIBLE);
            if (topRightIcon != null) topRightIcon.setVisibility(View.INVISIBLE);
            if (bottomLeftIcon != null) bottomLeftIcon.setVisibility(View.INVISIBLE);
            if (bottomRightIcon != null) bottomRightIcon.setVisibility(View.INVISIBLE);
            if (rightCenterIcon != null) rightCenterIcon.setVisibility(View.VISIBLE);
            if (leftCenterIcon != null) leftCenterIcon.setVisibility(View.VISIBLE);
            if (topCenterIcon != null) topCenterIcon.setVisibility(View.VISIBLE);
            if (bottomCenterIcon != null) bottomCenterIcon.setVisibility(View.VISIBLE);
        } else {
            if (topLeftIcon != null) topLeftIcon.setVisibility(View.VISIBLE);
            if (topRightIcon != null) topRightIcon.setVisibility(View.VISIBLE);
            if (bottomLeftIcon != null) bottomLeftIcon.setVisibility(View.VISIBLE);
            if (bottomRightIcon != null) bottomRightIcon.setVisibility(View.VISIBLE);
            if (rightCenterIcon != null) rightCenterIcon.setVisibility(View.INVISIBLE);
            if (leftCenterIcon != null) leftCenterIcon.setVisibility(View.INVISIBLE);
            if (topCenterIcon != null) topCenterIcon.setVisibility(View.INVISIBLE);
            if (bottomCenterIcon != null) bottomCenterIcon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Both zoom getters return 1 without a zoom layout, so setUserInputEnabled then treats the
     * page as being at minimum zoom.
     */
    public float getCurrentZoom() {
        if (zoomLayout != null) {
            return zoomLayout.getCurrentZoom();
        }
        return 1;
    }

    public float getMinZoom() {
        if (zoomLayout != null) {
            return zoomLayout.getMinZoom();
        }
        return 1;
    }

    public void setZoomCanvasLay(PW_ZoomLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
    }

    /**
     * Does nothing when no sticker is attached.
     */
    public final void rotateIconViews() {
        if (resizeableView != null)
            setRotationInIcon(resizeableView.getRotation());
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The editor card's box in this view's coordinates, from the same centering offset
        // dispatchDraw uses. With no editor, bottom and right stay 0, so a DOWN passes the box
        // test only at (0,0).
        float diffVertical = 0f;
        float bottom = 0f;
        float diffHorizontal = 0f;
        float right = 0f;
        if (editor != null) {
            diffVertical = (getHeight() - editor.getHeight()) / 2f;
            bottom = diffVertical + editor.getHeight();
            diffHorizontal = (getWidth() - editor.getWidth()) / 2f;
            right = diffHorizontal + editor.getWidth();
        }
        float y = event.getY();
        float x = event.getX();
        if (resizeableView != null) {
            // Hit-testing uses card coordinates, the ones the sticker's bounds are in.
            localTouchX = event.getX() - diffHorizontal;
            localTouchY = event.getY() - diffVertical;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A DOWN outside the card or off the sticker leaves touchingResizeable false,
                    // so the gesture goes to default handling.
                    if ((y < diffVertical || y > bottom || x < diffHorizontal || x > right) || !resizeableView.containsPoint(localTouchX, localTouchY)) {
                        break;
                    }
                    // After the switch this DOWN is forwarded to the sticker, and so are later
                    // MOVEs.
                    touchingResizeable = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The flag is cleared before the final event is forwarded, so the next gesture
                    // must start with a DOWN on the sticker to reach it.
                    if (touchingResizeable) {
                        touchingResizeable = false;
                        // transform changes the event in place, mapping it into the sticker's
                        // unrotated coordinates before it goes to the sticker.
                        event.transform(computeTouchMatrix(event));
                        return resizeableView.dispatchTouchEvent(event);
                    }
                    break;
            }
            if (touchingResizeable) {
                event.transform(computeTouchMatrix(event));
                return resizeableView.dispatchTouchEvent(event);
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Card whose size, centered in this view, gives the offset between this view's coordinates and
     * those of the sticker bounds.
     */
    public PW_MyCardViewForEditor editor;

    public void setLH(PW_MyCardViewForEditor cardViewPage) {
        this.editor = cardViewPage;
    }


    /**
     * With null, the next draw hides the handles. Otherwise the handles turn to the sticker's
     * rotation and invalidate makes dispatchDraw place them.
     */
    public void setResizeableView(StickerView resizeableView) {
        this.resizeableView = resizeableView;
        if (resizeableView != null)
            setRotationInIcon(resizeableView.getRotation());
        invalidate();
    }


    /**
     * Receives the page input on or off state from setUserInputEnabled; it is separate from
     * editorCallback.
     */
    public PlannerEditorFragment subEditorOptInterface;

    public void setSubEditorOptInterface(PlannerEditorFragment subEditorOptInterface) {
        this.subEditorOptInterface = subEditorOptInterface;
    }

    /**
     * Passes the requested state only while the zoom equals its minimum, by exact float
     * comparison. When zoomed in, input is turned off: zoom 2 with minimum 1 gives false even when
     * enabled is true. Without subEditorOptInterface nothing happens.
     */
    public void setUserInputEnabled(boolean enabled) {
        if (getCurrentZoom() == getMinZoom() && subEditorOptInterface != null) {
            subEditorOptInterface.setInputEnabled(enabled);
        } else if (subEditorOptInterface != null) {
            subEditorOptInterface.setInputEnabled(false);
        }
    }

    /** Turns the corner icons to the sticker's current rotation, as rotateIconViews does. */
    public final void refreshIconRotation() {
        rotateIconViews();
    }


    /** After a zoom change the handles and border are sized again for the new zoom (updateIconSizes). */
    public final void refreshBorder() {
        // ViewUtils.defaultAlpha is a static field that updateIconSizes divides by, so it must be
        // set before that call.
        ViewUtils.defaultAlpha = getCurrentZoom();
        updateIconSizes();
    }

    /** Lays the border and its icons out again for the sticker's bounds, as refreshBorder. */
    public final void refreshBounds() {
        // Only resizes; handle positions follow on the redraw caused by the invalidate in
        // updateIconSizes.
        refreshBorder();
    }

    /** The page's step after a nudge, as the other version takes it there: the resize and rotate icons are hidden (hideAllIcons) before the border redraws at the new position. */
    public final void updateBounds() {
        // Handles stay hidden only until the next dispatchDraw, which sets their visibility again
        // while a sticker is attached.
        hideAllIcons();
    }

    /**
     * The top, bottom and left edge handles as IconTouchListener tells the touched handle apart
     * (kinds 1, 2 and 3, as the constructor hands them to it); set in the constructor.
     */
    public View firstCornerHandle, secondCornerHandle, thirdCornerHandle;

    /** The handles follow the layer's rotation after a handle drag (rotateIcons). */
    public static void updateRotation(PW_IconAndBorderView view, float rotation) {
        rotateIcons(view, rotation);
    }

    /** The border and handles are hidden: no view is attached any more (setResizeableView(null)). */
    public final void hideBorder() {
        // The draw that follows also clears borderDrawn.
        setResizeableView(null);
    }
}
