/*
 * An abstract FrameLayout base for stickers on a card (stickerView) that can be dragged, pinched,
 * rotated and snapped into line. A one-finger drag in onTouchEvent moves the view by translation.
 * updateParentAlignment then sets EdgeToEdgeHelper's edge flags, and applyBoundsConstraints tests
 * the mapped corners against the card's edges, centre and safe-area margins, and through
 * updateSnapping and updateSnappingOther against each sibling sticker, nudging the view with
 * moveTo when snapping is on. Pinches resize through resizeKeepCenter, and rotations end in
 * setAlignmentRotation's 45° snapping. The line*, showLine*, snapGroup* and guide* fields hold the
 * guide state that drawGuides paints and resetSnapState clears. The geometry works on 16-float
 * arrays from fillBoundPoints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ActionMode;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

/**
 * Subclasses supply the lock, visibility, drawing-mode and index state, the handle resize
 * (onResizeStart, onResizeDrag, setStickerSize) and the tap action (updateContent). Every touch
 * path asks isInteractionBlocked whether to act, and onTouchEvent returns its negation.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Shared by every instance. containsPoint overwrites it on each call, so its contents hold
     * only until the next call on any sticker, and it relies on all calls coming from one thread.
     */
    public static final RectF tempRect = new RectF();

    public abstract void setDrawingSticker(boolean drawing);

    /**
     * Tells whether a y value lies within PW_StickerView.defaultGap of the other sticker's
     * vertical centre line, taken as its smallest rounded corner y plus half its scaled height.
     * The test is made only when the rotation rounds to 0, ±90 or ±180; every other angle, 270 and
     * 360 among them, gives false. Example: corners at y 100 to 300 with height 200 and scaleY 1
     * give a line at 200, so any y from 200 - gap to 200 + gap counts as near.
     */
    public static boolean isNearTopOffset(float touched, float[] bounds, StickerView resizeAbleLayout) {
        // An empty array, or one longer than the 16 floats fillBoundPoints writes, gives false
        // rather than a match.
        if (bounds.length <= 0 || bounds.length > 16) {
            return false;
        }
        float height = resizeAbleLayout.getHeight();
        float topOffset = resizeAbleLayout.getScaleY() * height / 2;
        float top1 = bounds[1];
        float top2 = bounds[3];
        float top3 = bounds[5];
        float top4 = bounds[7];
        float rotation = resizeAbleLayout.getCurrentAngle();
        float roundedRotation = Math.round(rotation);
        // -0.0F equals 0.0F under float ==, so this also accepts an unrotated view. Math.round
        // returns an int that is widened back to float, so each compare is exact.
        if (roundedRotation == -0.0F || roundedRotation == -90.0F || roundedRotation == -180.0F || roundedRotation == 90.0F || roundedRotation == 180.0F) {
            float snapPoint = Math.min((float) Math.min(Math.round(top1), Math.round(top2)),
                    (float) Math.min(Math.round(top3), Math.round(top4))) + topOffset;
            if (touched >= snapPoint - PW_StickerView.defaultGap && touched <= snapPoint + PW_StickerView.defaultGap) {
                return true;
            }
        }
        return false;
    }


    /**
     * For an axis-aligned target the three steps below together accept exactly x in [min - gap,
     * min + gap], where min is the target's smallest rounded corner x. Any other rotation accepts
     * x within the gap of any one of its four rounded corner x values. Example: a target whose
     * corners sit at x 100 and 250, at rotation 0: x = 100 + gap is near, and x = 101 + gap is
     * not.
     */
    public static boolean isNearLeftMin(float touchX,
                                        float[] bounds, StickerView resizeAbleLayout) {
        if (bounds.length <= 0 || bounds.length > 16)
            return false;

        float x1 = bounds[0];
        float x2 = bounds[2];
        float x3 = bounds[4];
        float x4 = bounds[6];
        float rotation = Math.round(resizeAbleLayout.getCurrentAngle());

        if (rotation == -0.0F || rotation == -90.0F || rotation == -180.0F || rotation == 90.0F || rotation == 180.0F) {
            float min = Math.min((float) Math.min(Math.round(x1), Math.round(x2)), (float) Math.min(Math.round(x3), Math.round(x4)));
            if (touchX < min - PW_StickerView.defaultGap) return false;
            if (touchX < min)
                return true;
            if (touchX <= min + PW_StickerView.defaultGap)
                return true;
            return false;

        } else if (touchX >= Math.round(x1) - PW_StickerView.defaultGap && touchX <= Math.round(x1) + PW_StickerView.defaultGap) {
            return true;
        } else if (touchX >= Math.round(x2) - PW_StickerView.defaultGap && touchX <= Math.round(x2) + PW_StickerView.defaultGap) {
            return true;
        } else if (touchX >= Math.round(x3) - PW_StickerView.defaultGap && touchX <= Math.round(x3) + PW_StickerView.defaultGap) {
            return true;
        } else if (touchX >= Math.round(x4) - PW_StickerView.defaultGap && touchX <= Math.round(x4) + PW_StickerView.defaultGap) {
            return true;
        } else
            return false;
    }

    /**
     * Mirror of isNearLeftMin for right edges. For an axis-aligned target it accepts x in [max -
     * gap, max + gap], where max is the largest rounded corner x. For any other rotation it
     * accepts x within the gap of any rounded corner x. updateSnapping uses it for guide B.
     */
    public static boolean isNearRightMax(float touchX,
                                         float[] bounds, StickerView resizeAbleLayout) {
        if (bounds.length <= 0 || bounds.length > 16)
            return false;

        float x1 = bounds[0];
        float x2 = bounds[2];
        float x3 = bounds[4];
        float x4 = bounds[6];
        float rotation = Math.round(resizeAbleLayout.getCurrentAngle());

        if (rotation == -0.0F || rotation == -90.0F || rotation == -180.0F || rotation == 90.0F || rotation == 180.0F) {
            float max = Math.max((float) Math.max(Math.round(x1), Math.round(x2)), (float) Math.max(Math.round(x3), Math.round(x4)));

            if (touchX > max + PW_StickerView.defaultGap) return false;
            if (touchX > max) return true;
            if (touchX >= max - PW_StickerView.defaultGap) return true;

            return false;

        } else if (touchX >= Math.round(x1) - PW_StickerView.defaultGap &&
                touchX <= Math.round(x1) + PW_StickerView.defaultGap) {
            return true;
        } else if (touchX >= Math.round(x2) - PW_StickerView.defaultGap &&
                touchX <= Math.round(x2) + PW_StickerView.defaultGap) {
            return true;
        } else
            return touchX >= Math.round(x3) - PW_StickerView.defaultGap &&
                    touchX <= Math.round(x3) + PW_StickerView.defaultGap ||
                    touchX >= Math.round(x4) - PW_StickerView.defaultGap &&
                            touchX <= Math.round(x4) + PW_StickerView.defaultGap;
    }

    /**
     * The y counterpart of isNearLeftMin, used for guide C. For an axis-aligned target it accepts
     * y in [min - gap, min + gap] around the target's smallest rounded corner y (indices 1, 3, 5,
     * 7). For any other rotation it accepts y within the gap of any rounded corner y.
     */
    public static boolean isNearTopMin(float touchY,
                                       float[] bounds, StickerView resizeAbleLayout) {
        if (bounds.length <= 0 || bounds.length > 16)
            return false;

        float y1 = bounds[1];
        float y2 = bounds[3];
        float y3 = bounds[5];
        float y4 = bounds[7];
        float rotation = Math.round(resizeAbleLayout.getCurrentAngle());

        if (rotation == -0.0F || rotation == -90.0F || rotation == -180.0F || rotation == 90.0F || rotation == 180.0F) {
            float min = Math.min((float) Math.min(Math.round(y1), Math.round(y2)), (float) Math.min(Math.round(y3), Math.round(y4)));

            if (touchY < min - PW_StickerView.defaultGap) return false;
            if (touchY < min) return true;
            if (touchY <= min + PW_StickerView.defaultGap) return true;

            return false;

        } else if (touchY >= Math.round(y1) - PW_StickerView.defaultGap &&
                touchY <= Math.round(y1) + PW_StickerView.defaultGap) {
            return true;
        } else if (touchY >= Math.round(y2) - PW_StickerView.defaultGap &&
                touchY <= Math.round(y2) + PW_StickerView.defaultGap) {
            return true;
        } else
            return touchY >= Math.round(y3) - PW_StickerView.defaultGap &&
                    touchY <= Math.round(y3) + PW_StickerView.defaultGap ||
                    touchY >= Math.round(y4) - PW_StickerView.defaultGap &&
                            touchY <= Math.round(y4) + PW_StickerView.defaultGap;
    }

    /**
     * Largest rounded corner y over both arrays (indices 1, 3, 5, 7 of each), giving the far end
     * of vertical guide E so that it spans both stickers. Example: this sticker's y from 50 to 150
     * and the other's from 120 to 400 give 400. An empty or over-long array gives 0, which callers
     * cannot tell apart from a real 0.
     */
    public static float maxBoundsY(float[] current, float[] other) {
        if (current.length <= 0 || current.length > 16)
            return 0;

        if (other.length <= 0 || other.length > 16)
            return 0;

        float y1 = current[1];
        float y2 = current[3];
        float y3 = current[5];
        float y4 = current[7];
        float y5 = other[1];
        float y6 = other[3];
        float y7 = other[5];
        float y8 = other[7];

        return Math.max((float) Math.max(Math.round(y1), Math.max(Math.round(y2), Math.max(Math.round(y3), Math.round(y4)))),
                (float) Math.max(Math.round(y5), Math.max(Math.round(y6), Math.max(Math.round(y7), Math.round(y8)))));
    }


    /**
     * Largest rounded corner x over both stickers (indices 0, 2, 4, 6), the right end of
     * horizontal guide F. A null current array also gives 0 here, but other is read without a null
     * test.
     */
    public static float maxBoundsX(float[] current, float[] other) {
        if (current == null || current.length <= 0 || current.length > 16) return 0;
        if (other.length <= 0 || other.length > 16) return 0;

        float x1 = current[0];
        float x2 = current[2];
        float x3 = current[4];
        float x4 = current[6];
        float x5 = other[0];
        float x6 = other[2];
        float x7 = other[4];
        float x8 = other[6];

        return Math.max((float) Math.max(Math.round(x1), Math.max(Math.round(x2), Math.max(Math.round(x3), Math.round(x4)))),
                (float) Math.max(Math.round(x5), Math.max(Math.round(x6), Math.max(Math.round(x7), Math.round(x8)))));
    }

    /**
     * Same computation as maxBoundsY under a separate name. The vertical edge guides A and B take
     * their lower end from it.
     */
    public static float maxBoundsYAlt(float[] current, float[] other) {
        if (current.length <= 0 || current.length > 16)
            return 0;

        if (other.length <= 0 || other.length > 16)
            return 0;

        float y1 = current[1];
        float y2 = current[3];
        float y3 = current[5];
        float y4 = current[7];
        float y5 = other[1];
        float y6 = other[3];
        float y7 = other[5];
        float y8 = other[7];

        return Math.max((float) Math.max(Math.round(y1), Math.max(Math.round(y2), Math.max(Math.round(y3), Math.round(y4)))),
                (float) Math.max(Math.round(y5), Math.max(Math.round(y6), Math.max(Math.round(y7), Math.round(y8)))));
    }

    /**
     * Same computation as maxBoundsX without the null test on current. The horizontal edge guides
     * C and D take their right end from it.
     */
    public static float maxBoundsXAlt(float[] current, float[] other) {
        if (current.length <= 0 || current.length > 16)
            return 0;

        if (other.length <= 0 || other.length > 16)
            return 0;

        float x1 = current[0];
        float x2 = current[2];
        float x3 = current[4];
        float x4 = current[6];
        float x5 = other[0];
        float x6 = other[2];
        float x7 = other[4];
        float x8 = other[6];

        return Math.max((float) Math.max(Math.round(x1), Math.max(Math.round(x2), Math.max(Math.round(x3), Math.round(x4)))),
                (float) Math.max(Math.round(x5), Math.max(Math.round(x6), Math.max(Math.round(x7), Math.round(x8)))));
    }

    /**
     * Smallest rounded corner y over both arrays, the start of vertical guide E. Example: y ranges
     * 50 to 150 and 120 to 400 give 50. Bad array lengths give 0.
     */
    public static float minBoundsY(float[] current, float[] other) {
        if (current.length <= 0 || current.length > 16)
            return 0;

        if (other.length <= 0 || other.length > 16)
            return 0;

        float y1 = current[1];
        float y2 = current[3];
        float y3 = current[5];
        float y4 = current[7];
        float y5 = other[1];
        float y6 = other[3];
        float y7 = other[5];
        float y8 = other[7];

        return Math.min((float) Math.min(Math.round(y1), Math.min(Math.round(y2), Math.min(Math.round(y3), Math.round(y4)))),
                (float) Math.min(Math.round(y5), Math.min(Math.round(y6), Math.min(Math.round(y7), Math.round(y8)))));
    }


    /**
     * Smallest rounded corner x over both stickers, the left end of guide F. A null current array
     * gives 0.
     */
    public static float minBoundsX(float[] current, float[] other) {
        if (current == null || current.length <= 0 || current.length > 16) return 0;
        if (other.length <= 0 || other.length > 16) return 0;

        float x1 = current[0];
        float x2 = current[2];
        float x3 = current[4];
        float x4 = current[6];
        float x5 = other[0];
        float x6 = other[2];
        float x7 = other[4];
        float x8 = other[6];

        return Math.min((float) Math.min(Math.round(x1), Math.min(Math.round(x2), Math.min(Math.round(x3), Math.round(x4)))),
                (float) Math.min(Math.round(x5), Math.min(Math.round(x6), Math.min(Math.round(x7), Math.round(x8)))));
    }

    /**
     * Same computation as minBoundsY, used for the upper end of guides A and B.
     */
    public static float minBoundsYAlt(float[] current, float[] other) {
        if (current.length <= 0 || current.length > 16)
            return 0;

        if (other.length <= 0 || other.length > 16)
            return 0;

        float y1 = current[1];
        float y2 = current[3];
        float y3 = current[5];
        float y4 = current[7];
        float y5 = other[1];
        float y6 = other[3];
        float y7 = other[5];
        float y8 = other[7];

        return Math.min((float) Math.min(Math.round(y1), Math.min(Math.round(y2), Math.min(Math.round(y3), Math.round(y4)))),
                (float) Math.min(Math.round(y5), Math.min(Math.round(y6), Math.min(Math.round(y7), Math.round(y8)))));
    }

    /**
     * Same computation as minBoundsX without the null test, used for the left end of guides C and
     * D.
     */
    public static float minBoundsXAlt(float[] current, float[] other) {
        if (current.length <= 0 || current.length > 16)
            return 0;

        if (other.length <= 0 || other.length > 16)
            return 0;

        float x1 = current[0];
        float x2 = current[2];
        float x3 = current[4];
        float x4 = current[6];
        float x5 = other[0];
        float x6 = other[2];
        float x7 = other[4];
        float x8 = other[6];

        return Math.min((float) Math.min(Math.round(x1), Math.min(Math.round(x2), Math.min(Math.round(x3), Math.round(x4)))),
                (float) Math.min(Math.round(x5), Math.min(Math.round(x6), Math.min(Math.round(x7), Math.round(x8)))));
    }

    /**
     * Resizes a view while the point at its old pivot keeps its place in the parent. When the
     * pivot was the centre, this keeps the centre. Example: getX() 200, pivot 50 (width 100), new
     * width 140. The old centre is 250 and the new one 200 + 70 = 270, so x moves by -20 to 180,
     * and 180 + 70 is 250 again.
     */
    public static void resizeKeepCenter(StickerView layout, int newWidth, int newHeight) {
        float oldPivotX = layout.getPivotX();
        float oldPivotY = layout.getPivotY();

        float oldCenterX = layout.getX() + oldPivotX;
        float oldCenterY = layout.getY() + oldPivotY;

        // The params object is changed in place and set back, which requests a layout.
        // fillBoundPoints reads these params, so the bound points show the new size at once,
        // before the layout pass runs.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        layout.setLayoutParams(params);

        // The pivot moves to the new centre so that later rotation and scaling turn about the
        // middle of the resized view.
        layout.setPivotX(newWidth / 2f);
        layout.setPivotY(newHeight / 2f);

        // getX() is still the old left plus translation, because layout has not run yet, so the
        // new centre is worked out from the same origin as the old one.
        float newCenterX = layout.getX() + (newWidth / 2f);
        float newCenterY = layout.getY() + (newHeight / 2f);

        float offsetX = oldCenterX - newCenterX;
        float offsetY = oldCenterY - newCenterY;

        // moveTo is not used here, but the effect is the same: setX and setY change only the
        // translation.
        layout.setX(layout.getX() + offsetX);
        layout.setY(layout.getY() + offsetY);
    }


    /**
     * Clipping is turned off for children and padding so the sticker's content and decorations can
     * draw outside its own bounds.
     */
    public StickerView(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Scratch buffers for mapCenterPoint in beginRotate and ACTION_DOWN, so those paths allocate
     * nothing. Their contents mean nothing after the call.
     */
    public final float[] tempVec1 = new float[2];
    public final float[] tempVec2 = new float[2];

    /**
     * Uses StickerView.class rather than getClass(), so every subclass gets the same tag.
     */
    public String tag = StickerView.class.getSimpleName();

    public Context context;
    /**
     * The card that holds this sticker and its siblings. While it is null, getCardWidth and
     * getCardHeight report 0, and the helpers that touch it return early, except updateSnapping's
     * child loop.
     */
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public Sticker sticker;
    public EditorListener operationListener;

    /**
     * Centre for rotation. ACTION_DOWN and beginRotate set it to the view's mapped centre, and the
     * start of a pinch sets it to the midpoint of the two fingers. rotateWithTouch and the text
     * pinch turn about it.
     */
    public PointF rotationCenter = new PointF();

    public final Matrix transformMatrix = new Matrix();
    /**
     * Final and set here, so the null tests on it in the snapping code always pass. The text pinch
     * posts each rotation change to it.
     */
    public final Matrix tempMatrix = new Matrix();

    /**
     * A snapshot from syncState: a fresh array of the 16 mapped bound points each time, so earlier
     * references are never overwritten.
     */
    public float[] boundPoints;
    public int uniqueElementId;

    /**
     * 0 when idle, 1 for a one-finger drag (set on ACTION_DOWN) and 2 for a pinch (set when a
     * second finger comes down). POINTER_UP ends mode 2, and ACTION_UP ends mode 1.
     */
    public int touchMode = 0;
    /**
     * Id of the finger that started the drag. ACTION_MOVE looks its index up again each time,
     * because indices shift as other fingers come and go.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;


    /**
     * Rotates the point (x, y) around (cx, cy) by the given angle in degrees.
     */
    public static double[] rotatePoint(double x, double y, double cx, double cy, double angle) {
        // Standard 2D rotation of the point's offset from the centre. Screen y grows downward, so
        // a positive angle turns clockwise on screen. Example: (1, 0) about (0, 0) by 90 gives (0,
        // 1), up to the rounding of cos 90°.
        double radians = Math.toRadians(angle);
        double cosA = Math.cos(radians);
        double sinA = Math.sin(radians);

        double dx = x - cx;
        double dy = y - cy;

        return new double[]{
                dx * cosA - dy * sinA + cx,
                dy * cosA + dx * sinA + cy
        };
    }

    /**
     * Euclidean distance worked out in double and narrowed to float. Example: (0, 0) to (3, 4)
     * gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        float dist = (float) Math.sqrt((dy * dy) + (dx * dx));
        return dist;
    }

    /**
     * Uses only pointers 0 and 1, so a third finger is ignored. The pinch scale in ACTION_MOVE
     * divides by the value this gives at pinch start.
     */
    public static float pointerDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2)
            return 0.0F;
        return distance(event.getX(0), event.getY(0),
                event.getX(1), event.getY(1));
    }

    /**
     * Returns the point 1000 px from origin along the angle, with the sum truncated toward zero
     * into ints. Example: (10, 20) at 0° gives (1010, 20). At 90° it gives (10, 1020), because the
     * tiny value cos 90° takes in double truncates away.
     */
    public static Point offsetPointByAngle(Point origin, double angle) {
        double radians = Math.toRadians(angle);
        double dx = Math.cos(radians) * 1000.0;
        double dy = Math.sin(radians) * 1000.0;

        Point newPoint = new Point();
        newPoint.x = (int) (origin.x + dx);
        newPoint.y = (int) (origin.y + dy);
        return newPoint;
    }

    /**
     * dist1 is the signed distance of (x3, y3) from the line through (x1, y1) and (x2, y2). dist2
     * is the signed distance of (x1, y1) from the line through (x3, y3) and (x4, y4). Half their
     * difference is returned. For parallel lines the two are opposite in sign, so this is the
     * signed gap between the lines. Example: lines x = 0 and x = 5 give (5 - (-5)) / 2 = 5. A line
     * given by two equal points divides by zero.
     */
    public static double averageLineDistance(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        double dist1 = ((y2 - y1) * x3 + (x1 - x2) * y3 + (x2 * y1 - x1 * y2)) / Math.sqrt((x1 - x2) * (x1 - x2) + (y2 - y1) * (y2 - y1));
        double dist2 = ((y4 - y3) * x1 + (x3 - x4) * y1 + (x4 * y3 - x3 * y4)) / Math.sqrt((x3 - x4) * (x3 - x4) + (y4 - y3) * (y4 - y3));
        return (dist1 - dist2) / 2;
    }

    /**
     * Direction from the centre to (x, y) in degrees, from -180 to 180 by atan2. Because y grows
     * downward, 90 points straight down. Example: (0, 10) seen from (0, 0) gives 90.
     */
    public static float angleBetween(float x, float y, float centerX, float centerY) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    /**
     * The angle of pointer 0 as seen from pointer 1. The pinch only uses the change between two
     * calls, so which end is which cancels out.
     */
    public static float pointerAngle(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2)
            return 0.0F;

        return angleBetween(
                event.getX(0),
                event.getY(0),
                event.getX(1),
                event.getY(1)
        );
    }

    public abstract boolean isInteractionBlocked();

    /**
     * Card height, or 0 with no card. The card guides drawn from it then collapse onto the card's
     * top-left.
     */
    private int getCardHeight() {
        if (stickerView != null)
            return stickerView.getHeight();

        return 0;
    }

    private int getCardWidth() {
        if (stickerView != null)
            return stickerView.getWidth();

        return 0;
    }

    /**
     * The y at which guide D (bottom edges) is drawn. For an axis-aligned target it is the
     * target's largest rounded corner y, and touched is ignored. Otherwise it is the first rounded
     * corner y within the gap of touched, or 0 when none is.
     */
    public static float snapToTop(StickerView resizeAbleLayout, float touched) {

        if (resizeAbleLayout.getMappedBoundPoints() != null) {
            float[] bounds = resizeAbleLayout.getMappedBoundPoints();

            float top1 = bounds[1];
            float top2 = bounds[3];
            float top3 = bounds[5];
            float top4 = bounds[7];
            float rotation = resizeAbleLayout.getCurrentAngle();
            float roundedRotation = Math.round(rotation);

            if (roundedRotation == -0.0F || roundedRotation == -90.0F ||
                    roundedRotation == -180.0F || roundedRotation == 90.0F ||
                    roundedRotation == 180.0F) {
                return Math.max((float) Math.max(Math.round(top1), Math.round(top2)),
                        (float) Math.max(Math.round(top3), Math.round(top4)));

            } else if (touched >= Math.round(top1) - PW_StickerView.defaultGap && touched <= Math.round(top1) + PW_StickerView.defaultGap)
                return Math.round(top1);
            else if (touched >= Math.round(top2) - PW_StickerView.defaultGap && touched <= Math.round(top2) + PW_StickerView.defaultGap)
                return Math.round(top2);
            else if (touched >= Math.round(top3) - PW_StickerView.defaultGap && touched <= Math.round(top3) + PW_StickerView.defaultGap)
                return Math.round(top3);
            else if (touched >= Math.round(top4) - PW_StickerView.defaultGap && touched <= Math.round(top4) + PW_StickerView.defaultGap)
                return Math.round(top4);

        }
        return 0;
    }

    /**
     * The y of guide F, the target's centre line. For an axis-aligned target it is its smallest
     * rounded corner y plus scaleY × height / 2. Example: corners at y 100 to 300, height 200,
     * scaleY 1 give 200. For other rotations it is the first rounded corner y within the gap of
     * touched plus the same offset, or 0 when none matches.
     */
    public static float snapToTopOffset(StickerView resizeAbleLayout, float touched) {
        if (resizeAbleLayout.getMappedBoundPoints() != null) {
            float[] bounds = resizeAbleLayout.getMappedBoundPoints();
            float height = resizeAbleLayout.getHeight();
            float topOffset = resizeAbleLayout.getScaleY() * height / 2;

            float top1 = bounds[1];
            float top2 = bounds[3];
            float top3 = bounds[5];
            float top4 = bounds[7];
            float rotation = resizeAbleLayout.getCurrentAngle();
            float roundedRotation = Math.round(rotation);

            if (roundedRotation == -0.0F || roundedRotation == -90.0F || roundedRotation == -180.0F ||
                    roundedRotation == 90.0F || roundedRotation == 180.0F) {
                return Math.min((float) Math.min(Math.round(top1), Math.round(top2)),
                        (float) Math.min(Math.round(top3), Math.round(top4))) + topOffset;
            }

            int result;

            if (touched >= Math.round(top1) - PW_StickerView.defaultGap &&
                    touched <= Math.round(top1) + PW_StickerView.defaultGap) {
                result = Math.round(top1);
            } else if (touched >= Math.round(top2) - PW_StickerView.defaultGap &&
                    touched <= Math.round(top2) + PW_StickerView.defaultGap) {
                result = Math.round(top2);
            } else if (touched >= Math.round(top3) - PW_StickerView.defaultGap &&
                    touched <= Math.round(top3) + PW_StickerView.defaultGap) {
                result = Math.round(top3);
            } else if (touched >= Math.round(top4) - PW_StickerView.defaultGap &&
                    touched <= Math.round(top4) + PW_StickerView.defaultGap) {
                result = Math.round(top4);
            } else {
                return 0;
            }

            float offsetTop = result + topOffset;
            return offsetTop;
        }
        return 0;
    }

    /**
     * The x of guide A. For an axis-aligned target it is the target's smallest rounded corner x,
     * the same value isNearLeftMin tested. Otherwise it is the first rounded corner x within the
     * gap of touched, or 0.
     */
    public static float snapToLeft(StickerView resizeAbleLayout, float touched) {

        if (resizeAbleLayout.getMappedBoundPoints() != null) {
            float[] bounds = resizeAbleLayout.getMappedBoundPoints();
            float left1 = bounds[0];
            float left2 = bounds[2];
            float left3 = bounds[4];
            float left4 = bounds[6];
            float rotation = resizeAbleLayout.getCurrentAngle();
            float roundedRotation = Math.round(rotation);

            if (roundedRotation == -0.0F || roundedRotation == -90.0F ||
                    roundedRotation == -180.0F || roundedRotation == 90.0F ||
                    roundedRotation == 180.0F) {
                return Math.min((float) Math.min(Math.round(left1), Math.round(left2)),
                        (float) Math.min(Math.round(left3), Math.round(left4)));

            } else if (touched >= Math.round(left1) - PW_StickerView.defaultGap && touched <= Math.round(left1) + PW_StickerView.defaultGap)
                return Math.round(left1);
            else if (touched >= Math.round(left2) - PW_StickerView.defaultGap && touched <= Math.round(left2) + PW_StickerView.defaultGap)
                return Math.round(left2);
            else if (touched >= Math.round(left3) - PW_StickerView.defaultGap && touched <= Math.round(left3) + PW_StickerView.defaultGap)
                return Math.round(left3);
            else if (touched >= Math.round(left4) - PW_StickerView.defaultGap && touched <= Math.round(left4) + PW_StickerView.defaultGap)
                return Math.round(left4);
        }
        return 0;
    }

    /**
     * The x of guide B. For an axis-aligned target it is the target's largest rounded corner x, as
     * tested by isNearRightMax. Otherwise it is the first rounded corner x within the gap of
     * touched, or 0.
     */
    public static float snapToRight(StickerView resizeAbleLayout, float touched) {

        if (resizeAbleLayout.getMappedBoundPoints() != null) {
            float[] bounds = resizeAbleLayout.getMappedBoundPoints();

            float right1 = bounds[0];
            float right2 = bounds[2];
            float right3 = bounds[4];
            float right4 = bounds[6];
            float rotation = resizeAbleLayout.getCurrentAngle();
            float roundedRotation = Math.round(rotation);

            if (roundedRotation == -0.0F || roundedRotation == -90.0F ||
                    roundedRotation == -180.0F || roundedRotation == 90.0F ||
                    roundedRotation == 180.0F) {
                return Math.max((float) Math.max(Math.round(right1), Math.round(right2)),
                        (float) Math.max(Math.round(right3), Math.round(right4)));

            } else if (touched >= Math.round(right1) - PW_StickerView.defaultGap && touched <= Math.round(right1) + PW_StickerView.defaultGap)
                return Math.round(right1);
            else if (touched >= Math.round(right2) - PW_StickerView.defaultGap && touched <= Math.round(right2) + PW_StickerView.defaultGap)
                return Math.round(right2);
            else if (touched >= Math.round(right3) - PW_StickerView.defaultGap && touched <= Math.round(right3) + PW_StickerView.defaultGap)
                return Math.round(right3);
            else if (touched >= Math.round(right4) - PW_StickerView.defaultGap && touched <= Math.round(right4) + PW_StickerView.defaultGap)
                return Math.round(right4);

        }
        return 0;
    }

    /**
     * The y of guide C (top edges). For an axis-aligned target it is the target's smallest rounded
     * corner y, the value isNearTopMin tested. Otherwise it is the first rounded corner y within
     * the gap of touched, or 0.
     */
    public static float snapToBottom(StickerView resizeAbleLayout, float touched) {

        if (resizeAbleLayout.getMappedBoundPoints() != null) {
            float[] bounds = resizeAbleLayout.getMappedBoundPoints();

            float bottom1 = bounds[1];
            float bottom2 = bounds[3];
            float bottom3 = bounds[5];
            float bottom4 = bounds[7];
            float rotation = resizeAbleLayout.getCurrentAngle();
            float roundedRotation = Math.round(rotation);

            if (roundedRotation == -0.0F || roundedRotation == -90.0F ||
                    roundedRotation == -180.0F || roundedRotation == 90.0F ||
                    roundedRotation == 180.0F) {
                return Math.min((float) Math.min(Math.round(bottom1), Math.round(bottom2)),
                        (float) Math.min(Math.round(bottom3), Math.round(bottom4)));

            } else if (touched >= Math.round(bottom1) - PW_StickerView.defaultGap && touched <= Math.round(bottom1) + PW_StickerView.defaultGap)
                return Math.round(bottom1);
            else if (touched >= Math.round(bottom2) - PW_StickerView.defaultGap && touched <= Math.round(bottom2) + PW_StickerView.defaultGap)
                return Math.round(bottom2);
            else if (touched >= Math.round(bottom3) - PW_StickerView.defaultGap && touched <= Math.round(bottom3) + PW_StickerView.defaultGap)
                return Math.round(bottom3);
            else if (touched >= Math.round(bottom4) - PW_StickerView.defaultGap && touched <= Math.round(bottom4) + PW_StickerView.defaultGap)
                return Math.round(bottom4);

        }
        return 0;
    }

    /**
     * The x of guide E, the target's centre column. For an axis-aligned target it is its smallest
     * rounded corner x plus scaleX × width / 2. Example: x 100 to 300 with width 200 and scaleX 1
     * give 200. For other rotations it is the matching corner x plus the same offset, or 0.
     */
    public static float snapToLeftOffset(StickerView resizeAbleLayout, float touched) {
        if (resizeAbleLayout.getMappedBoundPoints() != null) {
            float[] bounds = resizeAbleLayout.getMappedBoundPoints();
            float width = resizeAbleLayout.getWidth();
            float leftOffset = resizeAbleLayout.getScaleX() * width / 2;
            float left1 = bounds[0];
            float left2 = bounds[2];
            float left3 = bounds[4];
            float left4 = bounds[6];
            float rotation = resizeAbleLayout.getCurrentAngle();
            float roundedRotation = Math.round(rotation);

            if (roundedRotation == -0.0F || roundedRotation == -90.0F || roundedRotation == -180.0F ||
                    roundedRotation == 90.0F || roundedRotation == 180.0F) {
                return Math.min((float) Math.min(Math.round(left1), Math.round(left2)),
                        (float) Math.min(Math.round(left3), Math.round(left4))) + leftOffset;
            }

            int result;

            if (touched >= Math.round(left1) - PW_StickerView.defaultGap &&
                    touched <= Math.round(left1) + PW_StickerView.defaultGap) {
                result = Math.round(left1);
            } else if (touched >= Math.round(left2) - PW_StickerView.defaultGap &&
                    touched <= Math.round(left2) + PW_StickerView.defaultGap) {
                result = Math.round(left2);
            } else if (touched >= Math.round(left3) - PW_StickerView.defaultGap &&
                    touched <= Math.round(left3) + PW_StickerView.defaultGap) {
                result = Math.round(left3);
            } else if (touched >= Math.round(left4) - PW_StickerView.defaultGap &&
                    touched <= Math.round(left4) + PW_StickerView.defaultGap) {
                result = Math.round(left4);
            } else {
                return 0;
            }

            float offsetLeft = result + leftOffset;
            return offsetLeft;
        }
        return 0;
    }

    /**
     * Gives one tick when the static hapticEnabled flag is on. FLAG_IGNORE_GLOBAL_SETTING makes
     * the tick happen even when the system's haptic setting is off. Any throwable is printed and
     * dropped, so a snap never fails over feedback.
     */
    public final void performHaptic() {
        if (!PW_StickerView.hapticEnabled) {
            return;
        }
        try {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal guide through the vertical centre of another sticker.
     */
    public final void updateSnappingOther
            (float[] targetBounds, float[] currentBounds, StickerView otherResizeAbleLayout, boolean performHaptic) {
        // Missing or empty arrays clear guide F and its snapGroupF marker. updateSnapping passes
        // this sticker's mapped points as targetBounds and the sibling's points as currentBounds,
        // with the sibling as otherResizeAbleLayout.
        if (tempMatrix == null || targetBounds == null || targetBounds.length <= 0 || currentBounds.length <= 0) {
            lineFX1 = 0.0F;
            lineFY1 = 0.0F;
            lineFX2 = 0.0F;
            lineFY2 = 0.0F;
            snapGroupF = false;
            showLineF = false;

            return;
        }

        // top1 to top4 are this sticker's corner y values. top5, top6 and top7 are the y of its
        // top, right and left edge midpoints. Index 13, the bottom midpoint y, is not read.
        float top1 = targetBounds[1];
        float top2 = targetBounds[3];
        float top3 = targetBounds[5];
        float top4 = targetBounds[7];
        float top5 = targetBounds[9];
        float top6 = targetBounds[11];
        float top7 = targetBounds[15];

        // Each branch tests one of this sticker's y values against the sibling's centre line. The
        // first match makes F a horizontal line at that centre, from the smallest to the largest x
        // of both stickers, and sets snapGroupF so later siblings in the same pass do not erase
        // it.
        if (isNearTopOffset(Math.round(top1), currentBounds, otherResizeAbleLayout)) {

            lineFX1 = 0.0F;
            lineFX2 = 0.0F;

            float min = minBoundsX(targetBounds, currentBounds);
            float max = maxBoundsX(targetBounds, currentBounds);
            // lineFX1 and lineFX2 were zeroed just above, so the first assignment always runs and
            // the line spans exactly min to max.
            if (lineFX1 == 0.0F) lineFX1 = min;
            else if (lineFX1 > min) lineFX1 = min;

            if (lineFX2 == 0.0F) lineFX2 = max;
            else if (lineFX2 < max) lineFX2 = max;

            // snapToTopOffset gets the same rounded y. For an axis-aligned sibling it returns the
            // centre line the test just used.
            lineFY1 = lineFY2 = snapToTopOffset(otherResizeAbleLayout, Math.round(top1));
            showLineF = snapGroupF = true;

            // With component snapping on and performHaptic set, the sticker moves vertically by
            // the difference, so the tested point lands on the line. Example: top1 at 203 and a
            // line at 200 move the view 3 px up.
            if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                if (top1 >= lineFY1 - PW_StickerView.defaultGap && top1 <= lineFY1 + PW_StickerView.defaultGap) {
                    moveTo(getX(), getY() - (top1 - lineFY1));
                    return;
                }
            }
        } else if (isNearTopOffset(Math.round(top2), currentBounds, otherResizeAbleLayout)) {

            lineFX1 = 0.0F;
            lineFX2 = 0.0F;

            float min = minBoundsX(targetBounds, currentBounds);
            float max = maxBoundsX(targetBounds, currentBounds);

            if (lineFX1 == 0.0F) lineFX1 = min;
            else if (lineFX1 > min) lineFX1 = min;

            if (lineFX2 == 0.0F)
                lineFX2 = max;
            else if (lineFX2 < max) lineFX2 = max;

            lineFY1 = lineFY2 = snapToTopOffset(otherResizeAbleLayout, Math.round(top2));
            showLineF = snapGroupF = true;

            if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                if (top2 >= lineFY1 - PW_StickerView.defaultGap && top2 <= lineFY1 + PW_StickerView.defaultGap) {
                    moveTo(getX(), getY() - (top2 - lineFY1));
                    return;
                }
            }
        } else if (isNearTopOffset(Math.round(top3), currentBounds, otherResizeAbleLayout)) {

            lineFX1 = 0.0F;
            lineFX2 = 0.0F;

            float min = minBoundsX(targetBounds, currentBounds);
            float max = maxBoundsX(targetBounds, currentBounds);

            if (lineFX1 == 0.0F) lineFX1 = min;
            else if (lineFX1 > min) lineFX1 = min;

            if (lineFX2 == 0.0F)
                lineFX2 = max;
            else if (lineFX2 < max) lineFX2 = max;

            lineFY1 = lineFY2 = snapToTopOffset(otherResizeAbleLayout, Math.round(top3));
            showLineF = snapGroupF = true;

            if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                if (top3 >= lineFY1 - PW_StickerView.defaultGap && top3 <= lineFY1 + PW_StickerView.defaultGap) {
                    moveTo(getX(), getY() - (top3 - lineFY1));
                    return;
                }
            }
        } else if (!isNearTopOffset(Math.round(top4), currentBounds, otherResizeAbleLayout)) {
            // After the four corners, the right-edge midpoint (top6) is tried before the top-edge
            // midpoint (top5), and the left-edge midpoint (top7) comes last.
            if (isNearTopOffset(Math.round(top6), currentBounds, otherResizeAbleLayout)) {

                lineFX1 = 0.0F;
                lineFX2 = 0.0F;

                float min = minBoundsX(targetBounds, currentBounds);
                float max = maxBoundsX(targetBounds, currentBounds);

                if (lineFX1 == 0.0F) lineFX1 = min;
                else if (lineFX1 > min) lineFX1 = min;

                if (lineFX2 == 0.0F)
                    lineFX2 = max;
                else if (lineFX2 < max) lineFX2 = max;

                lineFY1 = lineFY2 = snapToTopOffset(otherResizeAbleLayout, Math.round(top6));
                showLineF = snapGroupF = true;

                if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                    if (top6 >= lineFY1 - PW_StickerView.defaultGap && top6 <= lineFY1 + PW_StickerView.defaultGap) {
                        moveTo(getX(), getY() - (top6 - lineFY1));
                        return;
                    }
                }
            } else if (isNearTopOffset(Math.round(top5), currentBounds, otherResizeAbleLayout)) {

                lineFX1 = 0.0F;
                lineFX2 = 0.0F;

                float min = minBoundsX(targetBounds, currentBounds);
                float max = maxBoundsX(targetBounds, currentBounds);

                if (lineFX1 == 0.0F) lineFX1 = min;
                else if (lineFX1 > min) lineFX1 = min;

                if (lineFX2 == 0.0F)
                    lineFX2 = max;
                else if (lineFX2 < max) lineFX2 = max;

                lineFY1 = lineFY2 = snapToTopOffset(otherResizeAbleLayout, Math.round(top5));
                showLineF = snapGroupF = true;

                if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                    if (top5 >= lineFY1 - PW_StickerView.defaultGap && top5 <= lineFY1 + PW_StickerView.defaultGap) {
                        moveTo(getX(), getY() - (top5 - lineFY1));
                        return;
                    }
                }
            } else if (!isNearTopOffset(Math.round(top7), currentBounds, otherResizeAbleLayout) && !snapGroupF) {
                lineFX1 = 0.0F;
                lineFY1 = 0.0F;
                lineFX2 = 0.0F;
                lineFY2 = 0.0F;
                showLineF = false;
            }
        }
    }

    /**
     * Shows guides against the other stickers of the card and optionally snaps this sticker to them.
     */
    public final void updateSnapping(float[] bounds, boolean performHaptic) {
        // Reuses one list, cleared on every call. It gathers every StickerView child of the card,
        // this one included, and the loop skips this one.
        ArrayList<StickerView> snapAbleViews = this.siblingStickers;
        snapAbleViews.clear();

        for (int i = 0; i < stickerView.getChildCount(); i++) {
            View child = stickerView.getChildAt(i);
            if (child instanceof StickerView) {
                snapAbleViews.add((StickerView) child);
            }
        }

        // bounds is only checked here. Each section below reads this sticker's mapped points
        // again, because a snap in an earlier section may already have moved it.
        if (stickerView == null || snapAbleViews.size() <= 0 || bounds.length <= 0 || bounds.length > 16) {
            return;
        }

        // Each snapGroup flag marks that some sibling has matched that guide in this pass, which
        // stops a later non-matching sibling from clearing it. The show flags and line coordinates
        // carry over from the previous call until they are overwritten or cleared.
        snapGroupA = false;
        snapGroupB = false;
        snapGroupC = false;
        snapGroupD = false;
        snapGroupE = false;
        snapGroupF = false;
        // For each sibling, guides A, C, B, D and E are worked out in turn, then F through
        // updateSnappingOther. When several siblings match the same guide, each match overwrites
        // the coordinates, so the last one wins.
        for (StickerView target : snapAbleViews) {
            if (target == null || this == target) {
                continue;
            }
            float[] indexBounds = target.getMappedBoundPoints();
            if (indexBounds == null) {
                continue;
            }

            // left edges: vertical guide A
            float[] viewBounds = getMappedBoundPoints();
            if (tempMatrix != null && viewBounds != null && viewBounds.length > 0 && indexBounds.length > 0) {
                // left1 to left4 are this sticker's four corner x values (indices 0, 2, 4, 6).
                // Each is tested in turn against the sibling's left edge.
                float left1 = viewBounds[0];
                float left2 = viewBounds[2];
                float left3 = viewBounds[4];
                float left4 = viewBounds[6];
                // A match makes A a vertical line at the sibling's left x, running from the least
                // to the greatest y of both stickers. As with F, the zeroing just before makes the
                // span exactly min to max.
                if (isNearLeftMin(Math.round(left1), indexBounds, target)) {
                    lineAY1 = 0.0F;
                    lineAY2 = 0.0F;
                    float min = minBoundsYAlt(viewBounds, indexBounds);
                    float max = maxBoundsYAlt(viewBounds, indexBounds);
                    if (lineAY1 == 0.0F) lineAY1 = min;
                    else if (lineAY1 > min) lineAY1 = min;

                    if (lineAY2 == 0.0F) lineAY2 = max;
                    else if (lineAY2 < max) lineAY2 = max;

                    lineAX1 = lineAX2 = snapToLeft(target, Math.round(left1));
                    showLineA = snapGroupA = true;

                    // The move test uses the raw corner x, while the guide test used the rounded
                    // one. A corner just past the edge of the rounded window can therefore show
                    // the guide without being moved.
                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (left1 >= lineAX1 - PW_StickerView.defaultGap && left1 <= PW_StickerView.defaultGap + lineAX1)
                            moveTo(getX() - (left1 - lineAX1), getY());
                    }
                } else if (isNearLeftMin(Math.round(left2), indexBounds, target)) {
                    lineAY1 = 0.0F;
                    lineAY2 = 0.0F;
                    float min = minBoundsYAlt(viewBounds, indexBounds);
                    float max = maxBoundsYAlt(viewBounds, indexBounds);
                    if (lineAY1 == 0.0F) lineAY1 = min;
                    else if (lineAY1 > min) lineAY1 = min;

                    if (lineAY2 == 0.0F) lineAY2 = max;
                    else if (lineAY2 < max) lineAY2 = max;

                    lineAX1 = lineAX2 = snapToLeft(target, Math.round(left2));
                    showLineA = snapGroupA = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (left2 >= lineAX1 - PW_StickerView.defaultGap && left2 <= PW_StickerView.defaultGap + lineAX1)
                            moveTo(getX() - (left2 - lineAX1), getY());
                    }
                } else if (isNearLeftMin(Math.round(left3), indexBounds, target)) {
                    lineAY1 = 0.0F;
                    lineAY2 = 0.0F;
                    float min = minBoundsYAlt(viewBounds, indexBounds);
                    float max = maxBoundsYAlt(viewBounds, indexBounds);
                    if (lineAY1 == 0.0F) lineAY1 = min;
                    else if (lineAY1 > min) lineAY1 = min;

                    if (lineAY2 == 0.0F) lineAY2 = max;
                    else if (lineAY2 < max) lineAY2 = max;

                    lineAX1 = lineAX2 = snapToLeft(target, Math.round(left3));
                    showLineA = snapGroupA = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (left3 >= lineAX1 - PW_StickerView.defaultGap && left3 <= PW_StickerView.defaultGap + lineAX1)
                            moveTo(getX() - (left3 - lineAX1), getY());
                    }
                } else if (!isNearLeftMin(Math.round(left4), indexBounds, target) && !snapGroupA) {
                    lineAY1 = 0.0F;
                    lineAY2 = 0.0F;
                    lineAX1 = 0.0F;
                    lineAX2 = 0.0F;
                    showLineA = false;
                }
            } else {
                // Unreadable points reset A together with snapGroupA, so a later sibling can set
                // it afresh.
                lineAY1 = 0.0F;
                lineAY2 = 0.0F;
                lineAX1 = 0.0F;
                lineAX2 = 0.0F;
                snapGroupA = false;
                showLineA = false;
            }

            // top edges: horizontal guide C
            viewBounds = getMappedBoundPoints();
            if (tempMatrix != null && viewBounds != null && viewBounds.length > 0 && indexBounds.length > 0) {
                // top1 to top4 are this sticker's corner y values, tested against the sibling's
                // top edge, its smallest corner y.
                float top1 = viewBounds[1];
                float top2 = viewBounds[3];
                float top3 = viewBounds[5];
                float top4 = viewBounds[7];
                if (isNearTopMin(Math.round(top1), indexBounds, target)) {
                    lineCX1 = 0.0F;
                    lineCX2 = 0.0F;
                    float min = minBoundsXAlt(viewBounds, indexBounds);
                    float max = maxBoundsXAlt(viewBounds, indexBounds);
                    if (lineCX1 == 0.0F) lineCX1 = min;
                    else if (lineCX1 > min) lineCX1 = min;

                    if (lineCX2 == 0.0F) lineCX2 = max;
                    else if (lineCX2 < max) lineCX2 = max;

                    // snapToBottom gives the sibling's smallest y for an axis-aligned sibling, so
                    // line C lies on its top edge. It runs from the least to the greatest x of
                    // both stickers.
                    lineCY1 = lineCY2 = snapToBottom(target, Math.round(top1));
                    showLineC = snapGroupC = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (top1 >= lineCY1 - PW_StickerView.defaultGap && top1 <= PW_StickerView.defaultGap + lineCY1)
                            moveTo(getX(), getY() - (top1 - lineCY1));
                    }
                } else if (isNearTopMin(Math.round(top2), indexBounds, target)) {
                    lineCX1 = 0.0F;
                    lineCX2 = 0.0F;
                    float min = minBoundsXAlt(viewBounds, indexBounds);
                    float max = maxBoundsXAlt(viewBounds, indexBounds);
                    if (lineCX1 == 0.0F) lineCX1 = min;
                    else if (lineCX1 > min) lineCX1 = min;

                    if (lineCX2 == 0.0F) lineCX2 = max;
                    else if (lineCX2 < max) lineCX2 = max;

                    lineCY1 = lineCY2 = snapToBottom(target, Math.round(top2));
                    showLineC = snapGroupC = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (top2 >= lineCY1 - PW_StickerView.defaultGap && top2 <= PW_StickerView.defaultGap + lineCY1)
                            moveTo(getX(), getY() - (top2 - lineCY1));
                    }
                } else if (isNearTopMin(Math.round(top3), indexBounds, target)) {
                    lineCX1 = 0.0F;
                    lineCX2 = 0.0F;
                    float min = minBoundsXAlt(viewBounds, indexBounds);
                    float max = maxBoundsXAlt(viewBounds, indexBounds);
                    if (lineCX1 == 0.0F) lineCX1 = min;
                    else if (lineCX1 > min) lineCX1 = min;

                    if (lineCX2 == 0.0F) lineCX2 = max;
                    else if (lineCX2 < max) lineCX2 = max;

                    lineCY1 = lineCY2 = snapToBottom(target, Math.round(top3));
                    showLineC = snapGroupC = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (top3 >= lineCY1 - PW_StickerView.defaultGap && top3 <= PW_StickerView.defaultGap + lineCY1)
                            moveTo(getX(), getY() - (top3 - lineCY1));
                    }
                } else if (!isNearTopMin(Math.round(top4), indexBounds, target) && !snapGroupC) {
                    lineCX1 = 0.0F;
                    lineCY1 = 0.0F;
                    lineCX2 = 0.0F;
                    lineCY2 = 0.0F;
                    showLineC = false;
                }
            } else {
                lineCX1 = 0.0F;
                lineCY1 = 0.0F;
                lineCX2 = 0.0F;
                lineCY2 = 0.0F;
                snapGroupC = false;
                showLineC = false;
            }

            // right edges: vertical guide B
            viewBounds = getMappedBoundPoints();
            if (tempMatrix != null && viewBounds != null && viewBounds.length > 0 && indexBounds.length > 0) {
                // Only the first three corner x values (indices 0, 2, 4) are tested for B. When
                // none matches, B is cleared unless a sibling in this pass has set it.
                float right1 = viewBounds[0];
                float right2 = viewBounds[2];
                float right3 = viewBounds[4];
                if (isNearRightMax(Math.round(right1), indexBounds, target)) {
                    lineBY1 = 0.0F;
                    lineBY2 = 0.0F;
                    float min = minBoundsYAlt(viewBounds, indexBounds);
                    float max = maxBoundsYAlt(viewBounds, indexBounds);
                    if (lineBY1 == 0.0F) lineBY1 = min;
                    else if (lineBY1 > min) lineBY1 = min;

                    if (lineBY2 == 0.0F) lineBY2 = max;
                    else if (lineBY2 < max) lineBY2 = max;

                    lineBX1 = lineBX2 = snapToRight(target, Math.round(right1));
                    showLineB = snapGroupB = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (right1 >= lineBX1 - PW_StickerView.defaultGap && right1 <= PW_StickerView.defaultGap + lineBX1)
                            moveTo(getX() - (right1 - lineBX1), getY());
                    }
                } else if (isNearRightMax(Math.round(right2), indexBounds, target)) {
                    lineBY1 = 0.0F;
                    lineBY2 = 0.0F;
                    float min = minBoundsYAlt(viewBounds, indexBounds);
                    float max = maxBoundsYAlt(viewBounds, indexBounds);
                    if (lineBY1 == 0.0F) lineBY1 = min;
                    else if (lineBY1 > min) lineBY1 = min;

                    if (lineBY2 == 0.0F) lineBY2 = max;
                    else if (lineBY2 < max) lineBY2 = max;

                    lineBX1 = lineBX2 = snapToRight(target, Math.round(right2));
                    showLineB = snapGroupB = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (right2 >= lineBX1 - PW_StickerView.defaultGap && right2 <= PW_StickerView.defaultGap + lineBX1)
                            moveTo(getX() - (right2 - lineBX1), getY());
                    }
                } else if (isNearRightMax(Math.round(right3), indexBounds, target)) {
                    lineBY1 = 0.0F;
                    lineBY2 = 0.0F;
                    float min = minBoundsYAlt(viewBounds, indexBounds);
                    float max = maxBoundsYAlt(viewBounds, indexBounds);
                    if (lineBY1 == 0.0F) lineBY1 = min;
                    else if (lineBY1 > min) lineBY1 = min;

                    if (lineBY2 == 0.0F) lineBY2 = max;
                    else if (lineBY2 < max) lineBY2 = max;

                    lineBX1 = lineBX2 = snapToRight(target, Math.round(right3));
                    showLineB = snapGroupB = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (right3 >= lineBX1 - PW_StickerView.defaultGap && right3 <= PW_StickerView.defaultGap + lineBX1)
                            moveTo(getX() - (right3 - lineBX1), getY());
                    }
                } else if (!snapGroupB) {
                    lineBX1 = 0.0F;
                    lineBY1 = 0.0F;
                    lineBX2 = 0.0F;
                    lineBY2 = 0.0F;
                    showLineB = false;
                }
            } else {
                lineBX1 = 0.0F;
                lineBY1 = 0.0F;
                lineBX2 = 0.0F;
                lineBY2 = 0.0F;
                snapGroupB = false;
                showLineB = false;
            }

            // bottom edges: horizontal guide D
            viewBounds = getMappedBoundPoints();
            if (tempMatrix != null && viewBounds != null && viewBounds.length > 0 && indexBounds.length > 0) {
                // The corner y values are tested against the sibling's largest corner y. snapToTop
                // returns that same largest y for line D.
                float bottom1 = viewBounds[1];
                float bottom2 = viewBounds[3];
                float bottom3 = viewBounds[5];
                float bottom4 = viewBounds[7];
                if (isNearBottomMax(Math.round(bottom1), indexBounds, target)) {
                    lineDX1 = 0.0F;
                    lineDX2 = 0.0F;
                    float min = minBoundsXAlt(viewBounds, indexBounds);
                    float max = maxBoundsXAlt(viewBounds, indexBounds);
                    if (lineDX1 == 0.0F) lineDX1 = min;
                    else if (lineDX1 > min) lineDX1 = min;

                    if (lineDX2 == 0.0F) lineDX2 = max;
                    else if (lineDX2 < max) lineDX2 = max;

                    lineDY1 = lineDY2 = snapToTop(target, Math.round(bottom1));
                    showLineD = snapGroupD = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (bottom1 >= lineDY1 - PW_StickerView.defaultGap && bottom1 <= PW_StickerView.defaultGap + lineDY1)
                            moveTo(getX(), getY() - (bottom1 - lineDY1));
                    }
                } else if (isNearBottomMax(Math.round(bottom2), indexBounds, target)) {
                    lineDX1 = 0.0F;
                    lineDX2 = 0.0F;
                    float min = minBoundsXAlt(viewBounds, indexBounds);
                    float max = maxBoundsXAlt(viewBounds, indexBounds);
                    if (lineDX1 == 0.0F) lineDX1 = min;
                    else if (lineDX1 > min) lineDX1 = min;

                    if (lineDX2 == 0.0F) lineDX2 = max;
                    else if (lineDX2 < max) lineDX2 = max;

                    lineDY1 = lineDY2 = snapToTop(target, Math.round(bottom2));
                    showLineD = snapGroupD = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (bottom2 >= lineDY1 - PW_StickerView.defaultGap && bottom2 <= PW_StickerView.defaultGap + lineDY1)
                            moveTo(getX(), getY() - (bottom2 - lineDY1));
                    }
                } else if (isNearBottomMax(Math.round(bottom3), indexBounds, target)) {
                    lineDX1 = 0.0F;
                    lineDX2 = 0.0F;
                    float min = minBoundsXAlt(viewBounds, indexBounds);
                    float max = maxBoundsXAlt(viewBounds, indexBounds);
                    if (lineDX1 == 0.0F) lineDX1 = min;
                    else if (lineDX1 > min) lineDX1 = min;

                    if (lineDX2 == 0.0F) lineDX2 = max;
                    else if (lineDX2 < max) lineDX2 = max;

                    lineDY1 = lineDY2 = snapToTop(target, Math.round(bottom3));
                    showLineD = snapGroupD = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (bottom3 >= lineDY1 - PW_StickerView.defaultGap && bottom3 <= PW_StickerView.defaultGap + lineDY1)
                            moveTo(getX(), getY() - (bottom3 - lineDY1));
                    }
                } else if (!isNearBottomMax(Math.round(bottom4), indexBounds, target) && !snapGroupD) {
                    lineDX1 = 0.0F;
                    lineDY1 = 0.0F;
                    lineDX2 = 0.0F;
                    lineDY2 = 0.0F;
                    showLineD = false;
                }
            } else {
                lineDX1 = 0.0F;
                lineDY1 = 0.0F;
                lineDX2 = 0.0F;
                lineDY2 = 0.0F;
                snapGroupD = false;
                showLineD = false;
            }

            // horizontal centre: vertical guide E
            viewBounds = getMappedBoundPoints();
            if (tempMatrix != null && viewBounds != null && viewBounds.length > 0 && indexBounds.length > 0) {
                // The four corner x values are tested first, then the top-edge midpoint x (index
                // 8), the right-edge midpoint x (index 10) and the bottom-edge midpoint x (index
                // 12). Each is compared with the sibling's smallest x plus half its scaled width.
                // isNearLeftOffset gives false unless the sibling's rotation rounds to 0, ±90 or
                // ±180, so a sibling at any other angle never sets E.
                float x1 = viewBounds[0];
                float x2 = viewBounds[2];
                float x3 = viewBounds[4];
                float x4 = viewBounds[6];
                float topCenter = viewBounds[8];
                float rightMiddle = viewBounds[10];
                float bottomCenter = viewBounds[12];
                if (isNearLeftOffset(Math.round(x1), indexBounds, target)) {
                    lineEY1 = 0.0F;
                    lineEY2 = 0.0F;
                    float min = minBoundsY(viewBounds, indexBounds);
                    float max = maxBoundsY(viewBounds, indexBounds);
                    if (lineEY1 == 0.0F) lineEY1 = min;
                    else if (lineEY1 > min) lineEY1 = min;

                    if (lineEY2 == 0.0F) lineEY2 = max;
                    else if (lineEY2 < max) lineEY2 = max;

                    // Line E is vertical at snapToLeftOffset's x and spans both stickers' y range
                    // from minBoundsY to maxBoundsY. A snap moves the tested point onto it
                    // horizontally.
                    lineEX1 = lineEX2 = snapToLeftOffset(target, Math.round(x1));
                    showLineE = snapGroupE = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (x1 >= lineEX1 - PW_StickerView.defaultGap && x1 <= PW_StickerView.defaultGap + lineEX1)
                            moveTo(getX() - (x1 - lineEX1), getY());
                    }
                } else if (isNearLeftOffset(Math.round(x2), indexBounds, target)) {
                    lineEY1 = 0.0F;
                    lineEY2 = 0.0F;
                    float min = minBoundsY(viewBounds, indexBounds);
                    float max = maxBoundsY(viewBounds, indexBounds);
                    if (lineEY1 == 0.0F) lineEY1 = min;
                    else if (lineEY1 > min) lineEY1 = min;

                    if (lineEY2 == 0.0F) lineEY2 = max;
                    else if (lineEY2 < max) lineEY2 = max;

                    lineEX1 = lineEX2 = snapToLeftOffset(target, Math.round(x2));
                    showLineE = snapGroupE = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (x2 >= lineEX1 - PW_StickerView.defaultGap && x2 <= PW_StickerView.defaultGap + lineEX1)
                            moveTo(getX() - (x2 - lineEX1), getY());
                    }
                } else if (isNearLeftOffset(Math.round(x3), indexBounds, target)) {
                    lineEY1 = 0.0F;
                    lineEY2 = 0.0F;
                    float min = minBoundsY(viewBounds, indexBounds);
                    float max = maxBoundsY(viewBounds, indexBounds);
                    if (lineEY1 == 0.0F) lineEY1 = min;
                    else if (lineEY1 > min) lineEY1 = min;

                    if (lineEY2 == 0.0F) lineEY2 = max;
                    else if (lineEY2 < max) lineEY2 = max;

                    lineEX1 = lineEX2 = snapToLeftOffset(target, Math.round(x3));
                    showLineE = snapGroupE = true;

                    if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                        if (x3 >= lineEX1 - PW_StickerView.defaultGap && x3 <= PW_StickerView.defaultGap + lineEX1)
                            moveTo(getX() - (x3 - lineEX1), getY());
                    }
                } else if (!isNearLeftOffset(Math.round(x4), indexBounds, target)) {
                    if (isNearLeftOffset(Math.round(topCenter), indexBounds, target)) {
                        lineEY1 = 0.0F;
                        lineEY2 = 0.0F;
                        float min = minBoundsY(viewBounds, indexBounds);
                        float max = maxBoundsY(viewBounds, indexBounds);
                        if (lineEY1 == 0.0F) lineEY1 = min;
                        else if (lineEY1 > min) lineEY1 = min;

                        if (lineEY2 == 0.0F) lineEY2 = max;
                        else if (lineEY2 < max) lineEY2 = max;

                        lineEX1 = lineEX2 = snapToLeftOffset(target, Math.round(topCenter));
                        showLineE = snapGroupE = true;

                        if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                            if (topCenter >= lineEX1 - PW_StickerView.defaultGap && topCenter <= PW_StickerView.defaultGap + lineEX1)
                                moveTo(getX() - (topCenter - lineEX1), getY());
                        }
                    } else if (isNearLeftOffset(Math.round(rightMiddle), indexBounds, target)) {
                        lineEY1 = 0.0F;
                        lineEY2 = 0.0F;
                        float min = minBoundsY(viewBounds, indexBounds);
                        float max = maxBoundsY(viewBounds, indexBounds);
                        if (lineEY1 == 0.0F) lineEY1 = min;
                        else if (lineEY1 > min) lineEY1 = min;

                        if (lineEY2 == 0.0F) lineEY2 = max;
                        else if (lineEY2 < max) lineEY2 = max;

                        lineEX1 = lineEX2 = snapToLeftOffset(target, Math.round(rightMiddle));
                        showLineE = snapGroupE = true;

                        if (PW_StickerView.componentSnappingEnabled && performHaptic) {
                            if (rightMiddle >= lineEX1 - PW_StickerView.defaultGap && rightMiddle <= PW_StickerView.defaultGap + lineEX1)
                                moveTo(getX() - (rightMiddle - lineEX1), getY());
                        }
                    } else if (!isNearLeftOffset(Math.round(bottomCenter), indexBounds, target) && !snapGroupE) {
                        lineEX1 = 0.0F;
                        lineEY1 = 0.0F;
                        lineEX2 = 0.0F;
                        lineEY2 = 0.0F;
                        showLineE = false;
                    }
                }
            } else {
                lineEX1 = 0.0F;
                lineEY1 = 0.0F;
                lineEX2 = 0.0F;
                lineEY2 = 0.0F;
                snapGroupE = false;
                showLineE = false;
            }
            // Guide F gets freshly mapped points, because sections A to E may have moved this
            // sticker.
            updateSnappingOther(getMappedBoundPoints(), indexBounds, target, performHaptic);
        }
    }

    public float lineAX1 = 0.0F, lineAY1 = 0.0F, lineAX2 = 0.0F, lineAY2 = 0.0F; // vertical guide at left edges
    /**
     * Boxed Boolean. The shown code only ever assigns true or false, so drawGuides can unbox it.
     */
    public Boolean showLineA = false;
    public float lineBX1 = 0.0F, lineBY1 = 0.0F, lineBX2 = 0.0F, lineBY2 = 0.0F; // vertical guide at right edges
    public Boolean showLineB = false;
    public float lineCX1 = 0.0F, lineCY1 = 0.0F, lineCX2 = 0.0F, lineCY2 = 0.0F; // horizontal guide at top edges
    public Boolean showLineC = false;

    public float lineDX1 = 0.0F, lineDY1 = 0.0F, lineDX2 = 0.0F, lineDY2 = 0.0F; // horizontal guide at bottom edges
    public Boolean showLineD = false;
    public float lineEX1 = 0.0F, lineEY1 = 0.0F, lineEX2 = 0.0F, lineEY2 = 0.0F; // vertical guide at horizontal centres
    public Boolean showLineE = false;
    public float lineFX1 = 0.0F, lineFY1 = 0.0F, lineFX2 = 0.0F, lineFY2 = 0.0F; // horizontal guide at vertical centres
    public Boolean showLineF = false;
    /**
     * One flag per guide A to F, reset at the start of each updateSnapping pass and set when any
     * sibling matches that guide.
     */
    public boolean snapGroupA = false;
    public boolean snapGroupB = false;
    public boolean snapGroupC = false;
    public boolean snapGroupD = false;
    public boolean snapGroupE = false;
    public boolean snapGroupF = false;

    /**
     * Scratch list that updateSnapping refills on every call.
     */
    public final ArrayList<StickerView> siblingStickers = new ArrayList<>();


    /**
     * Card guides: left, top, right and bottom edges, the two centre lines, and the safe-area
     * frame (guideGrid). applyBoundsConstraints sets and clears them, and drawGuides reads them. A
     * flag turning from false to true gives one haptic tick, so holding a position does not buzz
     * on every move.
     */
    public boolean guideLeft = false;
    public boolean guideTop = false;
    public boolean guideRight = false;
    public boolean guideBottom = false;
    public boolean guideCenterX = false;
    public boolean guideCenterY = false;
    public boolean guideGrid = false;


    /**
     * Clears every guide and marker but redraws nothing. Callers such as clearSelection invalidate
     * afterwards.
     */
    public final void resetSnapState() {
        guideLeft = false;
        guideTop = false;
        guideRight = false;
        guideBottom = false;
        guideCenterX = false;
        guideCenterY = false;
        guideGrid = false;
        lineAY1 = 0.0F;
        lineAY2 = 0.0F;
        lineAX1 = 0.0F;
        lineAX2 = 0.0F;
        showLineA = false;
        lineCX1 = 0.0F;
        lineCY1 = 0.0F;
        lineCX2 = 0.0F;
        lineCY2 = 0.0F;
        showLineC = false;
        lineBX1 = 0.0F;
        lineBY1 = 0.0F;
        lineBX2 = 0.0F;
        lineBY2 = 0.0F;
        showLineB = false;
        lineDX1 = 0.0F;
        lineDY1 = 0.0F;
        lineDX2 = 0.0F;
        lineDY2 = 0.0F;
        showLineD = false;
        lineEX1 = 0.0F;
        lineEY1 = 0.0F;
        lineEX2 = 0.0F;
        lineEY2 = 0.0F;
        showLineE = false;
        lineFX1 = 0.0F;
        lineFY1 = 0.0F;
        lineFX2 = 0.0F;
        lineFY2 = 0.0F;
        showLineF = false;
        snapGroupA = false;
        snapGroupB = false;
        snapGroupC = false;
        snapGroupD = false;
        snapGroupE = false;
        snapGroupF = false;
    }

    /**
     * downX and downY are the press in this view's local coordinates, the reference for each drag
     * step. lastRawX and lastRawY hold the press in the offset event coordinates, and beginRotate
     * and the handle move update them too.
     */
    public float downX, downY;
    public float lastRawX, lastRawY;
    /**
     * Where the press or pinch began. At release, ACTION_UP compares the final position with it.
     */
    public float pressX = 0.0F, pressY = 0.0F;
    /**
     * At pinch start: the distance and angle between the two fingers. On ACTION_DOWN: the finger's
     * distance and angle from the view's mapped centre. rotateWithTouch measures its turn from
     * startAngle.
     */
    public float startDistance = 0.0F, startAngle = 0.0F;
    public float startRotation, touchDownX;
    public float lastTouchX, lastTouchY;
    /**
     * View size when the press or pinch began. The non-text pinch scales from these, not from the
     * current size, so rounding does not build up over many moves.
     */
    public int startWidth = 0, startHeight = 0;
    /** The view's size when a handle resize starts; the drag scales from it. */
    public int viewWidth, viewHeight;
    /** Position and text matrix at the start of a resize or alignment drag; moves are applied from them. */
    public float startX, startY;
    public final Matrix startMatrix = new Matrix(), currentMatrix = new Matrix();
    /**
     * Gates ACTION_MOVE. select turns it on and clearSelection turns it off, and a third finger
     * coming down or up also turns it on.
     */
    public boolean interactionEnabled = false;

    /**
     * The negated size of a dimension resource. As a field initialiser it runs after the
     * FrameLayout constructor, so getResources is already usable.
     */
    public final float borderOffset = -getResources().getDimension(com.planner.journal.R.dimen.dim_3);
    /**
     * Before and after buffers for getLocationOnScreen in centerPivotOnScreen and
     * resetPivotOffset.
     */
    public final int[] viewLocation = new int[2];
    public final int[] screenLocation = new int[2];

    public boolean touching;
    /**
     * Starts true. select sets it false and clearSelection true. It is separate from the user lock
     * that isStickerLocked reports.
     */
    public boolean locked = true;
    public ActionMode actionMode;
    /**
     * moved is true only after a drag step and is cleared at each move's start, at release and on
     * deselection. setAlignmentRotation sets rotationSnapped when it rounds an angle.
     */
    public boolean moved = false, rotationSnapped = false;

    public abstract boolean isStickerLocked();

    public abstract boolean isStickerVisible();

    public abstract void onStickerFocus();

    public abstract void updateContent();


    /**
     * Shows guides for the card edges, centre and margins and optionally snaps the sticker to them.
     */
    public final void applyBoundsConstraints(boolean performHaptic) {
        // Despite their names, top1, top3, top4, top7, top9 and top11 hold x values: the corners
        // top-left, top-right, bottom-left and bottom-right, then the top and bottom edge
        // midpoints. top2, top5, top6, top8, top10 and top12 hold y values: the same corners, then
        // the right and left edge midpoints.
        float[] bounds = this.getMappedBoundPoints();
        float top1 = bounds[0];
        float top2 = bounds[1];
        float top3 = bounds[2];
        float top4 = bounds[4];
        float top5 = bounds[3];
        float top6 = bounds[5];
        float top7 = bounds[6];
        float top8 = bounds[7];
        float top9 = bounds[8];
        float top10 = bounds[11];
        float top11 = bounds[12];
        float top12 = bounds[15];

        float l5;
        // The card checks run only with canvas gridlines on. vt and hz are half the card's width
        // and height, the centre lines.
        if (PW_StickerView.canvasGridlinesEnabled) {
            float vt = (float) getCardWidth() / 2.0F;
            float hz = (float) getCardHeight() / 2.0F;
            float drag;
            this.tempMatrix.getValues(new float[16]);

            // The left guide shows when any corner's rounded x lies within ±defaultPadding of the
            // card's left edge, x = 0.
            if (Math.round(top1) <= PW_StickerView.defaultPadding && Math.round(top1) >= -PW_StickerView.defaultPadding ||
                    Math.round(top3) <= PW_StickerView.defaultPadding && Math.round(top3) >= -PW_StickerView.defaultPadding ||
                    Math.round(top4) <= PW_StickerView.defaultPadding && Math.round(top4) >= -PW_StickerView.defaultPadding ||
                    Math.round(top7) <= PW_StickerView.defaultPadding && Math.round(top7) >= -PW_StickerView.defaultPadding) {
                if (!this.guideLeft) {
                    this.guideLeft = true;
                    this.performHaptic();
                }

                // When snapping, the first corner whose raw x is in the window, tried in the order
                // top-left, top-right, bottom-left, bottom-right, decides the move. Moving left by
                // that x puts the corner on 0. Example: a corner at x 4 moves the view 4 px left.
                // A corner exactly at 0 gives drag 0, and nothing moves.
                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    drag = top1 >= -PW_StickerView.defaultPadding && top1 <= PW_StickerView.defaultPadding ? top1 :
                            (top3 >= -PW_StickerView.defaultPadding && top3 <= PW_StickerView.defaultPadding ? top3 :
                                    (top4 >= -PW_StickerView.defaultPadding && top4 <= PW_StickerView.defaultPadding ? top4 :
                                            (top7 >= -PW_StickerView.defaultPadding && top7 <= PW_StickerView.defaultPadding ? top7 : 0.0F)));
                    if (drag != 0.0F) {
                        this.moveTo(this.getX() - drag, this.getY());
                        // The bounds are read again after a move, so the checks that follow see
                        // the new position.
                        bounds = this.getMappedBoundPoints();
                        top1 = bounds[0];
                        top2 = bounds[1];
                        top3 = bounds[2];
                        top5 = bounds[3];
                        top4 = bounds[4];
                        top6 = bounds[5];
                        top7 = bounds[6];
                        top8 = bounds[7];
                        top9 = bounds[8];
                        top10 = bounds[11];
                        top11 = bounds[12];
                        top12 = bounds[15];
                    }
                }
            } else {
                this.guideLeft = false;
            }

            // The top guide works the same way on the corner y values against y = 0. A snap moves
            // the view up by the matching corner's y.
            if (Math.round(top2) <= PW_StickerView.defaultPadding && Math.round(top2) >= -PW_StickerView.defaultPadding ||
                    Math.round(top5) <= PW_StickerView.defaultPadding && Math.round(top5) >= -PW_StickerView.defaultPadding ||
                    Math.round(top6) <= PW_StickerView.defaultPadding && Math.round(top6) >= -PW_StickerView.defaultPadding ||
                    Math.round(top8) <= PW_StickerView.defaultPadding && Math.round(top8) >= -PW_StickerView.defaultPadding) {
                if (!this.guideTop) {
                    this.guideTop = true;
                    this.performHaptic();
                }

                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    l5 = top2 >= -PW_StickerView.defaultPadding && top2 <= PW_StickerView.defaultPadding ? top2 :
                            (top5 >= -PW_StickerView.defaultPadding && top5 <= PW_StickerView.defaultPadding ? top5 :
                                    (top6 >= -PW_StickerView.defaultPadding && top6 <= PW_StickerView.defaultPadding ? top6 :
                                            (top8 >= -PW_StickerView.defaultPadding && top8 <= PW_StickerView.defaultPadding ? top8 : 0.0F)));
                    if (l5 != 0.0F) {
                        this.moveTo(this.getX(), this.getY() - l5);
                        bounds = this.getMappedBoundPoints();
                        top1 = bounds[0];
                        top2 = bounds[1];
                        top3 = bounds[2];
                        top5 = bounds[3];
                        top4 = bounds[4];
                        top6 = bounds[5];
                        top7 = bounds[6];
                        top8 = bounds[7];
                        top9 = bounds[8];
                        top10 = bounds[11];
                        top11 = bounds[12];
                        top12 = bounds[15];
                    }
                }
            } else {
                this.guideTop = false;
            }

            // The right guide compares corner x with the card width. drag is the overshoot.
            // Example: width 1080 and a corner at 1084 give a drag of 4, so the view moves 4 px
            // left and the corner sits on 1080.
            if (Math.round(top1) >= this.getCardWidth() - PW_StickerView.defaultPadding && Math.round(top1) <= this.getCardWidth() + PW_StickerView.defaultPadding ||
                    Math.round(top3) >= this.getCardWidth() - PW_StickerView.defaultPadding && Math.round(top3) <= this.getCardWidth() + PW_StickerView.defaultPadding ||
                    Math.round(top4) >= this.getCardWidth() - PW_StickerView.defaultPadding && Math.round(top4) <= this.getCardWidth() + PW_StickerView.defaultPadding ||
                    Math.round(top7) >= this.getCardWidth() - PW_StickerView.defaultPadding && Math.round(top7) <= this.getCardWidth() + PW_StickerView.defaultPadding) {
                if (!this.guideRight) {
                    this.guideRight = true;
                    this.performHaptic();
                }

                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    drag = top1 >= (float) this.getCardWidth() - PW_StickerView.defaultPadding && top1 <= (float) this.getCardWidth() + PW_StickerView.defaultPadding ? top1 - (float) this.getCardWidth() :
                            (top3 >= (float) this.getCardWidth() - PW_StickerView.defaultPadding && top3 <= (float) this.getCardWidth() + PW_StickerView.defaultPadding ? top3 - (float) this.getCardWidth() :
                                    (top4 >= (float) this.getCardWidth() - PW_StickerView.defaultPadding && top4 <= (float) this.getCardWidth() + PW_StickerView.defaultPadding ? top4 - (float) this.getCardWidth() :
                                            (top7 >= (float) this.getCardWidth() - PW_StickerView.defaultPadding && top7 <= (float) this.getCardWidth() + PW_StickerView.defaultPadding ? top7 - (float) this.getCardWidth() : 0.0F)));
                    if (drag != 0.0F) {
                        this.moveTo(this.getX() - drag, this.getY());
                        bounds = this.getMappedBoundPoints();
                        top1 = bounds[0];
                        top2 = bounds[1];
                        top3 = bounds[2];
                        top5 = bounds[3];
                        top4 = bounds[4];
                        top6 = bounds[5];
                        top7 = bounds[6];
                        top8 = bounds[7];
                        top9 = bounds[8];
                        top10 = bounds[11];
                        top11 = bounds[12];
                        top12 = bounds[15];
                    }
                }
            } else {
                this.guideRight = false;
            }

            // The bottom guide compares corner y with the card height in the same way. A corner
            // below the edge gives a positive drag, and the view moves up.
            if (Math.round(top2) >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && Math.round(top2) <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ||
                    Math.round(top5) >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && Math.round(top5) <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ||
                    Math.round(top6) >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && Math.round(top6) <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ||
                    Math.round(top8) >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && Math.round(top8) <= (float) this.getCardHeight() + PW_StickerView.defaultPadding) {
                if (!this.guideBottom) {
                    this.guideBottom = true;
                    this.performHaptic();
                }

                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    drag = top2 >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && top2 <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ? top2 - (float) this.getCardHeight() :
                            (top5 >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && top5 <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ? top5 - (float) this.getCardHeight() :
                                    (top6 >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && top6 <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ? top6 - (float) this.getCardHeight() :
                                            (top8 >= (float) this.getCardHeight() - PW_StickerView.defaultPadding && top8 <= (float) this.getCardHeight() + PW_StickerView.defaultPadding ? top8 - (float) this.getCardHeight() : 0.0F)));
                    if (drag != 0.0F) {
                        this.moveTo(this.getX(), this.getY() - drag);
                        bounds = this.getMappedBoundPoints();
                        top1 = bounds[0];
                        top2 = bounds[1];
                        top3 = bounds[2];
                        top5 = bounds[3];
                        top4 = bounds[4];
                        top6 = bounds[5];
                        top7 = bounds[6];
                        top8 = bounds[7];
                        top9 = bounds[8];
                        top10 = bounds[11];
                        top11 = bounds[12];
                        top12 = bounds[15];
                    }
                }
            } else {
                this.guideBottom = false;
            }

            // The centre column accepts the top and bottom midpoints as well as the corners. When
            // snapping, though, the corners are tried first. Example: vt 540 with only the top
            // midpoint at 537 gives a drag of -3, so the view moves 3 px right.
            if (Math.round(top9) >= vt - PW_StickerView.defaultPadding && Math.round(top9) <= vt + PW_StickerView.defaultPadding ||
                    Math.round(top11) >= vt - PW_StickerView.defaultPadding && Math.round(top11) <= vt + PW_StickerView.defaultPadding ||
                    Math.round(top1) >= vt - PW_StickerView.defaultPadding && Math.round(top1) <= vt + PW_StickerView.defaultPadding ||
                    Math.round(top3) >= vt - PW_StickerView.defaultPadding && Math.round(top3) <= vt + PW_StickerView.defaultPadding ||
                    Math.round(top4) >= vt - PW_StickerView.defaultPadding && Math.round(top4) <= vt + PW_StickerView.defaultPadding ||
                    Math.round(top7) <= vt + PW_StickerView.defaultPadding && Math.round(top7) >= vt - PW_StickerView.defaultPadding) {
                if (!this.guideCenterX) {
                    this.guideCenterX = true;
                    this.performHaptic();
                }

                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    drag = top1 >= vt - PW_StickerView.defaultPadding && top1 <= vt + PW_StickerView.defaultPadding ? top1 - vt :
                            (top3 >= vt - PW_StickerView.defaultPadding && top3 <= vt + PW_StickerView.defaultPadding ? top3 - vt :
                                    (top4 >= vt - PW_StickerView.defaultPadding && top4 <= vt + PW_StickerView.defaultPadding ? top4 - vt :
                                            (top7 >= vt - PW_StickerView.defaultPadding && top7 <= vt + PW_StickerView.defaultPadding ? top7 - vt :
                                                    (top9 >= vt - PW_StickerView.defaultPadding && top9 <= vt + PW_StickerView.defaultPadding ? top9 - vt :
                                                            (top11 >= vt - PW_StickerView.defaultPadding && top11 <= vt + PW_StickerView.defaultPadding ? top11 - vt : 0.0F)))));
                    if (drag != 0.0F) {
                        this.moveTo(this.getX() - drag, this.getY());
                        bounds = this.getMappedBoundPoints();
                        top1 = bounds[0];
                        top2 = bounds[1];
                        top3 = bounds[2];
                        top5 = bounds[3];
                        top4 = bounds[4];
                        top6 = bounds[5];
                        top7 = bounds[6];
                        top8 = bounds[7];
                        top9 = bounds[8];
                        top10 = bounds[11];
                        top11 = bounds[12];
                        top12 = bounds[15];
                    }
                }
            } else {
                this.guideCenterX = false;
            }

            // The centre row works the same way on y against hz, with the right and left midpoints
            // y (top10, top12) added to the corners.
            if (Math.round(top10) >= hz - PW_StickerView.defaultPadding && Math.round(top10) <= hz + PW_StickerView.defaultPadding ||
                    Math.round(top12) >= hz - PW_StickerView.defaultPadding && Math.round(top12) <= hz + PW_StickerView.defaultPadding ||
                    Math.round(top2) >= hz - PW_StickerView.defaultPadding && Math.round(top2) <= hz + PW_StickerView.defaultPadding ||
                    Math.round(top5) >= hz - PW_StickerView.defaultPadding && Math.round(top5) <= hz + PW_StickerView.defaultPadding ||
                    Math.round(top6) >= hz - PW_StickerView.defaultPadding && Math.round(top6) <= hz + PW_StickerView.defaultPadding ||
                    Math.round(top8) <= hz + PW_StickerView.defaultPadding && Math.round(top8) >= hz - PW_StickerView.defaultPadding) {
                if (!this.guideCenterY) {
                    this.guideCenterY = true;
                    this.performHaptic();
                }

                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    drag = top2 >= hz - PW_StickerView.defaultPadding && top2 <= hz + PW_StickerView.defaultPadding ? top2 - hz :
                            (top5 >= hz - PW_StickerView.defaultPadding && top5 <= hz + PW_StickerView.defaultPadding ? top5 - hz :
                                    (top6 >= hz - PW_StickerView.defaultPadding && top6 <= hz + PW_StickerView.defaultPadding ? top6 - hz :
                                            (top8 >= hz - PW_StickerView.defaultPadding && top8 <= hz + PW_StickerView.defaultPadding ? top8 - hz :
                                                    (top10 >= hz - PW_StickerView.defaultPadding && top10 <= hz + PW_StickerView.defaultPadding ? top10 - hz :
                                                            (top12 >= hz - PW_StickerView.defaultPadding && top12 <= hz + PW_StickerView.defaultPadding ? top12 - hz : 0.0F)))));
                    if (drag != 0.0F) {
                        this.moveTo(this.getX(), this.getY() - drag);
                        bounds = this.getMappedBoundPoints();
                        top1 = bounds[0];
                        top2 = bounds[1];
                        top3 = bounds[2];
                        top5 = bounds[3];
                        top4 = bounds[4];
                        top6 = bounds[5];
                        top7 = bounds[6];
                        top8 = bounds[7];
                        top9 = bounds[8];
                        top10 = bounds[11];
                        top11 = bounds[12];
                        top12 = bounds[15];
                    }
                }
            } else {
                this.guideCenterY = false;
            }
        }

        float div;
        // The safe-area inset is the smaller of the two static margins, as last written by
        // drawGuides or the snapping branch below. The guide test uses strict inequalities, so a
        // value exactly defaultPadding from a margin line does not count. The same inset serves
        // both axes.
        if (PW_StickerView.safeAreaEnabled) {
            div = PW_StickerView.marginX;
            l5 = PW_StickerView.marginY;
            if (div > l5) {
                div = l5;
            }

            this.tempMatrix.getValues(new float[16]);

            if (Math.round(top1) > div - PW_StickerView.defaultPadding && Math.round(top1) < div + PW_StickerView.defaultPadding ||
                    Math.round(top3) > div - PW_StickerView.defaultPadding && Math.round(top3) < div + PW_StickerView.defaultPadding ||
                    Math.round(top4) > div - PW_StickerView.defaultPadding && Math.round(top4) < div + PW_StickerView.defaultPadding ||
                    Math.round(top7) > div - PW_StickerView.defaultPadding && Math.round(top7) < div + PW_StickerView.defaultPadding ||
                    Math.round(top9) > div - PW_StickerView.defaultPadding && Math.round(top9) < div + PW_StickerView.defaultPadding ||
                    Math.round(top11) > div - PW_StickerView.defaultPadding && Math.round(top11) < div + PW_StickerView.defaultPadding ||
                    Math.round(top1) > (float) this.getCardWidth() - div - PW_StickerView.defaultPadding && Math.round(top1) < (float) this.getCardWidth() - div + PW_StickerView.defaultPadding ||
                    Math.round(top3) > (float) this.getCardWidth() - div - PW_StickerView.defaultPadding && Math.round(top3) < (float) this.getCardWidth() - div + PW_StickerView.defaultPadding ||
                    Math.round(top4) > (float) this.getCardWidth() - div - PW_StickerView.defaultPadding && Math.round(top4) < (float) this.getCardWidth() - div + PW_StickerView.defaultPadding ||
                    Math.round(top7) > (float) this.getCardWidth() - div - PW_StickerView.defaultPadding && Math.round(top7) < (float) this.getCardWidth() - div + PW_StickerView.defaultPadding ||
                    Math.round(top9) > (float) this.getCardWidth() - div - PW_StickerView.defaultPadding && Math.round(top9) < (float) this.getCardWidth() - div + PW_StickerView.defaultPadding ||
                    Math.round(top11) > (float) this.getCardWidth() - div - PW_StickerView.defaultPadding && Math.round(top11) < (float) this.getCardWidth() - div + PW_StickerView.defaultPadding ||
                    Math.round(top2) > div - PW_StickerView.defaultPadding && Math.round(top2) < div + PW_StickerView.defaultPadding ||
                    Math.round(top5) > div - PW_StickerView.defaultPadding && Math.round(top5) < div + PW_StickerView.defaultPadding ||
                    Math.round(top6) > div - PW_StickerView.defaultPadding && Math.round(top6) < div + PW_StickerView.defaultPadding ||
                    Math.round(top8) > div - PW_StickerView.defaultPadding && Math.round(top8) < div + PW_StickerView.defaultPadding ||
                    Math.round(top10) > div - PW_StickerView.defaultPadding && Math.round(top10) < div + PW_StickerView.defaultPadding ||
                    Math.round(top12) > div - PW_StickerView.defaultPadding && Math.round(top12) < div + PW_StickerView.defaultPadding ||
                    Math.round(top2) < (float) this.getCardHeight() - div + PW_StickerView.defaultPadding && Math.round(top2) > (float) this.getCardHeight() - div - PW_StickerView.defaultPadding ||
                    Math.round(top5) < (float) this.getCardHeight() - div + PW_StickerView.defaultPadding && Math.round(top5) > (float) this.getCardHeight() - div - PW_StickerView.defaultPadding ||
                    Math.round(top6) < (float) this.getCardHeight() - div + PW_StickerView.defaultPadding && Math.round(top6) > (float) this.getCardHeight() - div - PW_StickerView.defaultPadding ||
                    Math.round(top8) < (float) this.getCardHeight() - div + PW_StickerView.defaultPadding && Math.round(top8) > (float) this.getCardHeight() - div - PW_StickerView.defaultPadding ||
                    Math.round(top10) < (float) this.getCardHeight() - div + PW_StickerView.defaultPadding && Math.round(top10) > (float) this.getCardHeight() - div - PW_StickerView.defaultPadding ||
                    Math.round(top12) < (float) this.getCardHeight() - div + PW_StickerView.defaultPadding && Math.round(top12) > (float) this.getCardHeight() - div - PW_StickerView.defaultPadding) {
                // One haptic tick when any of the 24 x or y values first comes within the padding
                // of a margin line.
                if (!this.guideGrid) {
                    this.guideGrid = true;
                    this.performHaptic();
                }

                if (PW_StickerView.canvasSnappingEnabled && performHaptic) {
                    // Margins are recomputed as 10% of the card's size before snapping. Example: a
                    // 1080 × 1920 card gives 108 and 192, so the inset is 108.
                    PW_StickerView.marginX = (float) (this.getCardWidth() * 10) / 100.0F;
                    PW_StickerView.marginY = (float) (10 * this.getCardHeight()) / 100.0F;
                    div = PW_StickerView.marginX;
                    l5 = PW_StickerView.marginY;
                    if (div > l5) {
                        div = l5;
                    }

                    // Up to four moves can follow, one per margin line: left, top, right, bottom.
                    // Each takes the first of its six x or y values within the padding of its
                    // line. Example: with inset 108, a top-left x of 112 gives a drag of 4, and
                    // the view moves left so that corner sits at 108.
                    float drag = top1 >= div - PW_StickerView.defaultPadding && top1 <= div + PW_StickerView.defaultPadding ? top1 - div :
                            (top3 >= div - PW_StickerView.defaultPadding && top3 <= div + PW_StickerView.defaultPadding ? top3 - div :
                                    (top4 >= div - PW_StickerView.defaultPadding && top4 <= div + PW_StickerView.defaultPadding ? top4 - div :
                                            (top7 >= div - PW_StickerView.defaultPadding && top7 <= div + PW_StickerView.defaultPadding ? top7 - div :
                                                    (top9 >= div - PW_StickerView.defaultPadding && top9 <= div + PW_StickerView.defaultPadding ? top9 - div :
                                                            (top11 >= div - PW_StickerView.defaultPadding && top11 <= div + PW_StickerView.defaultPadding ? top11 - div : 0.0F)))));
                    if (drag != 0.0F) {
                        this.moveTo(this.getX() - drag, this.getY());
                    }

                    float dragY = top2 >= div - PW_StickerView.defaultPadding && top2 <= div + PW_StickerView.defaultPadding ? top2 - div :
                            (top5 >= div - PW_StickerView.defaultPadding && top5 <= div + PW_StickerView.defaultPadding ? top5 - div :
                                    (top6 >= div - PW_StickerView.defaultPadding && top6 <= div + PW_StickerView.defaultPadding ? top6 - div :
                                            (top8 >= div - PW_StickerView.defaultPadding && top8 <= div + PW_StickerView.defaultPadding ? top8 - div :
                                                    (top10 >= div - PW_StickerView.defaultPadding && top10 <= div + PW_StickerView.defaultPadding ? top10 - div :
                                                            (top12 >= div - PW_StickerView.defaultPadding && top12 <= div + PW_StickerView.defaultPadding ? top12 - div : 0.0F)))));
                    if (dragY != 0.0F) {
                        this.moveTo(this.getX(), this.getY() - dragY);
                    }

                    // l5 is reused as the right margin line. Example: 1080 - 108 = 972.
                    l5 = (float) this.getCardWidth() - div;
                    float var37 = top1 >= l5 - PW_StickerView.defaultPadding && top1 <= l5 + PW_StickerView.defaultPadding ? top1 - l5 :
                            (top3 >= l5 - PW_StickerView.defaultPadding && top3 <= l5 + PW_StickerView.defaultPadding ? top3 - l5 :
                                    (top4 >= l5 - PW_StickerView.defaultPadding && top4 <= l5 + PW_StickerView.defaultPadding ? top4 - l5 :
                                            (top7 >= l5 - PW_StickerView.defaultPadding && top7 <= l5 + PW_StickerView.defaultPadding ? top7 - l5 :
                                                    (top9 >= l5 - PW_StickerView.defaultPadding && top9 <= l5 + PW_StickerView.defaultPadding ? top9 - l5 :
                                                            (top11 >= l5 - PW_StickerView.defaultPadding && top11 <= l5 + PW_StickerView.defaultPadding ? top11 - l5 : 0.0F)))));
                    if (var37 != 0.0F) {
                        this.moveTo(this.getX() - var37, this.getY());
                    }

                    // var38 is the bottom margin line. Example: 1920 - 108 = 1812, since the same
                    // inset applies to both axes.
                    float var38 = (float) this.getCardHeight() - div;

                    float var39 = top2 >= var38 - PW_StickerView.defaultPadding && top2 <= var38 + PW_StickerView.defaultPadding ? top2 - var38 :
                            (top5 >= var38 - PW_StickerView.defaultPadding && top5 <= var38 + PW_StickerView.defaultPadding ? top5 - var38 :
                                    (top6 >= var38 - PW_StickerView.defaultPadding && top6 <= var38 + PW_StickerView.defaultPadding ? top6 - var38 :
                                            (top8 >= var38 - PW_StickerView.defaultPadding && top8 <= var38 + PW_StickerView.defaultPadding ? top8 - var38 :
                                                    (top10 >= var38 - PW_StickerView.defaultPadding && top10 <= var38 + PW_StickerView.defaultPadding ? top10 - var38 :
                                                            (top12 >= var38 - PW_StickerView.defaultPadding && top12 <= var38 + PW_StickerView.defaultPadding ? top12 - var38 : 0.0F)))));

                    if (var39 != 0.0F) {
                        this.moveTo(this.getX(), this.getY() - var39);
                    }
                }
            } else {
                this.guideGrid = false;
            }
        }

        // Runs last, so sibling snapping may move the sticker again after the card snaps.
        // updateSnapping reads fresh points, so the bounds passed serve only its guard.
        if (PW_StickerView.componentGridlinesEnabled)  // sticker-to-sticker guides
            this.updateSnapping(bounds, performHaptic);
    }


    /**
     * setX and setY change translationX and translationY, not the layout position, so this never
     * triggers a layout pass.
     */
    public final void moveTo(float x, float y) {
        setX(x);
        setY(y);
    }

    /**
     * A fresh 16-float array on every call. Hot paths such as containsPoint use fillBoundPoints
     * with their own buffers instead.
     */
    public float[] getBoundPoints() {
        float[] vt = new float[16];
        fillBoundPoints(vt);
        return vt;
    }


    /**
     * Centre from the measured size (getWidth), unlike fillBoundPoints, which reads layout params.
     * Right after a size change and before layout, the two can disagree.
     */
    public PointF getCenterPoint() {
        PointF centerPoint = new PointF();
        centerPoint.set((float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
        return centerPoint;
    }

    /**
     * The view's rotation in degrees. setAlignmentRotation keeps it between 0 and 360 for inputs
     * of -360 and above, while setElementRotation passes any value through.
     */
    public float getCurrentAngle() {
        return this.getRotation();
    }

    @Override
    public abstract int getId();

    /**
     * Corners, then edge midpoints (top, right, bottom, left), as x/y pairs.
     */
    public final void fillBoundPoints(float[] bounds) {
        // The order is (0,0), (w,0), (0,h), (w,h), that is top-left, top-right, bottom-left,
        // bottom-right, then top (w/2,0), right (w,h/2), bottom (w/2,h) and left (0,h/2). w and h
        // come from the layout params. Example: 200 × 100 gives x 0, 200, 0, 200 at indices 0, 2,
        // 4, 6. The array must hold at least 16 floats.
        bounds[0] = 0.0F;
        bounds[1] = 0.0F;
        bounds[2] = this.getLayoutParams().width;
        bounds[3] = 0.0F;
        bounds[4] = 0.0F;
        bounds[5] = this.getLayoutParams().height;
        bounds[6] = this.getLayoutParams().width;
        bounds[7] = this.getLayoutParams().height;
        bounds[8] = this.getLayoutParams().width / 2.0F;
        bounds[9] = 0.0F;
        bounds[10] = this.getLayoutParams().width;
        bounds[11] = this.getLayoutParams().height / 2.0F;
        bounds[12] = this.getLayoutParams().width / 2.0F;
        bounds[13] = this.getLayoutParams().height;
        bounds[14] = 0.0F;
        bounds[15] = this.getLayoutParams().height / 2.0F;

    }

    public abstract Integer getIndex();

    /**
     * Maps the local bound points through the view's own matrix (rotation, scale, pivot and
     * translation). View.getMatrix leaves out the layout's left and top, so the result is in
     * parent coordinates only while those are 0.
     */
    public float[] getMappedBoundPoints() {
        float[] vertices = new float[16];
        float[] unmapped = this.getBoundPoints();
        this.getMatrix().mapPoints(vertices, unmapped);
        return vertices;
    }

    /**
     * Sets center to the view's local middle, maps it through the view matrix using the two caller
     * buffers (each at least 2 floats), and writes the mapped point back into center.
     */
    public final void mapCenterPoint(PointF center, float[] mappedDst, float[] unmappedSrc) {
        center.set((float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
        unmappedSrc[0] = center.x;
        unmappedSrc[1] = center.y;
        this.getMatrix().mapPoints(mappedDst, unmappedSrc);
        center.set(mappedDst[0], mappedDst[1]);
    }

    /**
     * Allocates its own buffers, so it suits one-off calls. The touch paths use mapCenterPoint
     * with tempVec1 and tempVec2.
     */
    public PointF getMappedCenterPoint() {
        PointF result = this.getCenterPoint();
        this.mapCenterPoint(result, new float[2], new float[2]);
        return result;
    }


    public abstract void onGestureEnd();

    public abstract void onGestureStart();

    public abstract boolean isDrawingSticker();


    /**
     * The exact value -1.999 on either axis gives false without any geometry.
     */
    public final boolean containsPoint(float x, float y) {
        if (x == -1.999F || y == -1.999F)
            return false;

        float[] pointArr = {x, y};
        Matrix globalTranslationMatrix = new Matrix();
        // Both the mapped corners and the point are turned by minus the view's angle about the
        // origin. A rotated box then becomes axis-aligned, so a plain RectF.contains can test it.
        // Turning both about the same pivot keeps containment unchanged, so the pivot's position
        // does not matter.
        globalTranslationMatrix.setRotate(-this.getCurrentAngle());
        float[] vertices = boundsBuffer,
                vertices2 = mappedBuffer,
                r8 = tempBoundsA,
                pointArr2 = tempPoint;

        // The instance buffers and the static tempRect mean this allocates only the point array
        // and the Matrix. The result is read before anything else can reuse them.
        this.fillBoundPoints(vertices);
        this.getMatrix().mapPoints(vertices2, vertices);
        globalTranslationMatrix.mapPoints(r8, vertices2);
        globalTranslationMatrix.mapPoints(pointArr2, pointArr);
        RectF rectF = tempRect;
        GeometryUtils.setBoundsFromPoints(rectF, r8);
        return rectF.contains(pointArr2[0], pointArr2[1]);
    }

    public final int getUniqueElementId() {
        return uniqueElementId;
    }

    /**
     * Needs beginRotate first to set rotationCenter, startAngle and startRotation. The rotation is
     * the start rotation plus the finger's turn about the centre, wrapped into 0 to 360. Example:
     * start rotation 30, start angle 10 and current angle 50 give 70. Java's % keeps the sign, so
     * -20 becomes 340. setAlignmentRotation may then snap the result.
     */
    public void rotateWithTouch(MotionEvent event) {
        PointF CP = rotationCenter;
        float angle = angleBetween(CP.x, CP.y, event.getX(), event.getY());

        float rotation = (startRotation + angle - startAngle) % 360.0F;

        setAlignmentRotation(rotation < 0.0F ? rotation + 360.0F : rotation);
        invalidate();
    }

    /**
     * The pivot is centred first, so the turn is about the middle. The mapped centre and the
     * finger's angle from it become the reference for rotateWithTouch.
     */
    public void beginRotate(MotionEvent event) {
        centerPivotOnScreen();
        lastRawX = event.getX();
        lastRawY = event.getY();
        mapCenterPoint(rotationCenter, tempVec1, tempVec2);

        startAngle = angleBetween(rotationCenter.x, rotationCenter.y, lastRawX, lastRawY);
        startRotation = getRotation();
    }

    /**
     * Moving the pivot of a rotated or scaled view shifts where it appears. The screen position is
     * read before and after the pivot change, and the shift is taken back out of x and y, so the
     * view stays still. For an unrotated view at scale 1 both readings match and nothing moves.
     */
    public final void centerPivotOnScreen() {
        int[] screenPos = viewLocation;
        this.getLocationOnScreen(screenPos);
        float pivotX = (float) this.getLayoutParams().width / 2.0F;
        float pivotY = (float) this.getLayoutParams().height / 2.0F;
        this.setPivotX(pivotX);
        this.setPivotY(pivotY);
        int[] newScreenPos = screenLocation;
        this.getLocationOnScreen(newScreenPos);
        float deltaX = newScreenPos[0] - screenPos[0];
        float deltaY = newScreenPos[1] - screenPos[1];
        this.moveTo(this.getX() - deltaX, this.getY() - deltaY);
    }

    public abstract void setStickerSize(float w, float h);

    public abstract void onResizeStart(MotionEvent event, int position);

    public abstract void onResizeDrag(MotionEvent event, int position);

    /**
     * Text stickers also select all their spans. The view is then unlocked and made movable, which
     * ACTION_MOVE needs.
     */
    public void select() {
        if (this instanceof TextStickerView) {
            TextStickerView i = (TextStickerView) this;
            i.setAllSpansSelected(i.textSticker, true);
        }
        interactionEnabled = true;
        setLocked(false);
        invalidate();
    }

    /**
     * Same keep-still technique as centerPivotOnScreen, but it moves the pivot to the top-left
     * corner.
     */
    public final void resetPivotOffset() {
        int[] screenPos = viewLocation;
        this.getLocationOnScreen(screenPos);
        this.setPivotX(0.0F);
        this.setPivotY(0.0F);
        int[] newScreenPos = screenLocation;
        this.getLocationOnScreen(newScreenPos);
        float deltaX = newScreenPos[0] - screenPos[0];
        float deltaY = newScreenPos[1] - screenPos[1];
        this.moveTo(this.getX() - deltaX, this.getY() - deltaY);
    }

    /**
     * Applies a stored layout: the sizes are rounded, the rotation is set without snapping, and
     * the position is set through translation. A fresh FrameLayout.LayoutParams replaces any
     * earlier params, with their margins and gravity. The pivot is set both before and after the
     * params change, so it is the new centre either way.
     */
    public final void applyLayout(float width, float height, float x, float y, float rotation) {
        int w = Math.round(width);
        int h = Math.round(height);
        this.setElementRotation(rotation);
        this.moveTo(x, y);
        float pivotX = w / 2.0F;
        float pivotY = h / 2.0F;
        this.setPivotX(pivotX);
        this.setPivotY(pivotY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        this.setLayoutParams(params);
        this.setPivotX(pivotX);
        this.setPivotY(pivotY);
    }

    /**
     * Sets the rotation as given, with none of setAlignmentRotation's snapping or wrapping.
     */
    public void setElementRotation(float rotation) {
        this.setRotation(rotation);
    }


    public abstract void setIndex(int newIndex);

    /**
     * Changes only this view's locked flag. The user lock behind isStickerLocked is separate.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * The same object serves as both listeners, which the assignment shows requires EditorListener
     * to be a LayerListener.
     */
    public void setOnStickerOperationListener(
            EditorListener listener) {
        this.operationListener = listener;
        this.layerListener = listener;
    }

    public abstract void setStickerLock(boolean stickerLock);

    public abstract void setStickerVisible(boolean stickerVisible);

    /**
     * horizontalPaint draws the sibling guides A to F, diagonalPaint the card edges, and
     * constraintPaint the card's centre lines and the safe-area frame. Each group is drawn only
     * while its static toggle is on.
     */
    public final void drawGuides(Canvas canvas, Paint horizontalPaint, Paint diagonalPaint, Paint constraintPaint) {
        if (PW_StickerView.componentGridlinesEnabled) {
            if (showLineA) {
                canvas.drawLine(lineAX1, lineAY1, lineAX2, lineAY2, horizontalPaint);
            }

            if (showLineC)
                canvas.drawLine(lineCX1, lineCY1, lineCX2, lineCY2, horizontalPaint);

            if (showLineB)
                canvas.drawLine(lineBX1, lineBY1, lineBX2, lineBY2, horizontalPaint);

            if (showLineD)
                canvas.drawLine(lineDX1, lineDY1, lineDX2, lineDY2, horizontalPaint);

            if (showLineE)
                canvas.drawLine(lineEX1, lineEY1, lineEX2, lineEY2, horizontalPaint);

            if (showLineF)
                canvas.drawLine(lineFX1, lineFY1, lineFX2, lineFY2, horizontalPaint);
        }


        if (PW_StickerView.canvasGridlinesEnabled) {
            if (guideLeft)
                canvas.drawLine(0.0F, 0.0F, 0.0F, this.getCardHeight(), diagonalPaint);

            if (guideTop)
                canvas.drawLine(0.0F, 0.0F, this.getCardWidth(), 0.0F, diagonalPaint);

            if (guideRight)
                canvas.drawLine(this.getCardWidth(), 0.0F, this.getCardWidth(), this.getCardHeight(), diagonalPaint);

            if (guideBottom)
                canvas.drawLine(0.0F, this.getCardHeight(), this.getCardWidth(), this.getCardHeight(), diagonalPaint);

            if (guideCenterX)
                canvas.drawLine((float) this.getCardWidth() / 2.0F, 0.0F, (float) this.getCardWidth() / 2.0F, this.getCardHeight(), constraintPaint);

            if (guideCenterY)
                canvas.drawLine(0.0F, (float) this.getCardHeight() / 2.0F, this.getCardWidth(), (float) this.getCardHeight() / 2.0F, constraintPaint);

        }

        if (PW_StickerView.safeAreaEnabled) {
            float thirdL;
            float lowerL;

            // Drawing also rewrites the static margins as 10% of the card's size. That is where
            // applyBoundsConstraints' guide test reads them from before it snaps.
            PW_StickerView.marginX = (float) (this.getCardWidth() * 10) / 100.0F;
            PW_StickerView.marginY = (float) (10 * this.getCardHeight()) / 100.0F;
            thirdL = PW_StickerView.marginX;
            lowerL = PW_StickerView.marginY;
            if (thirdL > lowerL) {
                thirdL = lowerL;
            }

            // The frame is inset by the smaller margin on all sides. Example: a 1080 × 1920 card
            // gives lines at 108 and 972 across and at 108 and 1812 down.
            if (guideGrid) {
                canvas.drawLine(thirdL, thirdL, (float) this.getCardWidth() - thirdL, thirdL, constraintPaint);
                canvas.drawLine(thirdL, thirdL, thirdL, (float) this.getCardHeight() - thirdL, constraintPaint);
                canvas.drawLine(thirdL, (float) this.getCardHeight() - thirdL, (float) this.getCardWidth() - thirdL, (float) this.getCardHeight() - thirdL, constraintPaint);
                canvas.drawLine((float) this.getCardWidth() - thirdL, thirdL, (float) this.getCardWidth() - thirdL, (float) this.getCardHeight() - thirdL, constraintPaint);
            }
        }

    }

    /**
     * Builds a second point for each input by turning it 90° about a point 1000 px away along the
     * view's rotation, then returns averageLineDistance for the two lines. Example at rotation 0:
     * the second point lies 1000 px right of and 1000 px above the first, so the lines run
     * diagonally. Target (0,0) and origin (0,50) give -50/√2, about -35.36.
     */
    public final float distanceToEdgeRotated90(float targetX, float targetY, float originX, float originY) {
        Point start = new Point();
        start.x = (int) targetX;
        start.y = (int) targetY;

        float rotatedTargetX, rotatedTargetY;
        float rotatedOriginalTargetX, rotatedOriginalTargetY;

        Point offsetTarget = offsetPointByAngle(start, getRotation());
        double[] rotatedTarget = rotatePoint(targetX, targetY, offsetTarget.x, offsetTarget.y, 90.0);
        rotatedTargetX = (float) rotatedTarget[0];
        rotatedTargetY = (float) rotatedTarget[1];

        start.x = (int) originX;
        start.y = (int) originY;
        Point offsetOrigin = offsetPointByAngle(start, getRotation());
        int origXend = offsetOrigin.x;
        int origYend = offsetOrigin.y;

        double[] rotatedOrigin = rotatePoint(originX, originY, origXend, origYend, 90.0);
        rotatedOriginalTargetX = (float) rotatedOrigin[0];
        rotatedOriginalTargetY = (float) rotatedOrigin[1];

        return (float) averageLineDistance(
                targetX, targetY,
                rotatedTargetX, rotatedTargetY,
                originX, originY,
                rotatedOriginalTargetX, rotatedOriginalTargetY);
    }

    /**
     * Turning a point 180° about the point 1000 px ahead gives a point 2000 px ahead, so each line
     * runs along the view's rotation. The result is the signed gap between those lines, up to the
     * int truncation in offsetPointByAngle. Example at rotation 0: target (0,0) and origin (0,50)
     * give -50.
     */
    public final float distanceToEdgeRotated180(float targetX, float targetY, float originX, float originY) {
        Point start = new Point();
        start.x = (int) targetX;
        start.y = (int) targetY;

        float rotatedTargetX, rotatedTargetY;
        float rotatedOriginalTargetX, rotatedOriginalTargetY;

        Point offsetTarget = offsetPointByAngle(start, getRotation());
        double[] rotatedTarget = rotatePoint(targetX, targetY, offsetTarget.x, offsetTarget.y, 180.0);
        rotatedTargetX = (float) rotatedTarget[0];
        rotatedTargetY = (float) rotatedTarget[1];

        start.x = (int) originX;
        start.y = (int) originY;
        Point offsetOrigin = offsetPointByAngle(start, getRotation());
        int origXend = offsetOrigin.x;
        int origYend = offsetOrigin.y;

        double[] rotatedOrigin = rotatePoint(originX, originY, origXend, origYend, 180.0);
        rotatedOriginalTargetX = (float) rotatedOrigin[0];
        rotatedOriginalTargetY = (float) rotatedOrigin[1];

        return (float) averageLineDistance(
                targetX, targetY,
                rotatedTargetX, rotatedTargetY,
                originX, originY,
                rotatedOriginalTargetX, rotatedOriginalTargetY);
    }

    /**
     * Buffers for containsPoint. They are per instance, unlike the static tempRect.
     */
    public final float[] tempBoundsA = new float[16], tempPoint = new float[2];
    public final float[] boundsBuffer = new float[16];
    public final float[] mappedBuffer = new float[16];

    /**
     * The y counterpart of isNearRightMax, used for guide D. For an axis-aligned target it accepts
     * y in [max - gap, max + gap] around the largest rounded corner y. For any other rotation it
     * accepts y within the gap of any rounded corner y.
     */
    public static boolean isNearBottomMax(float touchY,
                                          float[] bounds, StickerView resizeAbleLayout) {
        if (bounds.length <= 0 || bounds.length > 16)
            return false;

        float y1 = bounds[1];
        float y2 = bounds[3];
        float y3 = bounds[5];
        float y4 = bounds[7];
        float rotation = Math.round(resizeAbleLayout.getCurrentAngle());

        if (rotation == -0.0F || rotation == -90.0F || rotation == -180.0F || rotation == 90.0F || rotation == 180.0F) {
            float max = Math.max((float) Math.max(Math.round(y1), Math.round(y2)), (float) Math.max(Math.round(y3), Math.round(y4)));

            if (touchY > max + PW_StickerView.defaultGap) return false;
            if (touchY > max) return true;
            if (touchY >= max - PW_StickerView.defaultGap) return true;

            return false;

        } else if (touchY >= Math.round(y1) - PW_StickerView.defaultGap &&
                touchY <= Math.round(y1) + PW_StickerView.defaultGap) {
            return true;
        } else if (touchY >= Math.round(y2) - PW_StickerView.defaultGap &&
                touchY <= Math.round(y2) + PW_StickerView.defaultGap) {
            return true;
        } else
            return touchY >= Math.round(y3) - PW_StickerView.defaultGap &&
                    touchY <= Math.round(y3) + PW_StickerView.defaultGap ||
                    touchY >= Math.round(y4) - PW_StickerView.defaultGap &&
                            touchY <= Math.round(y4) + PW_StickerView.defaultGap;
    }

    /**
     * Tells whether x lies within the gap of the target's centre column, its smallest rounded
     * corner x plus scaleX × width / 2. Only when the rotation rounds to 0, ±90 or ±180 can it
     * give true.
     */
    public static boolean isNearLeftOffset(float touched, float[] bounds, StickerView resizeAbleLayout) {

        if (bounds.length <= 0 || bounds.length > 16) {
            return false;
        }
        float width = resizeAbleLayout.getWidth();
        float leftOffset = resizeAbleLayout.getScaleX() * width / 2;

        float value = (bounds[0]);
        float value1 = (bounds[2]);
        float value2 = (bounds[4]);
        float value3 = (bounds[6]);

        float rotation = Math.round(resizeAbleLayout.getCurrentAngle());

        if (rotation == -0.0F || rotation == -90.0F || rotation == -180.0F || rotation == 90.0F || rotation == 180.0F) {
            float min = Math.min((float) Math.min(Math.round(value), Math.round(value1)), (float) Math.min(Math.round(value2), Math.round(value3))) + leftOffset;

            if (touched >= min - PW_StickerView.defaultGap && touched <= min + PW_StickerView.defaultGap) {
                return true;
            }

        }

        return false;
    }

    /**
     * Updates the parent's alignment flags for this view's edges and centre.
     */
    public final void updateParentAlignment() {
        // Sets six static EdgeToEdgeHelper flags from the unrotated position and size. Each flag
        // is true when the offset from its line rounds to within ±defaultInset and false
        // otherwise. It returns early with no parent, since the parent's size is needed, and it
        // casts that parent to FrameLayout.
        if (getParent() == null) {
            return;
        }
        float y = getY();
        if (Math.round(y) <= PW_StickerView.defaultInset && Math.round(y) >= -PW_StickerView.defaultInset) {
            if (!EdgeToEdgeHelper.isTabTopSelected) {
                EdgeToEdgeHelper.isTabTopSelected = true;
            }
        } else {
            EdgeToEdgeHelper.isTabTopSelected = false;
        }
        // Integer division happens before the float conversion. Example: parent 801 and view 100
        // give 400 - 50 = 350.
        float centerY = ((FrameLayout) getParent()).getHeight() / 2 - getHeight() / 2;
        float offsetCenterY = getY() - centerY;
        if (Math.round(offsetCenterY) <= PW_StickerView.defaultInset && Math.round(offsetCenterY) >= -PW_StickerView.defaultInset) {
            if (!EdgeToEdgeHelper.isTabMiddleSelected) {
                EdgeToEdgeHelper.isTabMiddleSelected = true;
            }
        } else {
            EdgeToEdgeHelper.isTabMiddleSelected = false;
        }
        // The view is flush with the bottom when y equals parent height minus view height.
        // Example: 800 - 100 = 700, so y = 700 gives an offset of 0.
        float offsetBottom = getY() - (((FrameLayout) getParent()).getHeight() - getHeight());
        if (Math.round(offsetBottom) <= PW_StickerView.defaultInset && Math.round(offsetBottom) >= -PW_StickerView.defaultInset) {
            if (!EdgeToEdgeHelper.isTabBottomSelected) {
                EdgeToEdgeHelper.isTabBottomSelected = true;
            }
        } else {
            EdgeToEdgeHelper.isTabBottomSelected = false;
        }
        float x = getX();
        if (Math.round(x) <= PW_StickerView.defaultInset && Math.round(x) >= -PW_StickerView.defaultInset) {
            if (!EdgeToEdgeHelper.isTabLeftSelected) {
                EdgeToEdgeHelper.isTabLeftSelected = true;
            }
        } else {
            EdgeToEdgeHelper.isTabLeftSelected = false;
        }
        float centerX = ((FrameLayout) getParent()).getWidth() / 2 - getWidth() / 2;
        float offsetCenterX = getX() - centerX;
        if (Math.round(offsetCenterX) <= PW_StickerView.defaultInset && Math.round(offsetCenterX) >= -PW_StickerView.defaultInset) {
            if (!EdgeToEdgeHelper.isTabCenterSelected) {
                EdgeToEdgeHelper.isTabCenterSelected = true;
            }
        } else {
            EdgeToEdgeHelper.isTabCenterSelected = false;
        }
        float offsetRight = getX() - (((FrameLayout) getParent()).getWidth() - getWidth());
        if (Math.round(offsetRight) <= PW_StickerView.defaultInset && Math.round(offsetRight) >= -PW_StickerView.defaultInset) {
            if (!EdgeToEdgeHelper.isTabRightSelected) {
                EdgeToEdgeHelper.isTabRightSelected = true;
            }
        } else {
            EdgeToEdgeHelper.isTabRightSelected = false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a press, touching and touchDownX are recorded before children see the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            touchDownX = ev.getX();
            float touchedY = ev.getY();
            float touchedX = touchDownX;
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-touchedX, -touchedY);
            draw(canvas);
            int pixel = bitmap.getPixel(0, 0);
            bitmap.recycle();
            Color.alpha(pixel);
            // A planner sticker forgets its touched field on each new press.
            if (this instanceof PlannerStickerView) {
                ((PlannerStickerView) this).setTouchedEt(null);
            }
        }
        // The default result is passed on, so this view does not take the stream from its children
        // itself.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While text editing is on, a text sticker hands touches to the default handling, which
        // leaves the text to its own view.
        boolean isTextSticker = this instanceof TextStickerView;
        if (isTextSticker && (isInteractionBlocked() || EditorState.isTextEditMode)) {
            return super.onTouchEvent(event);
        }

        if (isInteractionBlocked()) {
            return super.onTouchEvent(event);
        }

        // copy in view coordinates; the event itself is moved into parent coordinates
        MotionEvent localEvent = MotionEvent.obtain(event);
        event.offsetLocation(this.getX(), this.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger ends handling for this event. It still enables interaction, and
                // the method returns false.
                if (event.getPointerCount() > 2) {
                    if (!interactionEnabled) {
                        interactionEnabled = true;
                    }
                    localEvent.recycle();
                    return false;
                }

                // A blocked sticker reports a lock to the listener and gives up the pinch.
                if (isInteractionBlocked()) {
                    if (operationListener != null) {
                        operationListener.onLockChanged(true);
                    }
                    localEvent.recycle();
                    return false;
                }

                if (this.operationListener != null) {
                    operationListener.onLockChanged(false);
                }

                // Pinch start: distance, angle and rotation are recorded. The distance and angle
                // do not change under the offset applied to event, so the move steps can read
                // either copy.
                this.pressX = event.getX();
                this.pressY = event.getY();
                this.startDistance = pointerDistance(event);
                this.startAngle = pointerAngle(event);
                this.startRotation = getRotation();

                PointF centerPoint;
                if (event.getPointerCount() < 2) {
                    rotationCenter.set(0.0F, 0.0F);
                    centerPoint = rotationCenter;
                } else {
                    float centerX = (event.getX(1) + event.getX(0)) / 2.0F;
                    float centerY = (event.getY(1) + event.getY(0)) / 2.0F;
                    rotationCenter.set(centerX, centerY);
                    centerPoint = rotationCenter;
                }

                rotationCenter = centerPoint;
                // Switching to mode 2 also switches off the one-finger drag for the rest of the
                // pinch. The size here is the base for scaling.
                touchMode = 2;
                this.startWidth = getWidth();
                this.startHeight = getHeight();
                onGestureStart();
                break;

            // Lifting one of two fingers ends the pinch and tells the subclass through
            // onGestureEnd. The drag does not resume until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() > 2) {
                    if (!interactionEnabled) {
                        interactionEnabled = true;
                    }
                    localEvent.recycle();
                    return false;
                }
                if (!isInteractionBlocked()) {
                    float moveX = event.getX() - this.pressX;
                    float moveY = event.getY() - this.pressY;
                    // The pinch ends here when one of its two fingers lifts.
                    if (this.touchMode == 2) {
                        this.touchMode = 0;
                        rotationSnapped = false;
                        this.onGestureEnd();
                    }
                }
                break;

            // A new press tells the listener to hide and end its state, enters drag mode and
            // clears the move flags.
            case MotionEvent.ACTION_DOWN:
                if (this.operationListener != null) {
                    operationListener.onVisibilityChanged(false);
                }

                if (this.operationListener != null) {
                    operationListener.onEnd();
                }

                touchMode = 1;
                rotationSnapped = false;
                moved = false;

                // The press is kept in local coordinates. As the view follows the finger, the
                // finger's local position returns to about downX, so each move step measures only
                // the motion since the previous step.
                downX = localEvent.getX();
                downY = localEvent.getY();

                activePointerId = localEvent.getPointerId(0);

                lastRawX = event.getX();
                lastRawY = event.getY();

                pressX = event.getX();
                pressY = event.getY();

                // The finger's distance and angle from the view's mapped centre are taken here as
                // well.
                mapCenterPoint(rotationCenter, tempVec1, tempVec2);
                startDistance = distance(rotationCenter.x, rotationCenter.y, lastRawX, lastRawY);
                startAngle = angleBetween(rotationCenter.x, rotationCenter.y, lastRawX, lastRawY);
                startWidth = getWidth();
                startHeight = getHeight();

                if (this.operationListener != null) {
                    operationListener.onLockChanged(false);
                }

                invalidate();
                break;

            // Moves act only while interaction is enabled (after select) and not blocked. The
            // listener is told to stay hidden and unlocked on every step.
            case MotionEvent.ACTION_MOVE:
                if (!isInteractionBlocked() && interactionEnabled) {
                    if (this.operationListener != null) {
                        operationListener.onVisibilityChanged(false);
                        operationListener.onLockChanged(false);
                    }
                    moved = false;
                    rotationSnapped = false;
                    if (this.touchMode != 1) {
                        if (this.touchMode == 2) {
                            if (isTextSticker) {
                                TextStickerView textView = (TextStickerView) this;
                                float currentDistance = pointerDistance(localEvent);
                                float currentAngle = pointerAngle(localEvent);
                                textView.applyScale(textView.textSticker, currentDistance);
                                textView.getWidth();
                                textView.getHeight();
                                // A text sticker takes its size from its textSticker after
                                // applyScale, not from a computed factor, and resizeKeepCenter
                                // then holds its centre. The rotation adds the angle change since
                                // the pinch started to the rotation at pinch start.
                                resizeKeepCenter(textView, textView.textSticker.getWidth(), textView.textSticker.getHeight());
                                float angleDelta = currentAngle - textView.startAngle;
                                textView.tempMatrix.postRotate(angleDelta, textView.rotationCenter.x, textView.rotationCenter.y);
                                textView.setAlignmentRotation(textView.startRotation + currentAngle - textView.startAngle);
                                if (textView.iconBorderView != null) {
                                    textView.iconBorderView.refreshIconRotation();
                                }
                            } else {
                                float curDistance = pointerDistance(localEvent);
                                pointerAngle(localEvent);
                                // Example: a start size of 200 × 100, a start distance of 150 and
                                // a current distance of 225 give a scale of 1.5, so the size
                                // becomes 300 × 150. At a scale of 0.1 the size would be 20 × 10,
                                // which is refused.
                                float fScale = curDistance / this.startDistance;
                                int currentWidth = getLayoutParams().width;
                                int currentHeight = getLayoutParams().height;

                                int w = Math.round((float) startWidth * fScale);
                                int h = Math.round((float) startHeight * fScale);

                                // Sizes of 20 px or less on either side are refused, and the
                                // previous size stays. setStickerSize is told before the layout
                                // changes.
                                if (w > 20 && h > 20) {
                                    setStickerSize(w, h);
                                    resizeKeepCenter(this, w, h);
                                }
                            }
                        }
                    } else {

                        // findPointerIndex gives -1 once the drag's finger has left the stream.
                        // The view then does not move, but the alignment checks below still run.
                        int objectIdx = localEvent.findPointerIndex(activePointerId);
                        if (objectIdx != -1) {
                            float deltaX = localEvent.getX(objectIdx) - downX;
                            float deltaY = localEvent.getY(objectIdx) - downY;
                            float[] m = {deltaX, deltaY};
                            // mapVectors applies the view's rotation and scale to the local step
                            // without translation, giving the step in parent directions. Example:
                            // a 10 px step along local x in a view turned 90° becomes 10 px down
                            // the parent.
                            getMatrix().mapVectors(m);
                            setTranslationX(getTranslationX() + m[0]);
                            setTranslationY(getTranslationY() + m[1]);
                        }

                        // The order matters. The parent flags are read from the raw position, then
                        // the card and sibling snapping may move the view further before it is
                        // redrawn.
                        updateParentAlignment();
                        applyBoundsConstraints(true);
                        moved = true;


                        // The handles are hidden while dragging. The release path shows them again
                        // through updateIconVisibility or invalidate.
                        if (iconBorderView != null) {
                            iconBorderView.hideAllIcons();
                        }
                    }

                    invalidate();
                }
                break;

            // Release or cancel shows the listener again, locks it, and calls onStart.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (this.operationListener != null) {
                    this.operationListener.onVisibilityChanged(true);
                }

                rotationSnapped = false;
                moved = false;

                float moveX = event.getX() - this.pressX;
                float moveY = event.getY() - this.pressY;

                if (this.operationListener != null) {
                    this.operationListener.onLockChanged(true);
                }

                if (this.operationListener != null) {
                    this.operationListener.onStart();
                }

                // After a drag, the handles are refreshed according to the sticker type. Text
                // stickers in edit mode and drawing stickers keep their handles hidden.
                if (this.touchMode == 1) {

                    if (this.iconBorderView != null) {

                        if (this instanceof PlannerStickerView) {
                            iconBorderView.invalidate();

                        } else if (isTextSticker) {
                            if (!isInteractionBlocked() && !EditorState.isTextEditMode) {
                                iconBorderView.updateIconVisibility();
                            }

                        } else {
                            if (!isInteractionBlocked() && !isDrawingSticker()) {
                                iconBorderView.updateIconVisibility();
                            }
                        }
                    }

                    if (!isInteractionBlocked() && this.operationListener != null) {
                        // The listener's onItemFlipped is called only when both the x and y of the
                        // release differ from the press. A purely horizontal or purely vertical
                        // move does not call it.
                        if (moveX != 0.0F && moveY != 0.0F) {
                            operationListener.onItemFlipped(this);
                        }
                    }

                    this.touchMode = 0;

                }
                // The pivot is centred again after every release, so later rotations and scales
                // turn about the middle.
                this.centerPivotOnScreen();
                invalidate();
                break;
        }

        // The card is redrawn on every handled event.
        if (stickerView != null) {
            stickerView.invalidate();
        }

        localEvent.recycle();
        // Every path after MotionEvent.obtain recycles the copy exactly once. The value returned
        // tells the framework whether this view keeps the gesture.
        return !isInteractionBlocked();
    }


    /**
     * Reverses select: clears the text selection, closes any action mode, locks the sticker and
     * clears all guides so none stays drawn after deselection.
     */
    public void clearSelection() {
        if (this instanceof TextStickerView) {
            TextStickerView i = (TextStickerView) this;
            i.setAllSpansSelected(i.textSticker, false);
            if (this.actionMode != null) {
                this.actionMode.finish();
                this.actionMode = null;
            }
        }
        interactionEnabled = false;
        rotationSnapped = false;
        moved = false;
        setLocked(true);
        resetSnapState();
        if (stickerView != null) {
            stickerView.invalidate();
        }
        invalidate();
    }

    public void setUniqueElementId(int uniqueElementId) {
        this.uniqueElementId = uniqueElementId;
    }

    /**
     * The keyboard and panels are closed, every other sticker on the card is deselected, the
     * border view's target is cleared, and then the card makes this the only handled view.
     */
    public final void selectExclusively() {
        hideKeyboard();


        if (this.stickerView == null) {
            return;
        }


        int i = 0;

        for (; i < this.stickerView.getChildCount(); ++i) {
            View view = this.stickerView.getChildAt(i);
            if (view instanceof StickerView && !view.equals(this)) {
                StickerView layout = (StickerView) view;
                layout.clearSelection();
            }
        }

        PW_IconAndBorderView iconBorderView = this.iconBorderView;
        if (iconBorderView != null) {
            iconBorderView.setResizeableView(null);
        }

        this.stickerView.setHandlingViewOnly(this);
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE. The editor's panels are hidden only when the
     * card has an editor reference.
     */
    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) this.getContext().getSystemService("input_method");
        manager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        PW_StickerView cardView = this.stickerView;
        if (cardView != null && cardView.getEditorReference() != null) {
            this.stickerView.getEditorReference().hidePanels();
        }
    }

    /**
     * The handles and the card are separate views, so both are redrawn so that the frame and
     * guides follow this sticker.
     */
    public final void invalidateHandles() {
        PW_IconAndBorderView iconBorderView = this.iconBorderView;
        if (iconBorderView != null) {
            iconBorderView.invalidate();
        }

        PW_StickerView cardView = this.stickerView;
        if (cardView != null) {
            cardView.invalidate();
        }

    }

    public void setAlignmentRotation(float angle) {

        // Negative angles from -360 up are wrapped. Example: -30 becomes 330. Anything below -360
        // stays negative, which skips the snapping below and is set as it is.
        if (angle < 0) {
            angle = 360 - Math.abs(angle);
        }

        float rotation = angle;

        // Snap to the nearest multiple of 45 degrees when within 5 degrees of it.
        if (angle >= 0.0F) {
            if (angle >= 0.0F && angle <= 5.0F) {
                rotation = 0;
                rotationSnapped = true;
            } else if (angle >= 40.0F && angle <= 45.0F || angle <= 50.0F && angle >= 45.0F) {
                rotation = 45.0F;
                rotationSnapped = true;
            } else if (angle >= 85.0F && angle <= 90.0F || angle <= 95.0F && angle >= 90.0F) {
                rotation = 90.0F;
                rotationSnapped = true;
            } else if (angle >= 130.0F && angle <= 135.0F || angle <= 140.0F && angle >= 135.0F) {
                rotation = 135.0F;
                rotationSnapped = true;
            } else if (angle >= 175.0F && angle <= 180.0F || angle <= 185.0F && angle >= 180.0F) {
                rotation = 180.0F;
                rotationSnapped = true;
            } else if (angle >= 220.0F && angle <= 225.0F || angle <= 230.0F && angle >= 225.0F) {
                rotation = 225.0F;
                rotationSnapped = true;
            } else if (angle >= 265.0F && angle <= 270.0F || angle <= 275.0F && angle >= 270.0F) {
                rotation = 270.0F;
                rotationSnapped = true;
            } else if (angle >= 310.0F && angle <= 315.0F || angle <= 320.0F && angle >= 315.0F) {
                rotation = 315.0F;
                rotationSnapped = true;
            } else if (angle >= 355.0F && angle <= 360.0F) {
                rotation = 360.0F;
                rotationSnapped = true;
            } else {
                rotationSnapped = false;
            }
        }

        setRotation(rotation);
    }



    /**
     * Whether the layer's sticker is locked by the user (isStickerLocked): the page's callers
     * answer a locked layer with the Unlock menu and leave it unmoved.
     */
    public boolean isLocked() {
        return isStickerLocked();
    }

    /** Distance between two points, under the name the edge-handle listener (IconTouchListener) uses. */
    public static float distanceBetween(float x1, float y1, float x2, float y2) {
        return distance(x1, y1, x2, y2);
    }

    /**
     * Called by PW_IconAndBorderView once it has placed the handles around this view. No sticker
     * type does more at that point, so the base does nothing.
     */
    public void onIconsUpdated() {
    }

    /**
     * The canvas tap (ObfuscatedTaskRunner kind 0) on a sticker it picks: the sticker's own tap
     * action (updateContent: a planner's tapped field is edited, a text or image is selected).
     */
    public void handleTap() {
        updateContent();
    }

    /**
     * Resets a sticker's own selection state (the planner sticker's selected field and its
     * highlights); other stickers keep none beyond clearSelection.
     */
    public void clearSelectionState() {
    }

    /**
     * Clears the snapping guides before a programmatic resize; the resize helpers call it by this
     * name, and the guides are the only per-gesture state this view keeps.
     */
    public final void resetState() {
        resetSnapState();
    }

    /**
     * True while the editor has the sticker in its edit mode. ImageSticker2 reads it under this
     * name (TextStickerView keeps its own editMode, PdfStickerView its editing); nothing in this
     * tree sets it, so it keeps the plain default false.
     */
    public boolean inEditMode;

    /**
     * Blocks interaction whatever the sticker's own lock (ImageSticker2.isInteractionBlocked).
     * Nothing in this tree sets it, so it keeps the plain default false.
     */
    public boolean lockOverride;

    /** The press that starts a handle rotation, under the name ImageSticker2 overrides: beginRotate. */
    public void onTouchDown(MotionEvent event) {
        beginRotate(event);
    }

    /** A move of a handle rotation, under the name ImageSticker2 overrides: rotateWithTouch. */
    public void onTouchMove(MotionEvent event) {
        rotateWithTouch(event);
    }

    /** Makes this the sticker being edited, under the name ImageSticker2 uses: select. */
    public void onEdit() {
        select();
    }

    /**
     * Ends a gesture's transient state (ImageSticker2 calls it when a touch or resize ends): the
     * snapping guides are cleared, as resetSnapState does.
     */
    public void unselect() {
        resetSnapState();
    }

    /**
     * The selection frame follows the sticker: the icon/border view is a separate view, so it is
     * redrawn here (ImageSticker2 calls this on every invalidate).
     */
    public void updateBounds() {
        if (iconBorderView != null) {
            iconBorderView.invalidate();
        }
    }

    /** Hook for a sticker whose highlight was released (ImageSticker2 overrides it); none by default. */
    public void onStickerRelease() {
    }

    /** Hook for a sticker to drop what it holds for its highlights; the base holds nothing. */
    public void releaseResources() {
    }

    /** Hook run after a tap on a highlight has been handled; the base does nothing more. */
    public void onSelectionFinished() {
    }

    /** The end of a resize (pinch start hands on here in ImageSticker2); the base does nothing. */
    public void onResizeEnd() {
    }

    /** The end of a touch gesture (ImageSticker2 clears its gesture state); the base does nothing. */
    public void onTouchEnd() {
    }

    /**
     * Whether this view is turned through its sticker's matrix rather than as a view
     * (PW_StickerView.rotateHandlingSticker asks). A StickerView turns itself with setRotation
     * (setAlignmentRotation), so the base answers false.
     */
    public boolean usesMatrixTransform() {
        return false;
    }


    /** applyBoundsConstraints under the page's name: after a nudge the layer is kept inside the canvas (pulled back past an edge). */
    public final void updateFrame(boolean performHaptic) {
        applyBoundsConstraints(performHaptic);
    }


    /** The layer is drawn again with its selection frame (after a paste or a restore). */
    public void refreshView() {
        updateBounds();
        requestLayout();
        invalidate();
    }

    /** Whether the layer takes edits: a layer that is hidden or locked (isInteractionBlocked) takes none. */
    public boolean isEditable() {
        return !isInteractionBlocked();
    }

    /** Whether the layer may be moved (alignment, nudges): not while its sticker lock is on. */
    public boolean isMovable() {
        return !isStickerLocked();
    }

    /**
     * Whether the layer is part of a multiple selection. The sticker view selects one layer at a
     * time (its handling view), so no layer is.
     */
    public boolean isMultiSelected() {
        return false;
    }

    /** usesMatrixTransform under the page's name. */
    public boolean usesMatrix() {
        return usesMatrixTransform();
    }

    /** Whether the layer can still be placed on the page: it is not in a sticker view yet. */
    public boolean isPlaceable() {
        // A layer with no parent has not been added to any view yet.
        return getParent() == null;
    }

    /** Whether the page may close while this layer is handled: not while the layer is in its edit mode. */
    public boolean isCloseable() {
        return !isEditing();
    }

    /** Another layer took the handling: this one is deselected (clearSelection). */
    public void clearHandling() {
        clearSelection();
    }

    /** The layer's state changed (lock, handling): its frame and the layer are drawn again. */
    public void invalidateState() {
        updateBounds();
        invalidate();
    }

    /** Whether the layer is in its edit mode (inEditMode here; text and PDF layers keep their own flag). */
    public boolean isEditing() {
        return inEditMode;
    }

    /** Whether the screen the layer belongs to is still alive, so a menu may be shown over it. */
    public boolean isActivityAlive() {
        // AppUtils2 decides whether the view's context is still alive, and a menu is shown only
        // then.
        return AppUtils2.isContextAlive(getContext());
    }

    /**
     * Brings the layer's bound points (the corners the guides and the frame read) up to its
     * current size, place and rotation, as a resize reads and changes them.
     */
    public void syncState() {
        // Without layout params, fillBoundPoints could not read a size, so boundPoints keeps its
        // previous value.
        if (getLayoutParams() != null) {
            boundPoints = getMappedBoundPoints();
        }
    }

    /** Set when the user let go of the layer after moving it (the canvas's drop of a handled layer). */
    public boolean isDropped;

    /** The layer becomes the handled one (select) or is let go: its gesture state ends (unselect). */
    public void setHandling(boolean handling) {
        if (handling) {
            select();
        } else {
            unselect();
        }
    }

    /**
     * Whether the layer is the selected one: select turns interactionEnabled on, clearSelection off;
     * a layer the page handles (a text just added, whose panel the page opens) is selected too.
     */
    public boolean isSelectedLayer() {
        // Either flag is enough. A layer the card handles counts as selected even before select
        // has run on it.
        return interactionEnabled || (stickerView != null && stickerView.getHandlingView() == this);
    }

    /**
     * The layer's listener for layer events (moved, restored), as the edge handles tell it of a
     * drag; setOnStickerOperationListener sets it with the operation listener.
     */
    public LayerListener layerListener;

    /** Set while an edge handle drags the layer (IconTouchListener); cleared when the drag ends. */
    public boolean moveActive, touchActive;

    /** An edge handle starts dragging the layer: the press point is kept, as a drag's ACTION_DOWN does. */
    public void startMove(MotionEvent event) {
        // Sets lastRawX and lastRawY, which move then measures from. beginRotate uses the same
        // fields, so a rotation started in between would shift the drag's reference.
        moveActive = true;
        touchActive = true;
        lastRawX = event.getX();
        lastRawY = event.getY();
    }

    /**
     * An edge handle drags the layer: it moves by the motion since the last event, then is aligned
     * and kept inside the canvas as onTouchEvent's drag does.
     */
    public void move(MotionEvent event) {
        // The step is applied to translation unmapped, unlike the drag in onTouchEvent, which maps
        // its step through the view matrix. Then the same parent-flag and snapping sequence runs.
        setTranslationX(getTranslationX() + event.getX() - lastRawX);
        setTranslationY(getTranslationY() + event.getY() - lastRawY);
        lastRawX = event.getX();
        lastRawY = event.getY();
        updateParentAlignment();
        applyBoundsConstraints(true);
        moved = true;
    }

    /** After a handle drag the pivot is centred again (as a released touch does) and the frame follows. */
    public void updateState() {
        // Centring the pivot keeps the view still on screen. The frame is then redrawn to match.
        centerPivotOnScreen();
        updateBounds();
    }

    /** An edge handle starts resizing the layer (onResizeStart with the handle's kind). */
    public void startScale(MotionEvent event, int position) {
        onResizeStart(event, position);
    }

    /** An edge handle resizes the layer (onResizeDrag with the handle's kind). */
    public void scale(MotionEvent event, int position) {
        onResizeDrag(event, position);
    }

    /** The handle resize ends (onResizeEnd). */
    public void endScale() {
        onResizeEnd();
    }


    /**
     * The layer loses the selection. Layers that keep a selection of their own (a picked link or
     * attachment, an action mode) let go of it here; a plain layer keeps none.
     */
    public void onDeselected() {
    }

    /** Whether the layer is in its edit mode (isEditing). */
    public boolean isEditMode() {
        return isEditing();
    }

    /** Whether the layer is not shown (isStickerVisible reports false). */
    public boolean isHidden() {
        return !isStickerVisible();
    }

    /**
     * Before the editor records the handled layer for undo, its bound points are brought up to
     * its current size, place and rotation (syncState), so the record reads the state shown.
     */
    public void saveState() {
        syncState();
    }
}
