/*
 * A CardView that records freehand strokes, stamp-brush strokes, pixel-eraser strokes and sticker
 * bitmaps as DrawingPathData items in pathDataList and shows them through offscreen layer bitmaps.
 * A touch builds currentPath on the stroke layer. finishStroke turns the path into a record,
 * copies the stroke layer into the main bitmap, and onDraw stretches both layers over the view.
 * updateBitmaps has to size the layers before anything can be drawn, and drawAllPaths rebuilds the
 * main layer from the list after resizes, list loads and object removals. A gesture that changes
 * content first pushes a snapshot through saveUndoState, and a second finger undoes the partial
 * stroke and hands the gesture to the zoom layout.
 */
package com.ui.drawing_module.ui.view;

import unnamed.DrawingPathData;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import unnamed.ColorInterpolator;
import unnamed.ColorResources;
import unnamed.Checks;
import unnamed.StickerJson;
import unnamed.EditorListener;
import unnamed.LayoutListener;
import unnamed.ObDrawingPaintData;
import unnamed.ObjectWiseRemoveTask;
import unnamed.OutOfMemoryListener;
import unnamed.PageFragment;
import unnamed.SortKeyComparator;

public class PW_ObDrawingDrawView extends CardView {
    public static final int DEFAULT_VALUE = 0;

    /** Draws a drawable resource (the brush shapes are vectors) into a new bitmap of its size. */
    public static Bitmap loadBitmap(int resId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static final int DEFAULT_INT = 0;
    /**
     * Reused by onDraw as the destination rectangle covering the whole view, so that drawing a
     * frame allocates no RectF.
     */
    public final RectF tempRect;
    /**
     * Holds the square of each stamp placed on the stroke layer during the current stroke.
     * finishStroke unions these squares into the stroke's bounds and then clears the set. A
     * straight-line stamp stroke clears the set before each full restamp.
     */
    public final HashSet<RectF> touchedRects;
    public final ArrayList selectableRects;
    public final ArrayList stickerRects;
    /**
     * Three parallel stacks that saveUndoState pushes together and undo pops together: a copy of
     * the main bitmap, a deep copy of the path list and a copy of the sticker id set.
     * notifyUndoState reports undo as available while this stack is non-empty.
     */
    public final Stack<Bitmap> undoBitmaps;
    /**
     * Emptied by every successful saveUndoState, with each bitmap recycled, so any snapshot pushed
     * here is dropped once new content is saved.
     */
    public final Stack<Bitmap> redoBitmaps;
    public final Stack<List<DrawingPathData>> undoDataLists;
    public final Stack<List<DrawingPathData>> redoDataLists;
    public final Stack<Set<Integer>> undoIdSets;
    public final Stack<Set<Integer>> redoIdSets;
    /**
     * Collects the rotations of the straight-line angle badge around the pivot, one delta per
     * move. It is reset at each touch down.
     */
    public final Matrix strokeMatrix;
    /**
     * Rotation that snaps a straight-line touch onto the nearest 45° direction. It is applied to
     * the MotionEvent so that the snapped coordinates can be read back.
     */
    public final Matrix alignMatrix;
    /**
     * Unrotated badge position: a point above the pivot by the larger of 15 and the stroke width,
     * plus 50.
     */
    public final float[] strokePoints;
    /**
     * strokePoints mapped through strokeMatrix. onDraw centers the angle badge here after pulling
     * it inside the view.
     */
    public final float[] mappedPoints;
    /**
     * Last straight-line point after snapping. Its distance to the next touch caps the snapping
     * tolerance, so small moves snap less.
     */
    public final float[] anchorPoints;
    public boolean needsRedraw;
    public float touchX;
    public float touchY;
    public int pointerColor;
    /**
     * Added to the raw touch Y so that the drawing point sits away from the finger. updatePaint
     * sets it to -3 × brushOffset, so the default offset of 100 gives -300, placing the stroke 300
     * px above the finger.
     */
    public int touchOffset;
    public Canvas mainCanvas;
    public Bitmap mainBitmap;
    public Paint pointerPaint;
    public Paint pointerDotPaint;
    public boolean drawingEnabled = false;
    public boolean showPointer = false;
    /**
     * Candidates for whole-object erasure. refreshObjectWiseList fills this list from pathDataList
     * only while objectWiseRemove is on and leaves it empty otherwise.
     */
    public ArrayList<DrawingPathData> objectWiseList;
    /**
     * Strokes, eraser strokes and sticker bitmaps that drawAllPaths replays to rebuild the main
     * layer. undo and setPathDrawingDataList replace the list object, so callers should not keep
     * the reference.
     */
    public List<DrawingPathData> pathDataList;
    /**
     * Sticker ids of bitmap items removed by object erasure. The set is read back by getIdToDelete
     * and snapshotted with each undo state.
     */
    public Set<Integer> idsToDelete;
    public Context context;
    /**
     * Bitmap pixels per view pixel. The layer canvases are scaled by it, so path coordinates stay
     * in view pixels.
     */
    public float densityScale = 1.0f;
    /**
     * 0 while one finger draws; 2 after a second finger has switched the gesture to a pinch.
     */
    public int touchMode;
    public boolean pinchActive;
    /**
     * True from a second finger's down until the last finger lifts. While it is true, moves draw
     * nothing and lifting undoes instead of finishing.
     */
    public boolean twoFingerMode = false;
    /**
     * Set when a second finger lands after the stroke has grown past 100 dp. The stroke then
     * carries on with the first finger and no zoom starts.
     */
    public boolean multiTouchBlocked = false;
    public OutOfMemoryListener outOfMemoryCallback;
    public EditorListener interFaceListener;
    /**
     * The record that finishStroke builds for the finished stroke before adding it to
     * pathDataList.
     */
    public DrawingPathData currentPathData;
    /**
     * Layer that holds only the stroke in progress. It is cleared before each redraw of that
     * stroke and after it is copied into the main layer.
     */
    public Bitmap strokeBitmap;
    public Canvas strokeCanvas;
    /**
     * Third layer. It is sized and cleared together with the other two layers.
     */
    public Bitmap overlayBitmap;
    public Canvas overlayCanvas;
    public Path strokePath;
    public RectF strokeBounds;
    public int brushType;
    public float brushSize;
    public float eraserSize;
    public int brushColor;
    public int neonCenterColor;
    public ObDrawingPaintData brushPaintData;
    public ObDrawingPaintData.ObDrawingShadowLayer brushShadowLayer;
    public int brushOpacity;
    /**
     * Percent from 0 to 100 that sets how far the drawing point sits from the finger, through
     * touchOffset.
     */
    public int brushOffset;
    public int brushAngle;
    /**
     * Stamp shapes already rotated by brushAngle. drawStamp alternates between them by stamp
     * index, and setupBitmaps rebuilds them.
     */
    public Bitmap crayonBitmap;
    public Bitmap crayonBitmapFlipped;
    public Bitmap triangleBitmap1;
    public Bitmap triangleBitmap2;
    public Bitmap triangleBitmap3;
    /**
     * Pixel eraser mode: the stroke paint clears pixels, and combined with objectWiseRemove a
     * touch deletes whole items instead.
     */
    public boolean pixelEraserOn = false;
    public boolean straightLineEnabled = false;
    /**
     * True between touch down and finishStroke or undo. It is also required by
     * isStraightLineActive.
     */
    public boolean strokeActive = false;
    /**
     * Keeps the pointer ring visible while a finger is down, even when showPointer is off.
     */
    public boolean touchDown = false;
    public boolean objectWiseRemove = false;
    public PorterDuffXfermode eraserXfermode;
    public Path currentPath;
    /**
     * Stamp index a stroke starts from. A stamp stroke resets it to 1 at touch down. After
     * finishStroke or a full redraw it holds the index after the last stamp drawn.
     */
    public int drawCount;
    /**
     * Index of the next live stamp in the current stroke. drawStamp uses it to pick which bitmap
     * to draw.
     */
    public int stampCount;
    /**
     * Distance along the current contour of the last live stamp, or -1 while that contour has
     * none. Each move continues the spacing from this point instead of restarting at 0.
     */
    public float lastStampDistance;
    /**
     * Contour of currentPath being stamped. Earlier contours are already fully stamped and are
     * skipped.
     */
    public int contourIndex;
    public Paint strokePaint;
    public Paint bitmapPaint;
    public Paint stampBitmapPaint;
    public PW_ZoomLayout zoomLayout;
    public Paint centerPaint;
    /**
     * Set once the current gesture has pushed a snapshot, so later moves push no more. It is
     * cleared at each touch down and by undo once it restores.
     */
    public boolean undoPending = false;
    /**
     * Whether the last saveUndoState actually pushed a snapshot. When it did not, undo drops
     * undoPending instead of popping another gesture's state.
     */
    private boolean undoSaved = false;
    /**
     * Set when a move falls outside the view. The next move inside starts a new contour with
     * moveTo, so no line joins across the outside; a straight line is extended instead.
     */
    public boolean moveToPending = false;
    /**
     * Highest path id handed out. New records take ++pathIdCounter, so ids start at 0 from the
     * initial -1.
     */
    public int pathIdCounter;
    /**
     * Touch-down point in drawing coordinates, with the offset applied. It is the fixed end of a
     * straight line and the center of the badge rotation.
     */
    public float pivotX;
    public float pivotY;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * -1 in both means no point of the stroke has been handled yet. onStrokeMove then snapshots
     * and starts a fresh path.
     */
    public float prevTouchX;
    public float prevTouchY;
    /**
     * Line angle that strokeMatrix already reflects. It starts at 90, which leaves the badge at
     * its unrotated spot above the pivot.
     */
    public float strokeRotation;
    /**
     * Straight-line direction as shown on the badge. onDraw folds it into the range 0 to 90.
     */
    public double strokeAngle;
    /**
     * atan2 angle of the line in degrees, from -180 to 180, used by the snaps that fall below
     * zero.
     */
    public double strokeAngleRaw;
    /**
     * True when the tool under the current pointer is a stylus (tool type 2). The brush ring and
     * finger dot are then not drawn.
     */
    public boolean stylusInput;
    public int straightLineCenterColor;
    public int straightLineTextColor;
    public Paint angleTextPaint;
    public Paint angleGuidePaint;
    public Paint angleArcPaint;
    public DecimalFormat angleFormat;

    public PW_ObDrawingDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
        int constant = DEFAULT_VALUE;
        this.brushType = 1;
        this.brushSize = 15.0f;
        this.eraserSize = 15.0f;
        this.brushColor = Color.BLACK;
        this.neonCenterColor = Color.WHITE;
        this.brushOpacity = 100;
        this.brushOffset = 100;
        this.brushAngle = 0;
        this.touchedRects = new HashSet<>();
        this.idsToDelete = new HashSet<>();
        this.pathDataList = new ArrayList<>();
        this.selectableRects = new ArrayList<>();
        this.objectWiseList = new ArrayList<>();
        this.stickerRects = new ArrayList<>();
        this.undoBitmaps = new Stack<>();
        this.redoBitmaps = new Stack<>();
        this.undoDataLists = new Stack<>();
        this.redoDataLists = new Stack<>();
        this.undoIdSets = new Stack<>();
        this.redoIdSets = new Stack<>();
        this.needsRedraw = false;
        this.pointerColor = Color.BLACK;
        // Replaced at the end of a valid-context construction, because updatePaint sets the offset
        // to -3 × brushOffset.
        this.touchOffset = -105;
        this.drawCount = 1;
        this.stampCount = 1;
        this.lastStampDistance = -1.0f;
        this.contourIndex = 0;
        new Paint();
        // Starting at -1 makes the first id handed out by ++pathIdCounter equal to 0.
        this.pathIdCounter = -1;
        this.eraserXfermode = null;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.lastTouchX = 0.0f;
        this.lastTouchY = 0.0f;
        // The -1 sentinel tells onStrokeMove that the first point of a stroke is still to come.
        this.prevTouchX = -1.0f;
        this.prevTouchY = -1.0f;
        this.pinchActive = false;
        Paint previewPaint = new Paint();
        // 90 matches the badge's unrotated position above the pivot; see the rotation delta in
        // onStrokeMove.
        this.strokeRotation = 90.0f;
        this.strokeAngle = 0.0;
        this.strokeAngleRaw = 0.0;
        this.strokeMatrix = new Matrix();
        this.alignMatrix = new Matrix();
        this.strokePoints = new float[2];
        this.mappedPoints = new float[2];
        this.anchorPoints = new float[2];
        this.tempRect = new RectF();
        this.touchMode = 0;
        this.stylusInput = false;
        // For an invalid context nothing below runs, so the paints, currentPath, eraser mode,
        // brush bitmaps and layout listener stay unset.
        if (Checks.isValidContext(context)) {
            this.context = context;
            setBackgroundColor(0);
            // CLEAR turns eraser drawing into wiping pixels to transparent instead of painting
            // color.
            this.eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            this.currentPath = new Path();
            this.strokePaint = new Paint();
            Paint paint = new Paint();
            this.pointerPaint = paint;
            paint.setAntiAlias(true);
            this.pointerPaint.setStyle(Paint.Style.STROKE);
            this.pointerPaint.setColor(this.pointerColor);
            // Flags 3 combine anti-aliasing and bitmap filtering, which smooths the layers when
            // onDraw scales them to the view.
            Paint paint2 = new Paint(3);
            this.bitmapPaint = paint2;
            paint2.setDither(true);
            // Flags 7 also add dithering. This paint draws sticker bitmaps with each item's alpha.
            this.stampBitmapPaint = new Paint(7);
            Paint paint3 = new Paint();
            this.pointerDotPaint = paint3;
            paint3.setAntiAlias(true);
            this.pointerDotPaint.setStyle(Paint.Style.FILL);
            this.pointerDotPaint.setColor(Color.RED);
            Paint paint4 = new Paint();
            this.centerPaint = paint4;
            paint4.setAntiAlias(true);
            this.centerPaint.setStyle(Paint.Style.FILL);
            this.centerPaint.setColor(ColorResources.getColor(context, R.color.colorStart));
            previewPaint.setAntiAlias(true);
            previewPaint.setColor(Color.BLACK);
            previewPaint.setAlpha(128);
            this.straightLineCenterColor = ColorResources.getColor(context, R.color.ob_drawing_straight_line_center_color);
            this.straightLineTextColor = ColorResources.getColor(context, R.color.ob_drawing_straight_line_text_color);
            Paint paint5 = new Paint(1);
            this.angleTextPaint = paint5;
            paint5.setStyle(Paint.Style.FILL);
            this.angleTextPaint.setAntiAlias(true);
            this.angleTextPaint.setTextSize(20f);
            this.angleTextPaint.setColor(this.straightLineTextColor);
            Paint paint6 = new Paint(1);
            this.angleGuidePaint = paint6;
            paint6.setStyle(Paint.Style.STROKE);
            this.angleGuidePaint.setStrokeWidth(15.0f);
            this.angleGuidePaint.setColor(this.straightLineCenterColor);
            Paint paint7 = new Paint();
            this.angleArcPaint = paint7;
            paint7.setAntiAlias(true);
            this.angleArcPaint.setStyle(Paint.Style.STROKE);
            this.angleArcPaint.setColor(ColorResources.getColor(context, R.color.ob_drawing_straight_line_stroke_center_color));
            new DashPathEffect(new float[]{10.0f, 15.0f}, 0f);
            // Must run after the angle paints exist, because updatePaint does nothing while
            // strokePaint or those paints are null.
            updatePaint();
            this.angleFormat = new DecimalFormat("##.##");
            new Random();
            // Loads the stamp shapes with no rotation; setCurrentBrushAngle rotates them later.
            setupBitmaps(0);
            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 5));
        }
    }

    /**
     * Union of the bounds of every non-eraser item: sticker bitmaps by their bitmap rectangle
     * mapped through the base matrix, other items by their original path. With padded set, each
     * rectangle grows by half its stroke width plus 0.3, and the result is widened to whole
     * pixels. For example, bounds 10,10,20,20 with stroke 4 grow by 2.3 to 7.7..22.3, then become
     * 7,7,23,23. Null input, empty input or input with nothing countable gives an empty RectF.
     */
    public static RectF unionBounds(List<DrawingPathData> list, boolean padded) {
        RectF bounds = new RectF();
        Objects.toString(list);
        if (list != null && !list.isEmpty()) {
            boolean first = true;
            for (DrawingPathData pathData : list) {
                // Eraser strokes remove pixels, so they add nothing to the visible extent and are
                // skipped.
                if (pathData == null || pathData.isEraserOn()) {
                    continue;
                }
                Path originalPath = pathData.getOriginalPath();
                RectF rectF = new RectF();
                // A sticker is measured by its bitmap rather than its path, so the rectangle
                // follows the sticker's scale and rotation.
                if (pathData.isBitmapPath() && pathData.getBitmap() != null) {
                    rectF.set(0.0f, 0.0f, pathData.getBitmap().getWidth(), pathData.getBitmap().getHeight());
                    if (pathData.getBaseMatrix() != null) {
                        pathData.getBaseMatrix().mapRect(rectF);
                    }
                } else {
                    if (originalPath == null || originalPath.isEmpty()) {
                        continue;
                    }
                    originalPath.computeBounds(rectF, true);
                }
                // Padding is 0.3 alone when the item has no paint data.
                if (padded) {
                    ObDrawingPaintData obDrawingPaintData = pathData.getObDrawingPaintData();
                    float padding = 0.3f;
                    if (obDrawingPaintData != null) {
                        padding = 0.3f + pathData.getObDrawingPaintData().getStrokeWidth() / 2.0f;
                    }
                    rectF.inset(-padding, -padding);
                }
                if (first) {
                    bounds.set(rectF);
                    first = false;
                    continue;
                }
                bounds.union(rectF);
            }
            // Rounding runs only if at least one rectangle was counted, so an empty result stays
            // empty.
            if (padded && !first) {
                bounds.left = (float) Math.floor(bounds.left);
                bounds.top = (float) Math.floor(bounds.top);
                bounds.right = (float) Math.ceil(bounds.right);
                bounds.bottom = (float) Math.ceil(bounds.bottom);
                // A single point or a straight horizontal or vertical line gets at least one pixel
                // of width or height.
                if (bounds.width() <= 0.0f) {
                    bounds.right += 1.0f;
                }
                if (bounds.height() <= 0.0f) {
                    bounds.bottom += 1.0f;
                }
            }
        }
        return bounds;
    }

    public void setInterFace(EditorListener editorListener) {
        this.interFaceListener = editorListener;
    }

    public void setOnOutOfMemoryCallBack(OutOfMemoryListener outOfMemoryListener) {
        this.outOfMemoryCallback = outOfMemoryListener;
    }

    public void setTouchOffset(int offset) {
        this.touchOffset = offset;
    }

    public void setZoomlayout(PW_ZoomLayout pW_ZoomLayout) {
        this.zoomLayout = pW_ZoomLayout;
    }

    /**
     * Ignored unless Checks.isValidColor accepts the color. The view redraws only while drawing is
     * on, because only then does onDraw show the pointer.
     */
    public void setPointerColor(int color) {
        if (Checks.isValidColor(color, this.context)) {
            this.pointerColor = color;
            this.pointerPaint.setColor(color);
            if (this.drawingEnabled) {
                invalidate();
            }
        }
    }

    public int getPointerColor() {
        return this.pointerColor;
    }

    public void setShowPointer(boolean show) {
        this.showPointer = show;
        invalidate();
    }

    public int getTouchOffset() {
        return this.touchOffset;
    }

    /**
     * Turning drawing on resets all touch state, parks the pointer at the view center and tells
     * the zoom layout that no two-finger gesture is running. Turning it off only redraws, which
     * hides the live layer and pointer.
     */
    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        if (enabled) {
            this.touchMode = 0;
            this.pinchActive = false;
            this.strokeActive = false;
            this.touchDown = false;
            this.touchX = getWidth() / 2.0f;
            this.touchY = getHeight() / 2.0f;
            PW_ZoomLayout pW_ZoomLayout = this.zoomLayout;
            if (pW_ZoomLayout != null) {
                pW_ZoomLayout.setForceToZoom(false);
                this.zoomLayout.twoFingerActive = false;
            }
        }
        invalidate();
    }

    public void setStraightLineEnabled(boolean enabled) {
        this.straightLineEnabled = enabled;
    }

    public List<DrawingPathData> getPathDrawingDataList() {
        return this.pathDataList;
    }

    /**
     * Padded, pixel-aligned bounds of everything on the page, returned as a new RectF.
     */
    public RectF getDrawRect() {
        return new RectF(unionBounds(this.pathDataList, true));
    }

    /**
     * Replaces the drawn items with the given list while keeping the sticker bitmaps already
     * present, which stay in front of the list order. It gives ids to items that lack one, fills
     * missing bounds and redraws the main layer if it exists. A null list is ignored.
     */
    public void setPathDrawingDataList(List<DrawingPathData> list) {
        if (list == null) {
            return;
        }
        ArrayList<DrawingPathData> arrayList = new ArrayList<>();
        // Sticker bitmap items survive a load; everything else in the old list is dropped.
        List<DrawingPathData> previous = this.pathDataList;
        if (previous != null) {
            for (DrawingPathData pathData : previous) {
                if (pathData.isBitmapPath()) {
                    arrayList.add(pathData);
                }
            }
        }
        arrayList.addAll(list);
        this.pathDataList = arrayList;
        // First pass: raise the counter to the highest id already present, so that new ids cannot
        // collide with any of them.
        for (DrawingPathData pathData2 : list) {
            if (pathData2.getPathId() != null && pathData2.getPathId().intValue() > this.pathIdCounter) {
                this.pathIdCounter = pathData2.getPathId();
            }
        }
        // Second pass: items without an id get the next free one. For ids 3, null and 7 with the
        // counter at -1, the first pass leaves the counter at 7 and the null item gets 8.
        for (DrawingPathData pathData2 : list) {
            if (pathData2.getPathId() == null) {
                pathData2.setPathId(++this.pathIdCounter);
            } else if (pathData2.getPathId().intValue() > this.pathIdCounter) {
                this.pathIdCounter = pathData2.getPathId();
            }
            // Bounds are rebuilt only when they are missing or have no width and no height, and
            // only when there is a path to measure. The padding is half the stroke width plus 0.1,
            // so a 10-wide stroke grows by 5.1.
            if (pathData2.getFinalRectF() != null
                    && (!(pathData2.getFinalRectF().width() <= 0.0f) || !(pathData2.getFinalRectF().height() <= 0.0f))
                    || pathData2.getOriginalPath() == null) {
                continue;
            }
            RectF rectF = new RectF();
            pathData2.getOriginalPath().computeBounds(rectF, true);
            ObDrawingPaintData obDrawingPaintData = pathData2.getObDrawingPaintData();
            float padding = 0.1f;
            if (obDrawingPaintData != null) {
                padding = 0.1f + (pathData2.getObDrawingPaintData().getStrokeWidth() / 2.0f);
            }
            rectF.inset(-padding, -padding);
            pathData2.setFinalRectF(rectF);
        }
        // Bitmaps are ensured before replaying, so the list can be drawn once the view has a size.
        refreshObjectWiseList();
        updateBitmaps();
        // Before the first layout there is no main canvas. The items are then only stored, and
        // onSizeChanged draws them once a size exists.
        if (this.mainCanvas != null) {
            this.mainCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            this.drawCount = drawAllPaths(this.mainCanvas, this.pathDataList, false);
            this.needsRedraw = true;
            notifyUndoState();
            invalidate();
            return;
        }
        this.needsRedraw = false;
    }

    /**
     * Only the five brush codes that updatePaint and drawStamp handle are accepted; any other
     * value leaves the brush unchanged.
     */
    public void setCurrentBrushType(int type) {
        if (type == 1 || type == 2 || type == 4 || type == 16 || type == 8) {
            this.brushType = type;
            updatePaint();
        }
    }

    /**
     * Rotates the stamp shapes by reloading them from their drawables, so repeated calls do not
     * compound the angle.
     */
    public void setCurrentBrushAngle(int angle) {
        this.brushAngle = angle;
        setupBitmaps(angle);
    }

    public int getCurrentBrushAngle() {
        return this.brushAngle;
    }

    /**
     * Loads the crayon and the three triangle stamps and rotates each one by angle. The flipped
     * crayon is mirrored top to bottom before it is rotated. Nothing is loaded for an invalid
     * context.
     */
    private void setupBitmaps(int angle) {
        if (Checks.isValidContext(this.context)) {
            Matrix matrix = new Matrix();
            this.crayonBitmap = loadBitmap(R.drawable.ob_drawing_brush_crayon, this.context);
            Bitmap bitmap = null;
            if (this.crayonBitmap != null && !this.crayonBitmap.isRecycled()) {
                matrix.reset();
                matrix.postRotate(angle);
                // Keeps an unrotated copy, because the flipped crayon needs the flip applied
                // before the rotation.
                bitmap = Bitmap.createBitmap(this.crayonBitmap);
                this.crayonBitmap = Bitmap.createBitmap(this.crayonBitmap, 0, 0, this.crayonBitmap.getWidth(), this.crayonBitmap.getHeight(), matrix, false);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                matrix.reset();
                // The flip comes first in the matrix, so the mirroring happens in the bitmap's own
                // axes before rotating by the same angle.
                matrix.postScale(1.0f, -1.0f);
                matrix.postRotate(angle);
                this.crayonBitmapFlipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            this.triangleBitmap1 = loadBitmap(R.drawable.ob_drawing_brush_triangle_1, this.context);
            if (this.triangleBitmap1 != null && !this.triangleBitmap1.isRecycled()) {
                matrix.reset();
                matrix.postRotate(angle);
                this.triangleBitmap1 = Bitmap.createBitmap(this.triangleBitmap1, 0, 0, this.triangleBitmap1.getWidth(), this.triangleBitmap1.getHeight(), matrix, false);
            }
            this.triangleBitmap2 = loadBitmap(R.drawable.ob_drawing_brush_triangle_2, this.context);
            if (this.triangleBitmap2 != null && !this.triangleBitmap2.isRecycled()) {
                matrix.reset();
                matrix.postRotate(angle);
                this.triangleBitmap2 = Bitmap.createBitmap(this.triangleBitmap2, 0, 0, this.triangleBitmap2.getWidth(), this.triangleBitmap2.getHeight(), matrix, false);
            }
            this.triangleBitmap3 = loadBitmap(R.drawable.ob_drawing_brush_triangle_3, this.context);
            if (this.triangleBitmap3 == null || this.triangleBitmap3.isRecycled()) {
                return;
            }
            matrix.reset();
            matrix.postRotate(angle);
            this.triangleBitmap3 = Bitmap.createBitmap(this.triangleBitmap3, 0, 0, this.triangleBitmap3.getWidth(), this.triangleBitmap3.getHeight(), matrix, false);
        }
    }

    /**
     * Ignored unless Checks.isValidColor accepts it. updatePaint then rebuilds the stroke paint
     * with the new color.
     */
    public void setCurrentBrushColor(int color) {
        if (Checks.isValidColor(color, this.context)) {
            this.brushColor = color;
            updatePaint();
        }
    }

    /**
     * Sizes outside 0 to 100 are ignored.
     */
    public void setCurrentBrushSize(int size) {
        if (isValidPercent(size)) {
            setBrushSizeInternal(size, false);
        }
    }

    /**
     * Switches between drawing and pixel erasing. Turning erasing off also turns drawing off and
     * starts an ObjectWiseRemoveTask. The paint is rebuilt either way, so the next stroke uses the
     * matching width and blend mode.
     */
    public void setPixelEraserEnabled(boolean enabled) {
        this.pixelEraserOn = enabled;
        if (!enabled) {
            this.drawingEnabled = false;
            new ObjectWiseRemoveTask(this).execute(new Void[0]);
        }
        refreshObjectWiseList();
        updatePaint();
    }

    public void setEraserBrushSize(int size) {
        if (isValidPercent(size)) {
            setBrushSizeInternal(size, true);
        }
    }

    /**
     * Disables drawing and starts an ObjectWiseRemoveTask before rebuilding the candidate list for
     * the new mode.
     */
    public void setObjectWiseRemove(boolean enabled) {
        this.objectWiseRemove = enabled;
        this.drawingEnabled = false;
        new ObjectWiseRemoveTask(this).execute(new Void[0]);
        refreshObjectWiseList();
    }

    public void setNeonBrushCenterColor(int color) {
        if (Checks.isValidColor(color, this.context)) {
            this.neonCenterColor = color;
            updatePaint();
        }
    }

    public void setCurrentBrushSpacing(int spacing) {
        this.strokePaint.getStrokeWidth();
        ColorInterpolator.spacingFactor(spacing);
    }

    public void setBrushOffset(int offset) {
        if (isValidPercent(offset)) {
            this.brushOffset = offset;
            updatePaint();
        }
    }

    public int getCurrentBrushType() {
        return this.brushType;
    }

    public float getCurrentBrushSize() {
        return this.brushSize;
    }

    public float getEraserBrushSize() {
        return this.eraserSize;
    }

    public int getCurrentBrushColor() {
        return this.brushColor;
    }

    /**
     * Returns the stroke paint's color with alpha on the full 0 to 255 scale. For a marker, alpha
     * 60 becomes round(255 × 60 / 120) = 128.
     */
    public int getCurrentBrushColorForColorPicker() {
        int color = this.strokePaint.getColor();
        int type = this.brushType;
        int alpha = Color.alpha(color);
        int interpolatorValue = ColorInterpolator.DEFAULT_VALUE;
        if (type == 2) {
            int constant = DEFAULT_VALUE;
            // marker alpha is stored on a 0..120 scale
            alpha = Math.round((float) 255 * alpha / 120);
        }
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Opacity is a percent from 0 to 100; updatePaint turns it into the paint alpha for the
     * current brush.
     */
    public void setBrushOpacity(int opacity) {
        if (isValidPercent(opacity)) {
            this.brushOpacity = opacity;
            updatePaint();
        }
    }

    public int getBrushOpacity() {
        return this.brushOpacity;
    }

    public int getNeonBrushCenterColor() {
        return this.neonCenterColor;
    }

    public int getBrushOffset() {
        return this.brushOffset;
    }

    /**
     * A new size reallocates the layers, which wipes them, so every item is replayed onto the
     * fresh main layer.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            updateBitmaps();
            if (this.pathDataList != null && !this.pathDataList.isEmpty() && this.mainCanvas != null) {
                if (this.mainCanvas != null) {
                    this.mainCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                }
                // All three layers are emptied, but only the main layer is rebuilt, because the
                // stroke and overlay layers hold no saved content.
                clearStrokeLayer();
                if (this.overlayCanvas != null) {
                    this.overlayCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                }
                int drawAllPaths = drawAllPaths(this.mainCanvas, this.pathDataList, false);
                this.drawCount = drawAllPaths;
                this.needsRedraw = true;
                invalidate();
            }
        }
    }

    /**
     * Draws the main layer, then (while drawing is on) the live stroke layer, the straight-line
     * angle badge and the pointer. Both layers are stretched to the view, because their pixel size
     * is the view size times densityScale.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled main bitmap is skipped, so the view stays blank rather than failing.
        if (this.mainBitmap != null && !this.mainBitmap.isRecycled()) {
            this.tempRect.set(0.0f, 0.0f, getWidth(), getHeight());
            canvas.drawBitmap(this.mainBitmap, null, this.tempRect, this.bitmapPaint);
        }
        // The stroke layer, badge and pointer appear only in drawing mode.
        if (this.drawingEnabled) {
            if (this.strokeBitmap != null && !this.strokeBitmap.isRecycled()) {
                this.tempRect.set(0.0f, 0.0f, getWidth(), getHeight());
                canvas.drawBitmap(this.strokeBitmap, null, this.tempRect, this.bitmapPaint);
            }
            // The badge appears only during a straight-line stroke.
            if (isStraightLineActive() && this.angleArcPaint != null && this.angleGuidePaint != null && this.angleTextPaint != null) {
                float[] points = this.mappedPoints;
                int constant = DEFAULT_VALUE;
                float radius = 50;
                // keep the angle badge inside the view
                if (points[0] < radius) {
                    // A badge of radius 50 keeps a 5 px margin: a center at x=20 moves to 55, and
                    // one past width − 50 moves to width − 55.
                    points[0] = 55;
                }
                if (points[0] > getWidth() - 50) {
                    points[0] = getWidth() - 55;
                }
                if (points[1] < radius) {
                    points[1] = 55;
                }
                if (points[1] > getHeight() - 50) {
                    points[1] = getHeight() - 55;
                }
                // Folds the angle into 0 to 90 so the badge shows the angle to the horizontal. For
                // example, -135 has an absolute value of 135 and shows as 45.
                double abs = Math.abs(this.strokeAngle);
                double shownAngle = abs > 90.0d ? 90.0d - (abs - 90.0d) : abs;
                this.angleArcPaint.setStrokeWidth(10.0f);
                this.angleArcPaint.setPathEffect(null);
                this.angleGuidePaint.setStyle(Paint.Style.FILL);
                this.angleGuidePaint.setColor(this.straightLineCenterColor);
                canvas.drawCircle(points[0], points[1], radius, this.angleGuidePaint);
                this.angleGuidePaint.setStyle(Paint.Style.STROKE);
                this.angleGuidePaint.setColor(this.straightLineTextColor);
                canvas.drawCircle(points[0], points[1], radius, this.angleGuidePaint);
                canvas.drawCircle(points[0], points[1], radius, this.angleArcPaint);
                // The text is centered by assuming each character is half the text size wide. With
                // size 20, "45" starts 10 px left of center, and its baseline sits 10 px below
                // center.
                String format = this.angleFormat.format(shownAngle);
                float centerX = points[0];
                float textSize = this.angleTextPaint.getTextSize() / 2.0f;
                canvas.drawText(format, centerX - ((format.length() / 2.0f) * textSize), (this.angleTextPaint.getTextSize() / 2.0f) + points[1], this.angleTextPaint);
            }
            // The pointer shows while showPointer or a finger is down, and is hidden during a
            // two-finger gesture.
            if ((this.showPointer || this.touchDown) && !this.twoFingerMode) {
                if (this.pointerPaint != null) {
                    int constant = DEFAULT_VALUE;
                    this.pointerPaint.setStrokeWidth(4);
                    // Object erasure shows a fixed ring of radius 50. The pixel eraser ring uses
                    // half of eraserSize × 2.5, which is the eraser stroke width set in
                    // updatePaint.
                    if (this.pixelEraserOn) {
                        if (this.objectWiseRemove) {
                            canvas.drawCircle(this.touchX, this.touchY, 50, this.pointerPaint);
                        } else {
                            canvas.drawCircle(this.touchX, this.touchY, (this.eraserSize * 2.5f) / 2.0f, this.pointerPaint);
                        }
                    } else if (!this.stylusInput) {
                        // The brush ring's diameter equals the brush size and is drawn at the
                        // drawing point, which is shifted by the touch offset.
                        canvas.drawCircle(this.touchX, this.touchY, this.brushSize / 2.0f, this.pointerPaint);
                    }
                    this.pointerPaint.setStrokeWidth(this.brushSize / 2.0f);
                }
                this.pointerDotPaint.setColor(-65536);
                if (!this.stylusInput) {
                    // The dot marks the finger itself, because touchY carries the offset and
                    // subtracting it gives back the raw touch Y.
                    canvas.drawCircle(this.touchX, this.touchY - getTouchOffset(), 10.0f, this.pointerDotPaint);
                }
                // Only the erasers add a filled marker over their ring.
                if (!this.pixelEraserOn) {
                    return;
                }
                this.pointerDotPaint.setColor(getResources().getColor(R.color.ob_drawing_showcase_erase_pointer));
                if (this.objectWiseRemove) {
                    int constant = DEFAULT_VALUE;
                    canvas.drawCircle(this.touchX, this.touchY, 50, this.pointerDotPaint);
                    return;
                }
                float x = this.touchX;
                float y = this.touchY;
                float size = this.eraserSize;
                int constant = DEFAULT_VALUE;
                canvas.drawCircle(x, y, (size * 2.5f) / 2.0f, this.pointerDotPaint);
            }
        }
    }

    /**
     * Sizes the three layers to the view size times the display density, capped at 4096 on each
     * side with the aspect ratio kept. For example, 1080×2000 at density 3 is 3240×6000, the
     * factor min(4096/3240, 4096/6000) ≈ 0.683 gives 2212×4096, and densityScale becomes 2212/1080
     * ≈ 2.048. Nothing happens before the view has a size.
     */
    public final void updateBitmaps() {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            float density = getResources().getDisplayMetrics().density;
            // A non-positive density falls back to 1, so the layers are never zero-sized.
            if (density <= 0.0f) {
                density = 1.0f;
            }
            this.densityScale = density;
            float viewWidth = width;
            int bitmapWidth = Math.round(density * viewWidth);
            int bitmapHeight = Math.round(height * this.densityScale);
            if (bitmapWidth > 4096 || bitmapHeight > 4096) {
                float maxSize = 4096;
                float scaledWidth = bitmapWidth;
                float scaledHeight = bitmapHeight;
                float min = Math.min(maxSize / scaledWidth, maxSize / scaledHeight);
                bitmapWidth = Math.round(scaledWidth * min);
                bitmapHeight = Math.round(scaledHeight * min);
                // Recomputed from the capped width, so the canvas scale maps the whole view onto
                // the smaller bitmap.
                this.densityScale = bitmapWidth / viewWidth;
            }
            // A layer is recreated only when it is missing, recycled or a different size.
            // Recreation wipes its content, so callers replay the items afterwards.
            if (this.mainBitmap == null || this.mainBitmap.isRecycled() || this.mainBitmap.getWidth() != bitmapWidth || this.mainBitmap.getHeight() != bitmapHeight) {
                if (this.mainBitmap != null && !this.mainBitmap.isRecycled()) {
                    this.mainBitmap.recycle();
                }
                this.mainBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                this.mainCanvas = new Canvas(this.mainBitmap);
                // Scaling the canvas lets paths in view coordinates land on the denser bitmap.
                this.mainCanvas.scale(this.densityScale, this.densityScale);
            }
            if (this.strokeBitmap == null || this.strokeBitmap.isRecycled() || this.strokeBitmap.getWidth() != bitmapWidth || this.strokeBitmap.getHeight() != bitmapHeight) {
                if (this.strokeBitmap != null && !this.strokeBitmap.isRecycled()) {
                    this.strokeBitmap.recycle();
                }
                this.strokeBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                this.strokeCanvas = new Canvas(this.strokeBitmap);
                this.strokeCanvas.scale(this.densityScale, this.densityScale);
            }
            if (this.overlayBitmap == null || this.overlayBitmap.isRecycled() || this.overlayBitmap.getWidth() != bitmapWidth || this.overlayBitmap.getHeight() != bitmapHeight) {
                if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                    this.overlayBitmap.recycle();
                }
                this.overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                this.overlayCanvas = new Canvas(this.overlayBitmap);
                this.overlayCanvas.scale(this.densityScale, this.densityScale);
            }
        }
    }

    /**
     * Types 4 and 16 draw by repeating bitmap stamps along the path instead of stroking it.
     */
    public final boolean isStampBrush() {
        return this.brushType == 4 || this.brushType == 16;
    }

    /**
     * Extends the stroke to (x, y) in drawing coordinates. In straight-line mode it first snaps
     * the point and rotates the badge. Object erasure removes an item under the point. A stamp
     * brush adds stamps along the new length; other brushes redraw the whole path, live on the
     * main layer for the pixel eraser and on the stroke layer otherwise. Moves outside the view
     * are held back through moveToPending.
     */
    public final void onStrokeMove(float x, float y, MotionEvent motionEvent) {
        Path path = this.currentPath;
        if (path == null) {
            return;
        }
        // Straight-line handling changes x and y before anything below uses them.
        if (isStraightLineActive()) {
            double angle = (float) Math.toDegrees(Math.atan2(y - this.pivotY, x - this.pivotX));
            this.strokeAngle = angle;
            this.strokeAngleRaw = angle;
            float degrees = (float) angle;
            // Screen atan2 runs from -180 to 180 with positive angles pointing down. This maps it
            // to 0 to 360.
            if (degrees < 0.0f) {
                degrees = 360.0f - Math.abs(degrees);
            }
            // Distance from the last snapped point.
            double dx = this.anchorPoints[0] - x;
            double dy = this.anchorPoints[1] - y;
            float distance = (float) Math.sqrt(dy * dy + dx * dx);
            this.alignMatrix.reset();
            int constant = DEFAULT_VALUE;
            // The snap tolerance in degrees is the distance moved, capped at 5, so a slow move of
            // 2 px snaps only within 2°.
            float min = Math.min(distance, 5.0f);
            if (degrees >= 0.0f) {
                // snap the line to the nearest multiple of 45 degrees when close enough
                float rotation;
                // Each branch rotates the point onto the nearest multiple of 45 when it is within
                // the tolerance; otherwise the rotation is 0.
                if (degrees <= 0.0f + min && degrees >= 0.0f) {
                    rotation = 0.0f - degrees;
                } else if ((degrees >= 45.0f - min && degrees <= 45.0f) || (degrees <= 45.0f + min && degrees >= 45.0f)) {
                    rotation = 45.0f - degrees;
                } else if ((degrees >= 90.0f - min && degrees <= 90.0f) || (degrees <= 90.0f + min && degrees >= 90.0f)) {
                    rotation = 90.0f - degrees;
                } else if ((degrees >= 135.0f - min && degrees <= 135.0f) || (degrees <= 135.0f + min && degrees >= 135.0f)) {
                    rotation = 135.0f - degrees;
                } else if ((degrees >= 180.0f - min && degrees <= 180.0f) || (degrees <= 180.0f + min && degrees >= 180.0f)) {
                    rotation = 180.0f - degrees;
                } else if ((degrees >= 225.0f - min && degrees <= 225.0f) || (degrees <= 225.0f + min && degrees >= 225.0f)) {
                    // Below 0 on screen, strokeAngleRaw is negative, and this gives the same value
                    // as 225 − degrees. For raw -88, degrees is 272, and the 270 branch gives -(90
                    // − 88) = -2 = 270 − 272.
                    rotation = 0.0f - (135.0f - Math.abs((float) this.strokeAngleRaw));
                } else if ((degrees >= 270.0f - min && degrees <= 270.0f) || (degrees <= 270.0f + min && degrees >= 270.0f)) {
                    rotation = 0.0f - (90.0f - Math.abs((float) this.strokeAngleRaw));
                } else if ((degrees >= 315.0f - min && degrees <= 315.0f) || (degrees <= 315.0f + min && degrees >= 315.0f)) {
                    rotation = 0.0f - (45.0f - Math.abs((float) this.strokeAngleRaw));
                } else if (degrees >= 360.0f - min && degrees <= 360.0f) {
                    // Raw -2 gives degrees 358; the rotation becomes 2, the same as 360 − 358.
                    degrees = 0.0f - Math.abs((float) this.strokeAngleRaw);
                    rotation = 0.0f - degrees;
                } else {
                    rotation = 0.0f;
                }
                this.alignMatrix.reset();
                // The event still has raw coordinates, so the pivot is shifted back by the touch
                // offset before rotating around it.
                this.alignMatrix.postRotate(rotation, this.pivotX, this.pivotY - getTouchOffset());
                motionEvent.transform(this.alignMatrix);
                x = motionEvent.getX();
                // Reading the snapped point back and adding the offset returns to drawing
                // coordinates. The snapped point also becomes the new anchor.
                y = motionEvent.getY() + getTouchOffset();
                this.touchX = x;
                this.touchY = y;
                this.anchorPoints[0] = x;
                this.anchorPoints[1] = y;
            }
            // Converts the direction to the badge's convention: atan2 0 (pointing right) gives
            // 180, 90 (down) gives 90, and -45 gives -135, which the badge shows as 45.
            double toDegrees = Math.toDegrees(Math.atan2(y - this.pivotY, x - this.pivotX));
            double lineAngle;
            if (toDegrees < 0.0d) {
                lineAngle = (toDegrees + 180.0d) * -1.0d;
            } else {
                lineAngle = 180.0d - toDegrees;
            }
            this.strokeAngle = lineAngle;
            // Only the change since the last move is added, because strokeMatrix accumulates. In
            // total the rotation keeps the badge on the side of the pivot opposite the line's
            // moving end.
            float delta = this.strokeRotation - ((float) lineAngle);
            this.strokeMatrix.postRotate(delta, this.pivotX, this.pivotY);
            this.strokeRotation = (float) this.strokeAngle;
            this.strokeMatrix.mapPoints(this.mappedPoints, this.strokePoints);
        }
        // Whole-object erasure draws no path. It snapshots once per gesture and removes an item
        // under the touch point.
        if (this.pixelEraserOn && this.objectWiseRemove) {
            if (!this.undoPending) {
                saveUndoState();
                this.undoPending = true;
            }
            eraseObjectAt(x, y, false);
            return;
        }
        // A point outside the view is not drawn, and the next point inside starts a new contour.
        if (x < 0.0f || x > getWidth() || y < 0.0f || y > getHeight()) {
            this.moveToPending = true;
            return;
        }
        if (isStampBrush() && !this.pixelEraserOn) {
            // First point of a stamp stroke: snapshot once, then restart the stamp bookkeeping
            // from drawCount.
            if (this.prevTouchX == -1.0f && this.prevTouchY == -1.0f) {
                if (!this.undoPending) {
                    saveUndoState();
                    this.undoPending = true;
                }
                this.stampCount = this.drawCount;
                this.lastStampDistance = -1.0f;
                this.contourIndex = 0;
                // The tiny second point gives the contour a length, so a single tap still produces
                // a stamp and a dot.
                path.rewind();
                if (isStraightLineActive()) {
                    path.moveTo(this.pivotX, this.pivotY);
                    path.lineTo(this.pivotX + 0.01f, this.pivotY + 0.01f);
                } else {
                    path.moveTo(x, y);
                    path.lineTo(x + 0.01f, y + 0.01f);
                }
                this.moveToPending = false;
            }
            // A straight stamp line is rebuilt from the pivot on every move, so the path always
            // holds one segment to the current point.
            if (isStraightLineActive()) {
                path.rewind();
                path.moveTo(this.pivotX, this.pivotY);
                path.lineTo(this.pivotX + 0.01f, this.pivotY + 0.01f);
            }
            // After a trip outside the view, free drawing starts a new contour here, while a
            // straight line simply extends to the point.
            if (this.moveToPending) {
                if (isStraightLineActive()) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                }
                this.moveToPending = false;
            } else {
                path.lineTo(x, y);
            }
            boolean straightLine = isStraightLineActive();
            HashSet<RectF> rects = this.touchedRects;
            // Stamps along a straight line shift whenever the end moves, so the layer is cleared
            // and the whole line is restamped from drawCount, with touchedRects refilled by
            // drawPathStamps.
            if (straightLine) {
                rects.clear();
                clearStrokeLayer();
                drawPathStamps(this.strokeCanvas, this.currentPath, this.strokePaint, this.brushType, this.drawCount, 0.0f);
                return;
            }
            Canvas canvas = this.strokeCanvas;
            int type = this.brushType;
            if (path != null && canvas != null) {
                // stamp only the part of the path added since the last move
                PathMeasure pathMeasure = new PathMeasure(path, false);
                Paint paint = this.strokePaint;
                float strokeWidth = paint.getStrokeWidth();
                // Stamp spacing is the stroke width divided by ColorInterpolator.spacingFactor for
                // that width, with a floor of 0.5 so the loop below always advances.
                float spacing = strokeWidth / ColorInterpolator.spacingFactor((int) strokeWidth);
                if (spacing < 0.5f) {
                    spacing = 0.5f;
                }
                float[] position = new float[2];
                RectF stampRect = new RectF();
                int contour;
                // Skips the contours already stamped by earlier moves.
                for (contour = 0; contour < this.contourIndex && pathMeasure.nextContour(); contour++) {
                }
                do {
                    float length = pathMeasure.getLength();
                    // Reaching a new contour resets the carried distance, so its first stamp lands
                    // at its start.
                    if (contour > this.contourIndex) {
                        this.lastStampDistance = -1.0f;
                        this.contourIndex = contour;
                    }
                    // A zero-length contour gets a single stamp at its start, and only once.
                    if (length <= 0.0f) {
                        if (this.lastStampDistance < 0.0f && pathMeasure.getPosTan(0.0f, position, null)) {
                            float half = strokeWidth / 2.0f;
                            stampRect.set(position[0] - half, position[1] - half, position[0] + half, position[1] + half);
                            if (canvas == this.strokeCanvas && rects != null) {
                                rects.add(new RectF(stampRect));
                            }
                            drawStamp(canvas, stampRect, paint, type, this.stampCount, 0.0f);
                            this.stampCount++;
                            this.lastStampDistance = 0.0f;
                        }
                    } else {
                        float stampDistance;
                        // On a contour with no stamps yet, the first stamp goes at distance 0 and
                        // the next at one spacing.
                        if (this.lastStampDistance < 0.0f) {
                            if (pathMeasure.getPosTan(0.0f, position, null)) {
                                float half = strokeWidth / 2.0f;
                                stampRect.set(position[0] - half, position[1] - half, position[0] + half, position[1] + half);
                                if (canvas == this.strokeCanvas && rects != null) {
                                    rects.add(new RectF(stampRect));
                                }
                                drawStamp(canvas, stampRect, paint, type, this.stampCount, 0.0f);
                                this.stampCount++;
                            }
                            stampDistance = spacing;
                        } else {
                            stampDistance = this.lastStampDistance + spacing;
                        }
                        // The extra 0.01 lets a stamp land exactly at the contour's end despite
                        // float error.
                        for (; stampDistance <= length + 0.01f; stampDistance += spacing) {
                            pathMeasure.getPosTan(stampDistance, position, null);
                            float half = strokeWidth / 2.0f;
                            stampRect.set(position[0] - half, position[1] - half, position[0] + half, position[1] + half);
                            if (canvas == this.strokeCanvas && rects != null) {
                                rects.add(new RectF(stampRect));
                            }
                            drawStamp(canvas, stampRect, paint, type, this.stampCount, 0.0f);
                            this.stampCount++;
                        }
                        // Remembers the last stamp's distance so the next move continues at the
                        // same spacing. For spacing 10 and stamps up to 40, the next stamp is at
                        // 50.
                        this.lastStampDistance = stampDistance - spacing;
                    }
                } while (pathMeasure.nextContour() && ++contour > 0);
                this.contourIndex = contour;
            }
        } else if (this.mainCanvas != null && this.strokeCanvas != null) {
            // A straight line is reset to start at the pivot on each move and then extended to the
            // current point below; it snapshots once per gesture.
            if (isStraightLineActive()) {
                if (!this.undoPending) {
                    saveUndoState();
                    this.undoPending = true;
                }
                path.rewind();
                path.moveTo(this.pivotX, this.pivotY);
                path.lineTo(this.pivotX + 0.01f, this.pivotY + 0.01f);
            } else if (this.prevTouchX == -1.0f && this.prevTouchY == -1.0f) {
                if (!this.undoPending) {
                    saveUndoState();
                    this.undoPending = true;
                }
                path.rewind();
                path.moveTo(x, y);
                path.lineTo(x + 0.01f, y + 0.01f);
                this.moveToPending = false;
            }
            if (this.moveToPending) {
                if (!isStraightLineActive()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                this.moveToPending = false;
            } else {
                path.lineTo(x, y);
            }
            // The pixel eraser draws straight onto the main layer with CLEAR, so pixels vanish
            // live. Redrawing the whole path each move only re-clears pixels that are already
            // clear.
            if (this.pixelEraserOn) {
                this.mainCanvas.drawPath(path, this.strokePaint);
                return;
            }
            // The stroke layer is cleared and the whole path redrawn, so alpha and shadows do not
            // pile up where segments overlap.
            clearStrokeLayer();
            this.strokeCanvas.drawPath(path, this.strokePaint);
        }
    }

    /**
     * Wipes the stroke layer to transparent; the blend mode CLEAR makes the color irrelevant.
     */
    public final void clearStrokeLayer() {
        if (this.strokeCanvas != null) {
            this.strokeCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Rebuilds strokePaint from the brush settings through a fresh ObDrawingPaintData, which
     * finishStroke copies into each new record. It also resets the touch offset from brushOffset.
     * It does nothing until strokePaint and the angle paints exist.
     */
    public final void updatePaint() {
        Paint paint = this.strokePaint;
        if (paint != null && this.angleTextPaint != null && this.angleGuidePaint != null) {
            this.brushPaintData = new ObDrawingPaintData();
            // The reset drops the color filter and shadow left by an earlier brush before the new
            // values are applied.
            paint.reset();
            this.brushPaintData.setAntiAlias(true);
            this.brushPaintData.setDither(true);
            this.brushPaintData.setStyle(Paint.Style.STROKE);
            this.brushPaintData.setStrokeJoin(Paint.Join.ROUND);
            this.brushPaintData.setStrokeCap(Paint.Cap.ROUND);
            // The eraser is 2.5 times its size setting, so 15 gives a 37.5-wide stroke. The
            // pointer ring in onDraw uses the same factor.
            if (this.pixelEraserOn) {
                int constant = DEFAULT_VALUE;
                this.brushPaintData.setStrokeWidth(this.eraserSize * 2.5f);
                this.brushPaintData.setXfermode(this.eraserXfermode);
            } else {
                this.brushPaintData.setXfermode(null);
                int type = this.brushType;
                int opacity = this.brushOpacity;
                int interpolatorValue = ColorInterpolator.DEFAULT_VALUE;
                int alpha;
                // Opacity 40 gives alpha round(0.4 × 120) = 48 for the marker and round(0.4 × 255)
                // = 102 for the other brushes. The neon brush keeps full alpha and puts the
                // opacity into its shadow color.
                if (type == 2) {
                    int constant = DEFAULT_VALUE;
                    alpha = Math.round(opacity / 100.0f * 120);
                } else if (type == 8) {
                    int constant = DEFAULT_VALUE;
                    alpha = 255;
                } else {
                    int constant = DEFAULT_VALUE;
                    alpha = Math.round(opacity / 100.0f * 255);
                }
                this.brushPaintData.setAlpha(alpha);
                this.brushPaintData.setStrokeWidth(this.brushSize);
                switch (this.brushType) {
                    case 1:
                        this.brushPaintData.setColor(this.brushColor);
                        break;
                    case 2:
                        this.brushPaintData.setColor(this.brushColor);
                        this.brushPaintData.setStrokeJoin(Paint.Join.ROUND);
                        this.brushPaintData.setStrokeCap(Paint.Cap.BUTT);
                        break;
                    case 4:
                    case 16:
                        // Stamp brushes are one unit wider. The SRC_ATOP filter recolors the stamp
                        // bitmap's opaque pixels with the brush color.
                        this.brushPaintData.setStrokeWidth(this.brushSize + 1.0f);
                        this.brushPaintData.setColor(this.brushColor);
                        this.brushPaintData.setColorFilter(new PorterDuffColorFilter(this.brushColor, PorterDuff.Mode.SRC_ATOP));
                        break;
                    case 8:
                        // Neon draws its core in the center color, with a glow shadow of radius
                        // brushSize × 1.5 in the brush color. Opacity 40 gives the glow an alpha
                        // of round(40 × 2.55) = 102.
                        this.brushShadowLayer = new ObDrawingPaintData.ObDrawingShadowLayer();
                        this.brushPaintData.setColor(this.neonCenterColor);
                        int checksValue = Checks.DEFAULT_VALUE;
                        this.brushShadowLayer.setAllData(this.brushSize * 1.5f, 0.0f, 0.0f, Color.argb(Math.round(this.brushOpacity * 2.55f), Color.red(this.brushColor), Color.green(this.brushColor), Color.blue(this.brushColor)));
                        this.brushPaintData.setObDrawingShadowLayer(this.brushShadowLayer);
                        break;
                }
            }
            // Copies the record into the live paint field by field. Alpha is set after color
            // because setColor also replaces the alpha.
            paint.setAntiAlias(this.brushPaintData.isAntiAlias());
            paint.setDither(this.brushPaintData.isDither());
            paint.setStyle(this.brushPaintData.getStyle());
            paint.setStrokeJoin(this.brushPaintData.getStrokeJoin());
            paint.setStrokeCap(this.brushPaintData.getStrokeCap());
            paint.setStrokeWidth(this.brushPaintData.getStrokeWidth());
            paint.setXfermode(this.brushPaintData.getXfermode());
            paint.setColor(this.brushPaintData.getColor());
            paint.setAlpha(this.brushPaintData.getAlpha());
            ColorInterpolator.spacingFactor((int) this.brushSize);
            // The filter and shadow are applied only for the brushes that set them; the reset
            // above already removed them for the other brushes.
            if (this.brushPaintData.getColorFilter() != null) {
                paint.setColorFilter(this.brushPaintData.getColorFilter());
            }
            if (this.brushPaintData.getObDrawingShadowLayer() != null) {
                paint.setShadowLayer(this.brushPaintData.getObDrawingShadowLayer().getRadius(), this.brushPaintData.getObDrawingShadowLayer().getDx(), this.brushPaintData.getObDrawingShadowLayer().getDy(), this.brushPaintData.getObDrawingShadowLayer().getShadowColor());
            }
            // The default offset of 100 gives -300, placing the drawing point 300 px above the
            // finger.
            setTouchOffset(-getBrushOffset() * 3);
            this.brushPaintData.getColor();
            this.brushPaintData.getAlpha();
        }
    }

    /**
     * Straight-line mode applies only to a stroke in progress, and never to the eraser.
     */
    public final boolean isStraightLineActive() {
        return this.straightLineEnabled && !this.pixelEraserOn && this.strokeActive;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.drawingEnabled) {
            return false;
        }
        // Tool type 2 is a stylus; it hides the brush ring and finger dot in onDraw.
        this.stylusInput = motionEvent.getToolType(motionEvent.getActionIndex()) == 2;
        int actionMasked = motionEvent.getActionMasked();
        motionEvent.getPointerCount();
        switch (actionMasked) {
            // Touch down resets the gesture state, fixes the pivot at the offset touch point and
            // handles that point as the first move, so a tap alone draws a dot.
            case 0: {
                this.twoFingerMode = false;
                this.multiTouchBlocked = false;
                if (this.zoomLayout != null) {
                    this.zoomLayout.twoFingerActive = false;
                    this.zoomLayout.setForceToZoom(false);
                }
                this.undoPending = false;
                // Live stamps continue from drawCount until onStrokeMove restarts the count.
                this.stampCount = this.drawCount;
                this.lastStampDistance = -1.0f;
                this.contourIndex = 0;
                this.moveToPending = false;
                this.touchX = motionEvent.getX();
                this.touchY = motionEvent.getY() + getTouchOffset();
                this.pivotX = this.touchX;
                this.pivotY = this.touchY;
                this.prevTouchY = -1.0f;
                this.prevTouchX = -1.0f;
                this.strokePaint.getStrokeWidth();
                this.strokePoints[0] = this.pivotX;
                int constant = DEFAULT_VALUE;
                // The badge starts above the pivot by the larger of 15 and the stroke width, plus
                // 50, so with width 20 it sits 70 px above.
                this.strokePoints[1] = this.pivotY - (Math.max(15, this.strokePaint.getStrokeWidth()) + 50);
                this.anchorPoints[0] = this.pivotX;
                this.anchorPoints[1] = this.pivotY;
                // Each stamp stroke counts stamps from 1, so its bitmap alternation can be
                // reproduced from its stored start count.
                if (isStampBrush()) {
                    this.drawCount = 1;
                }
                this.touchX = this.pivotX;
                this.touchY = this.pivotY;
                this.strokeActive = true;
                this.touchDown = true;
                this.strokeMatrix.reset();
                this.strokeRotation = 90.0f;
                // In object-erasure mode the down point removes an item and redraws at once.
                if (this.pixelEraserOn && this.objectWiseRemove) {
                    if (!this.undoPending) {
                        saveUndoState();
                        this.undoPending = true;
                    }
                    eraseObjectAt(this.pivotX, this.pivotY, true);
                } else {
                    onStrokeMove(this.pivotX, this.pivotY, motionEvent);
                }
                // Recording the pivot as the previous point marks the stroke as started for later
                // moves.
                this.prevTouchX = this.pivotX;
                this.prevTouchY = this.pivotY;
                invalidate();
                return true;
            }
            // Up or cancel. After a two-finger gesture the partial stroke is discarded, because
            // the second finger's down already restored the snapshot; otherwise the stroke is
            // committed.
            case 1:
            case 3:
                if (this.twoFingerMode) {
                    undo();
                } else {
                    finishStroke();
                }
                this.touchMode = 0;
                this.pinchActive = false;
                this.twoFingerMode = false;
                this.multiTouchBlocked = false;
                if (this.zoomLayout != null) {
                    this.zoomLayout.setTwoFingerPanEnabled(false);
                    this.zoomLayout.setForceToZoom(false);
                    this.zoomLayout.twoFingerActive = false;
                }
                return true;
            // Moves draw only in single-touch mode. Moves during a pinch are forwarded to the zoom
            // layout.
            case 2:
                if (this.touchMode == 0) {
                    if (!this.twoFingerMode) {
                        this.touchX = motionEvent.getX();
                        this.touchY = motionEvent.getY() + getTouchOffset();
                        this.lastTouchX = this.touchX;
                        this.lastTouchY = this.touchY;
                        // A move that reports the pivot itself adds nothing and is skipped.
                        if (this.touchX != this.pivotX || this.touchY != this.pivotY) {
                            this.strokeActive = true;
                            onStrokeMove(this.touchX, this.touchY, motionEvent);
                            this.prevTouchX = this.lastTouchX;
                            this.prevTouchY = this.lastTouchY;
                        }
                        invalidate();
                        return true;
                    }
                } else if (this.touchMode == 2 && this.pinchActive && this.drawingEnabled && motionEvent.getPointerCount() >= 2) {
                    motionEvent.getX(0);
                    motionEvent.getX(1);
                    motionEvent.getY(0);
                    motionEvent.getY(1);
                    if (this.zoomLayout != null) {
                        // A copy is handed to the zoom layout and recycled in finally, so the
                        // view's own event is left untouched even if the zoom layout throws.
                        MotionEvent obtain = MotionEvent.obtain(motionEvent);
                        try {
                            this.zoomLayout.onTouchEvent(obtain);
                        } finally {
                            obtain.recycle();
                        }
                        return true;
                    }
                }
                return true;
            case 5: {
                float pathSize;
                if (this.currentPath != null) {
                    RectF pathBounds = new RectF();
                    this.currentPath.computeBounds(pathBounds, true);
                    pathSize = Math.max(pathBounds.width(), pathBounds.height());
                } else {
                    pathSize = 0.0f;
                }
                // The limit is 100 dp, so at density 3 a stroke whose bounds exceed 300 px keeps
                // drawing with the first finger.
                float density = getResources().getDisplayMetrics().density;
                // a second finger after a long stroke does not start zooming
                if (pathSize > (!(density > 0.0f) ? 1.0f : density) * 100.0f) {
                    this.multiTouchBlocked = true;
                    return true;
                }
                // Switches to pinch mode and lets the zoom layout pan with two fingers.
                this.touchMode = 2;
                this.twoFingerMode = true;
                if (this.zoomLayout != null) {
                    this.zoomLayout.twoFingerActive = true;
                    this.zoomLayout.setForceToZoom(false);
                    this.zoomLayout.setTwoFingerPanEnabled(true);
                }
                // Reverts the stroke the first finger had started, which onStrokeMove snapshotted
                // before drawing it.
                undo();
                if (this.drawingEnabled && motionEvent.getPointerCount() >= 2) {
                    motionEvent.getX(0);
                    motionEvent.getX(1);
                    motionEvent.getY(0);
                    motionEvent.getY(1);
                    this.pinchActive = true;
                }
                if (this.zoomLayout != null) {
                    MotionEvent obtain2 = MotionEvent.obtain(motionEvent);
                    try {
                        this.zoomLayout.onTouchEvent(obtain2);
                    } finally {
                        obtain2.recycle();
                    }
                    return true;
                }
                return true;
            }
            // One finger lifts while others stay down. The zoom layout gets the event, and pinch
            // mode ends.
            case 6:
                if (this.zoomLayout != null) {
                    MotionEvent obtain3 = MotionEvent.obtain(motionEvent);
                    try {
                        this.zoomLayout.onTouchEvent(obtain3);
                    } finally {
                        obtain3.recycle();
                    }
                }
                this.touchMode = 0;
                this.pinchActive = false;
                if (this.zoomLayout != null) {
                    this.zoomLayout.twoFingerActive = false;
                    this.zoomLayout.setForceToZoom(false);
                    this.zoomLayout.setTwoFingerPanEnabled(false);
                }
                // getPointerCount still counts the lifting pointer here. The stroke restarts at
                // the other finger only outside two-finger mode and when multi-touch was not
                // blocked.
                if (!this.twoFingerMode && !this.multiTouchBlocked && this.drawingEnabled && motionEvent.getPointerCount() >= 2) {
                    // With two pointers, the remaining one is whichever index did not lift.
                    int pointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                    this.undoPending = false;
                    this.stampCount = this.drawCount;
                    this.lastStampDistance = -1.0f;
                    this.contourIndex = 0;
                    this.prevTouchY = -1.0f;
                    this.prevTouchX = -1.0f;
                    this.touchX = motionEvent.getX(pointerIndex);
                    float pointerY = motionEvent.getY(pointerIndex) + getTouchOffset();
                    this.touchY = pointerY;
                    this.pivotX = this.touchX;
                    this.pivotY = pointerY;
                    this.strokePoints[0] = this.pivotX;
                    int constant = DEFAULT_VALUE;
                    this.strokePoints[1] = pointerY - (Math.max(15, this.strokePaint.getStrokeWidth()) + 50);
                    this.anchorPoints[0] = this.pivotX;
                    this.anchorPoints[1] = this.pivotY;
                    if (isStampBrush()) {
                        this.drawCount = 1;
                    }
                    this.touchX = this.pivotX;
                    this.touchY = this.pivotY;
                    this.touchDown = true;
                    this.strokeMatrix.reset();
                    this.strokeRotation = 90.0f;
                    // Object erasure acts at once at the new pivot; otherwise the next move starts
                    // the stroke.
                    if (this.pixelEraserOn && this.objectWiseRemove) {
                        if (!this.undoPending) {
                            saveUndoState();
                            this.undoPending = true;
                        }
                        eraseObjectAt(this.pivotX, this.pivotY, true);
                    }
                    invalidate();
                    return true;
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Tells whether a sticker bitmap has a visible pixel (alpha above 10) under the path's bounds.
     * The bounds are mapped into bitmap pixels by the inverse of matrix and clipped to the bitmap.
     * An empty path or a missing or recycled bitmap gives false.
     */
    public static boolean pathHitsBitmap(Path path, Bitmap bitmap, Matrix matrix) {
        if (path.isEmpty() || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, the pixels cannot be located, and the path is treated
        // as a hit.
        if (!matrix.invert(inverse)) {
            return true;
        }
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        RectF bitmapRect = new RectF();
        inverse.mapRect(bitmapRect, rectF);
        // Clipping to the bitmap means bounds wholly outside it give an empty range, and the
        // method returns false.
        int left = Math.max(0, (int) Math.floor(bitmapRect.left));
        int top = Math.max(0, (int) Math.floor(bitmapRect.top));
        int right = Math.min(bitmap.getWidth(), (int) Math.ceil(bitmapRect.right));
        int bottom = Math.min(bitmap.getHeight(), (int) Math.ceil(bitmapRect.bottom));
        if (left >= right || top >= bottom) {
            return false;
        }
        try {
            int pixelCount = (right - left) * (bottom - top);
            // Areas under 250000 pixels are read in one bulk call. A 400×400 area (160000) is read
            // whole, while a 600×600 area is checked at 150×150 = 22500 sampled points.
            if (pixelCount < 250000) {
                int[] pixels = new int[pixelCount];
                bitmap.getPixels(pixels, 0, right - left, left, top, right - left, bottom - top);
                for (int index = 0; index < pixelCount; index++) {
                    // Shifting right by 24 leaves the alpha byte, and more than 10 counts as
                    // visible.
                    if (pixels[index] >>> 24 > 10) {
                        return true;
                    }
                }
                return false;
            }
            // large areas are sampled every 4 pixels
            for (int row = top; row < bottom; row += 4) {
                for (int column = left; column < right; column += 4) {
                    if (bitmap.getPixel(column, row) >>> 24 > 10) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Commits the stroke in currentPath as a new DrawingPathData with its bounds, paint copy, type
     * and next id. It copies the stroke layer into the main layer, adds the record and re-sorts
     * the list. Whole-object erasure commits nothing here. Then it resets the stroke state, clears
     * everything when the main layer matches the cleared stroke layer, and notifies the listener.
     */
    public final void finishStroke() {
        HashSet<RectF> rects = this.touchedRects;
        // Without an active stroke it only clears the leftovers and redraws; the listener is not
        // called.
        if (!this.strokeActive) {
            this.touchDown = false;
            this.showPointer = false;
            this.currentPath.rewind();
            rects.clear();
            invalidate();
            return;
        }
        this.strokeActive = false;
        this.touchDown = false;
        this.showPointer = false;
        try {
            // Object erasure has already removed items during the gesture, so there is no stroke
            // to store.
            if (!this.pixelEraserOn || !this.objectWiseRemove) {
                this.strokeBounds = new RectF();
                this.strokePath = new Path();
                this.currentPathData = new DrawingPathData();
                this.strokePath.addPath(this.currentPath);
                // Stamp bounds come from the union of the stamp squares, which includes the stamp
                // size that path bounds would miss.
                if (isStampBrush() && !this.pixelEraserOn) {
                    if (rects != null && rects.size() > 0) {
                        this.strokeBounds.setEmpty();
                        // Seeds the union with one square, because growing from an empty rectangle
                        // would keep the origin inside it.
                        this.strokeBounds.set(rects.iterator().next());
                        for (RectF rectF : rects) {
                            if (!this.strokeBounds.contains(rectF)) {
                                if (rectF.left < this.strokeBounds.left) {
                                    this.strokeBounds.left = rectF.left;
                                }
                                if (rectF.right > this.strokeBounds.right) {
                                    this.strokeBounds.right = rectF.right;
                                }
                                if (rectF.top < this.strokeBounds.top) {
                                    this.strokeBounds.top = rectF.top;
                                }
                                if (rectF.bottom > this.strokeBounds.bottom) {
                                    this.strokeBounds.bottom = rectF.bottom;
                                }
                            }
                        }
                        rects.clear();
                    }
                } else {
                    // Stroke brushes and the eraser use the path's bounds; the padding for the
                    // stroke width is added below.
                    this.strokePath.computeBounds(this.strokeBounds, true);
                }
                if (this.strokeBitmap != null) {
                    this.strokeBitmap.isRecycled();
                }
                // Ensures left ≤ right and top ≤ bottom before the bounds are stored.
                this.strokeBounds.sort();
                this.currentPathData.setFinalRectF(this.strokeBounds);
                if (!this.pixelEraserOn) {
                    Objects.toString(this.strokeBounds);
                    // Neon grows by the stroke width plus the integer part of width/2.5, plus 6
                    // for a straight line, to cover the glow. Width 15 grows by 15 + 6 = 21, or 27
                    // for a straight line.
                    if (this.brushType == 8) {
                        RectF bounds = this.strokeBounds;
                        bounds.union(bounds.left - this.strokePaint.getStrokeWidth() - (int) (this.strokePaint.getStrokeWidth() / 2.5) - (this.straightLineEnabled ? 6.0f : 0.0f),
                                this.strokeBounds.top - this.strokePaint.getStrokeWidth() - (int) (this.strokePaint.getStrokeWidth() / 2.5) - (this.straightLineEnabled ? 6.0f : 0.0f),
                                this.strokeBounds.right + this.strokePaint.getStrokeWidth() + (int) (this.strokePaint.getStrokeWidth() / 2.5) + (this.straightLineEnabled ? 6.0f : 0.0f),
                                this.strokeBounds.bottom + this.strokePaint.getStrokeWidth() + (int) (this.strokePaint.getStrokeWidth() / 2.5) + (!this.straightLineEnabled ? 0.0f : 6.0f));
                    } else {
                        // Other strokes grow by half their stroke width plus 0.1, so a 15-wide pen
                        // grows by 7.6.
                        ObDrawingPaintData paintData = this.brushPaintData;
                        float padding = 0.1f;
                        if (paintData != null) {
                            padding = 0.1f + paintData.getStrokeWidth() / 2.0f;
                        }
                        RectF bounds = this.strokeBounds;
                        bounds.union(bounds.left - padding, bounds.top - padding, bounds.right + padding, bounds.bottom + padding);
                    }
                    if (this.strokeBitmap != null) {
                        this.strokeBitmap.isRecycled();
                    }
                }
                // The eraser flag and the copied paint let drawPathData replay the stroke the same
                // way later.
                this.currentPathData.setCurrentDrawingType(this.brushType);
                this.currentPathData.setOriginalPath(new Path(this.strokePath));
                this.currentPathData.setEraserOn(this.pixelEraserOn);
                // Each record gets its own copy of the paint data, so later brush changes do not
                // alter it.
                this.currentPathData.setObDrawingPaintData(new ObDrawingPaintData(this.brushPaintData));
                int pathId = ++this.pathIdCounter;
                this.currentPathData.setPathId(pathId);
                // The live stamps cannot be reused, because their indices may not match a replay.
                // The layer is cleared and the path restamped from the stroke's start index, and
                // the returned index becomes drawCount.
                if (isStampBrush() && !this.pixelEraserOn) {
                    this.currentPathData.setStartDrawCount(this.drawCount);
                    rects.clear();
                    clearStrokeLayer();
                    this.drawCount = drawPathStamps(this.strokeCanvas, this.currentPath, this.strokePaint, this.brushType, this.drawCount, 0.0f);
                }
                // The stroke layer is the same size as the main bitmap, so it is copied pixel for
                // pixel with an identity matrix; the main canvas scale would otherwise apply a
                // second time.
                if (this.strokeBitmap != null && !this.strokeBitmap.isRecycled()) {
                    this.mainCanvas.save();
                    this.mainCanvas.setMatrix(new Matrix());
                    this.mainCanvas.drawBitmap(this.strokeBitmap, 0.0f, 0.0f, null);
                    this.mainCanvas.restore();
                }
                clearStrokeLayer();
                // The list is re-sorted after each addition, so item positions can shift after a
                // stroke.
                this.pathDataList.add(this.currentPathData);
                if (this.objectWiseRemove) {
                    refreshObjectWiseList();
                }
                notifyUndoState();
                if (this.pathDataList != null && this.pathDataList.size() > 0) {
                    Collections.sort(this.pathDataList, new SortKeyComparator(21));
                }
            }
            this.prevTouchY = -1.0f;
            this.prevTouchX = -1.0f;
            this.lastStampDistance = -1.0f;
            this.contourIndex = 0;
            this.currentPath.rewind();
            rects.clear();
            invalidate();
        } catch (OutOfMemoryError e) {
            if (this.outOfMemoryCallback != null) {
                PageFragment pageFragment = (PageFragment) this.outOfMemoryCallback;
                if (Checks.isValidContext(pageFragment.activity)) {
                    pageFragment.activity.finish();
                }
            }
        }
        // an empty main layer means nothing is left on the page
        if (this.mainBitmap != null && !this.mainBitmap.isRecycled() && this.strokeBitmap != null && !this.strokeBitmap.isRecycled() && this.mainBitmap.sameAs(this.strokeBitmap)) {
            if (rects != null) {
                rects.clear();
            }
            if (this.pathDataList != null) {
                this.pathDataList.clear();
            }
            if (this.objectWiseList != null) {
                this.objectWiseList.clear();
            }
            if (this.stickerRects != null) {
                this.stickerRects.clear();
            }
            if (this.selectableRects != null) {
                this.selectableRects.clear();
            }
            if (this.currentPath != null) {
                this.currentPath.reset();
            }
            if (this.interFaceListener != null) {
                if (this.pathDataList != null) {
                    this.pathDataList.size();
                }
                this.interFaceListener.onDrawingChanged();
            }
            if (this.mainCanvas != null) {
                this.mainCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            }
            clearStrokeLayer();
            if (this.overlayCanvas != null) {
                this.overlayCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            }
            return;
        }
        // Called after each committed or cancelled-but-active stroke, so the host can refresh its
        // state.
        if (this.interFaceListener != null) {
            if (this.pathDataList != null) {
                this.pathDataList.size();
            }
            this.interFaceListener.onDrawingChanged();
        }
    }

    /**
     * Cuts an eraser stroke's outline out of every earlier item it overlaps. Stroked items are
     * turned into filled outlines before cutting, and stamp items keep only the stamp points
     * outside the eraser. Items left with nothing are removed from pathDataList after the loop,
     * and markModified flags items whose path data changed. A missing list, eraser or eraser path
     * leaves everything unchanged.
     */
    public final void applyEraserPath(DrawingPathData eraserData, boolean markModified) {
        List<DrawingPathData> list = this.pathDataList;
        if (list == null || list.isEmpty() || eraserData == null) {
            return;
        }
        Path originalPath = eraserData.getOriginalPath();
        if (originalPath == null || originalPath.isEmpty()) {
            return;
        }
        Path eraserOutline = new Path();
        // The eraser path is widened into a filled outline with round caps and joins at its own
        // stroke width, so area operations apply to what the eraser covered.
        float strokeWidth = eraserData.getObDrawingPaintData().getStrokeWidth();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // getFillPath writes the stroked shape into eraserOutline as a filled area.
        paint.getFillPath(originalPath, eraserOutline);
        RectF eraserBounds = new RectF();
        eraserOutline.computeBounds(eraserBounds, true);
        // A Region clipped to the outline's whole-pixel bounds gives fast point tests for stamp
        // items.
        Region region = new Region();
        region.setPath(eraserOutline,
                new Region((int) Math.floor(eraserBounds.left), (int) Math.floor(eraserBounds.top), (int) Math.ceil(eraserBounds.right),
                        (int) Math.ceil(eraserBounds.bottom)));
        int indexOf = this.pathDataList.indexOf(eraserData);
        // An eraser not in the list affects every item.
        int end = indexOf == -1 ? this.pathDataList.size() : indexOf;
        ArrayList<DrawingPathData> removed = new ArrayList<>();
        // only paths drawn before the eraser stroke are affected
        for (int index = 0; index < end; index++) {
            DrawingPathData target = this.pathDataList.get(index);
            if (target == null || target.isEraserOn()) {
                continue;
            }
            // An eraser tied to a sticker affects only items of that sticker, while an eraser with
            // no sticker (-1) affects all items.
            int eraserStickerId = eraserData.getStickerId() == null ? -1 : eraserData.getStickerId();
            int targetStickerId = target.getStickerId() == null ? -1 : target.getStickerId().intValue();
            if (eraserStickerId != -1 && eraserStickerId != targetStickerId) {
                continue;
            }
            Path targetPath = target.getOriginalPath();
            // A sticker without a path is represented by its bitmap rectangle mapped through its
            // base matrix.
            if (target.isBitmapPath() && target.getBitmap() != null && targetPath == null) {
                targetPath = new Path();
                RectF bitmapRect = new RectF(0.0f, 0.0f, target.getBitmap().getWidth(), target.getBitmap().getHeight());
                if (target.getBaseMatrix() != null) {
                    targetPath.addRect(bitmapRect, Path.Direction.CW);
                    targetPath.transform(target.getBaseMatrix());
                } else {
                    targetPath.addRect(bitmapRect, Path.Direction.CW);
                }
            }
            if (targetPath == null || targetPath.isEmpty()) {
                continue;
            }
            RectF targetBounds = new RectF();
            targetPath.computeBounds(targetBounds, true);
            // Target bounds grow by half the stroke width plus 0.5 before the cheap rectangle
            // test, which skips the area operations for items that are clearly apart.
            float targetStrokeWidth = target.getObDrawingPaintData().getStrokeWidth();
            float spacing = 0.5f;
            float padding = -(targetStrokeWidth / 2.0f + 0.5f);
            targetBounds.inset(padding, padding);
            if (!RectF.intersects(eraserBounds, targetBounds)) {
                continue;
            }
            int drawingType = target.getCurrentDrawingType();
            // Stroked and filled items and all stickers are cut as areas; only stamp-brush strokes
            // go to the point-sampling branch.
            if (drawingType != 4 && drawingType != 16 || target.isBitmapPath()) {
                Path targetOutline = new Path();
                Paint targetPaint = new Paint();
                target.getObPaint(targetPaint);
                // Stroked paths become their filled outline so the difference removes exactly the
                // covered part; fills and stickers are cut as they are.
                if (target.getObDrawingPaintData().getStyle() == Paint.Style.STROKE && !target.isBitmapPath()) {
                    targetPaint.getFillPath(targetPath, targetOutline);
                } else {
                    targetOutline.set(targetPath);
                }
                try {
                    Path overlap = new Path();
                    // A sticker is cut only if the overlap lies over visible pixels, so erasing
                    // its transparent margins leaves it whole.
                    if (overlap.op(targetOutline, eraserOutline, Path.Op.INTERSECT) && !overlap.isEmpty()
                            && (!target.isBitmapPath() || target.getBitmap() == null
                            || pathHitsBitmap(overlap, target.getBitmap(), target.getBaseMatrix()))) {
                        // The old path data is captured before the path is replaced, so a real
                        // change can be detected.
                        String oldData = target.internalPathToData(target.getOriginalPath());
                        // What remains after the cut replaces the item; nothing left means the
                        // item is removed.
                        if (targetOutline.op(eraserOutline, Path.Op.DIFFERENCE)) {
                            if (targetOutline.isEmpty()) {
                                removed.add(target);
                            } else {
                                target.setOriginalPath(targetOutline);
                                String pathString = target.getPathString();
                                // Only a changed path is flagged. The style switches to FILL
                                // because the stored path is now an outline, not a centerline.
                                if (markModified && (oldData == null || !oldData.equals(pathString))) {
                                    target.setModified(true);
                                    target.getObDrawingPaintData().setStyle(Paint.Style.FILL);
                                }
                                RectF newBounds = new RectF();
                                targetOutline.computeBounds(newBounds, true);
                                newBounds.inset(-0.1f, -0.1f);
                                target.setFinalRectF(newBounds);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // stamp brushes keep only the stamp points outside the eraser region
                float stampSpacing = targetStrokeWidth / ColorInterpolator.spacingFactor((int) targetStrokeWidth);
                // Sampling uses the same spacing as the stamps, with a floor of 0.5.
                if (!(stampSpacing < 0.5f)) {
                    spacing = stampSpacing;
                }
                // Each contour is walked point by point. Points outside the eraser are kept as
                // tiny segments, so each one still stamps once on replay.
                PathMeasure pathMeasure = new PathMeasure(targetPath, false);
                float[] position = new float[2];
                Path remaining = new Path();
                RectF remainingBounds = new RectF();
                boolean hasRemaining = false;
                boolean erasedAny = false;
                do {
                    float length = pathMeasure.getLength();
                    // A zero-length contour is tested at its single point.
                    if (length <= 0.0f) {
                        if (pathMeasure.getPosTan(0.0f, position, null)) {
                            float pointX = position[0];
                            float pointY = position[1];
                            if (!region.contains(Math.round(pointX), Math.round(pointY))) {
                                remaining.moveTo(pointX, pointY);
                                remaining.lineTo(pointX + 0.01f, pointY + 0.01f);
                                if (!hasRemaining) {
                                    remainingBounds.set(pointX, pointY, pointX, pointY);
                                    hasRemaining = true;
                                } else {
                                    remainingBounds.union(pointX, pointY);
                                }
                            } else {
                                erasedAny = true;
                            }
                        }
                    } else {
                        // Points are tested by rounding them to the nearest pixel against the
                        // eraser region.
                        for (float distance = 0.0f; distance <= length + 0.01f; distance += spacing) {
                            pathMeasure.getPosTan(distance, position, null);
                            float pointX = position[0];
                            float pointY = position[1];
                            if (!region.contains(Math.round(pointX), Math.round(pointY))) {
                                remaining.moveTo(pointX, pointY);
                                remaining.lineTo(pointX + 0.01f, pointY + 0.01f);
                                if (!hasRemaining) {
                                    remainingBounds.set(pointX, pointY, pointX, pointY);
                                    hasRemaining = true;
                                } else {
                                    remainingBounds.union(pointX, pointY);
                                }
                            } else {
                                erasedAny = true;
                            }
                        }
                    }
                } while (pathMeasure.nextContour());
                // No point left removes the item, and a partial cut replaces its path. If nothing
                // was hit, the item is left as it was.
                if (!hasRemaining) {
                    removed.add(target);
                } else if (erasedAny) {
                    String oldData = target.internalPathToData(target.getOriginalPath());
                    target.setOriginalPath(remaining);
                    String pathString = target.getPathString();
                    if (markModified && (oldData == null || !oldData.equals(pathString))) {
                        target.setModified(true);
                    }
                    // New bounds wrap the kept points plus half the stroke width and 0.1, covering
                    // the stamps drawn around them.
                    float inset = -(target.getObDrawingPaintData().getStrokeWidth() / 2.0f + 0.1f);
                    remainingBounds.inset(inset, inset);
                    target.setFinalRectF(remainingBounds);
                }
            }
        }
        // Removal waits until after the loop, so the list is not changed while it is being
        // indexed.
        if (!removed.isEmpty()) {
            this.pathDataList.removeAll(removed);
        }
    }

    /**
     * Pushes a snapshot of the main bitmap, a deep copy of the path list and a copy of the sticker
     * id set, then empties the redo stacks and notifies the listener. undoSaved records whether
     * the push happened; without a usable main bitmap nothing is pushed.
     */
    public final void saveUndoState() {
        Stack<Bitmap> stack = this.redoBitmaps;
        // Cleared first, so a failure below leaves it false and undo knows nothing was pushed for
        // this gesture.
        this.undoSaved = false;
        try {
            if (this.mainBitmap != null && !this.mainBitmap.isRecycled()) {
                // A mutable full-color copy is pushed; undo reattaches a canvas to it, which needs
                // a mutable bitmap.
                Bitmap copy = this.mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.undoBitmaps.push(copy);
                this.undoDataLists.push(copyPathDataList(this.pathDataList));
                this.undoIdSets.push(new HashSet<>(this.idsToDelete));
                this.undoSaved = true;
                // New content makes the redo history invalid, so its bitmaps are recycled to free
                // memory.
                while (!stack.isEmpty()) {
                    Bitmap bitmap = stack.pop();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                this.redoDataLists.clear();
                this.redoIdSets.clear();
                notifyUndoState();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reports whether the undo and redo stacks hold anything; nothing is reported without a
     * listener.
     */
    public final void notifyUndoState() {
        if (this.interFaceListener == null || this.undoBitmaps == null) {
            return;
        }
        boolean canUndo = this.undoBitmaps.size() > 0;
        boolean canRedo = this.redoBitmaps != null && this.redoBitmaps.size() > 0;
        if (this.interFaceListener != null) {
            this.interFaceListener.onUndoRedoStateChanged(canUndo, canRedo);
        }
    }

    /**
     * Copies each item with new Path, Matrix, RectF and paint data objects, so later edits to the
     * live list do not change the snapshot. The bitmap is passed on as it is. A null list gives an
     * empty list.
     */
    public static ArrayList copyPathDataList(List<DrawingPathData> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        ArrayList<DrawingPathData> arrayList = new ArrayList<>(list.size());
        for (DrawingPathData pathData : list) {
            DrawingPathData pathData2 = new DrawingPathData();
            pathData2.setPathId(pathData.getPathId());
            pathData2.setStickerId(pathData.getStickerId());
            pathData2.setEraserOn(pathData.isEraserOn());
            pathData2.setCurrentDrawingType(pathData.getCurrentDrawingType());
            pathData2.setStartDrawCount(pathData.getStartDrawCount());
            pathData2.setStickerRotation(pathData.getStickerRotation());
            pathData2.setBitmapPath(pathData.isBitmapPath());
            pathData2.setBitmap(pathData.getBitmap());
            if (pathData.getBaseMatrix() != null) {
                pathData2.setBaseMatrix(new Matrix(pathData.getBaseMatrix()));
            }
            if (pathData.getOriginalPath() != null) {
                pathData2.setOriginalPath(new Path(pathData.getOriginalPath()));
            }
            if (pathData.getFinalRectF() != null) {
                pathData2.setFinalRectF(new RectF(pathData.getFinalRectF()));
            }
            if (pathData.getObDrawingPaintData() != null) {
                pathData2.setObDrawingPaintData(new ObDrawingPaintData(pathData.getObDrawingPaintData()));
            }
            arrayList.add(pathData2);
        }
        return arrayList;
    }

    /**
     * Drops the stroke in progress and, if this gesture pushed a snapshot, restores that
     * snapshot's bitmap, path list and sticker ids. The current main bitmap is recycled and
     * replaced by the popped copy, with a new canvas scaled by densityScale.
     */
    public final void undo() {
        this.strokeActive = false;
        this.touchDown = false;
        this.showPointer = false;
        if (this.currentPath != null) {
            this.currentPath.rewind();
        }
        if (this.touchedRects != null) {
            this.touchedRects.clear();
        }
        clearStrokeLayer();
        // A gesture whose snapshot failed must not pop an older gesture's state, so the pending
        // flag is dropped.
        if (this.undoPending && !this.undoSaved) {
            this.undoPending = false;
        }
        if (this.undoPending) {
            if (this.undoBitmaps != null && !this.undoBitmaps.isEmpty()) {
                // The popped copy becomes the main layer itself instead of being drawn into it, so
                // no extra bitmap is allocated.
                Bitmap bitmap = this.undoBitmaps.pop();
                if (this.mainBitmap != null && !this.mainBitmap.isRecycled()) {
                    this.mainBitmap.recycle();
                }
                this.mainBitmap = bitmap;
                if (bitmap != null) {
                    this.mainCanvas = new Canvas(this.mainBitmap);
                    this.mainCanvas.scale(this.densityScale, this.densityScale);
                }
            }
            // The three stacks are popped together and must stay the same size for the bitmap,
            // list and ids to match.
            if (this.undoDataLists != null && !this.undoDataLists.isEmpty()) {
                this.pathDataList = this.undoDataLists.pop();
            }
            if (this.undoIdSets != null && !this.undoIdSets.isEmpty()) {
                this.idsToDelete = this.undoIdSets.pop();
            }
            this.undoPending = false;
            notifyUndoState();
            refreshObjectWiseList();
        }
        invalidate();
    }

    /**
     * Rebuilds the object-erasure candidates from pathDataList, sorted with SortKeyComparator, but
     * only while objectWiseRemove is on; otherwise the list is left empty.
     */
    public final void refreshObjectWiseList() {
        if (this.objectWiseList != null) {
            this.objectWiseList.clear();
        } else {
            this.objectWiseList = new ArrayList<>();
        }
        if (this.pathDataList != null && this.pathDataList.size() > 0 && this.objectWiseRemove && this.objectWiseList != null && this.pathDataList != null && this.pathDataList.size() > 0) {
            this.objectWiseList.size();
            this.objectWiseList.addAll(this.pathDataList);
            this.objectWiseList.size();
            Collections.sort(this.objectWiseList, new SortKeyComparator(22));
        }
    }

    /**
     * Removes the first candidate, in objectWiseList order, whose bounds contain the point and
     * whose filled shape overlaps a 2×2 box around it. It then replays the list into the main
     * layer. At most one item goes per call, and redraw also invalidates the view.
     */
    public final void eraseObjectAt(float x, float y, boolean redraw) {
        if (this.objectWiseList != null && !this.objectWiseList.isEmpty() && this.pathDataList != null) {
            for (DrawingPathData pathData : this.objectWiseList) {
                // The bounds test comes before the costly area test; eraser strokes cannot be
                // picked.
                if (pathData.isEraserOn() || !pathData.getFinalRectF().contains(x, y)) {
                    continue;
                }
                Path originalPath = pathData.getOriginalPath();
                if (originalPath != null && !originalPath.isEmpty()) {
                    Path path = new Path();
                    Paint paint = new Paint();
                    pathData.getObPaint(paint);
                    // A stroked path becomes its filled outline, so a touch anywhere on the
                    // visible stroke counts.
                    if (pathData.getObDrawingPaintData().getStyle() == Paint.Style.STROKE && !pathData.isBitmapPath()) {
                        paint.getFillPath(originalPath, path);
                    } else {
                        path.set(originalPath);
                    }
                    Path touchArea = new Path();
                    // The box around the touch point needs a nonzero area for the intersection to
                    // be tested.
                    touchArea.addRect(x - 1.0f, y - 1.0f, x + 1.0f, y + 1.0f, Path.Direction.CW);
                    try {
                        if (touchArea.op(path, Path.Op.INTERSECT) && !touchArea.isEmpty()) {
                            pathData.getPathId();
                            // A removed sticker bitmap's id is collected, so the host can drop
                            // that sticker as well.
                            if (pathData.getStickerId() != null && pathData.getStickerId().intValue() != -1 && pathData.isBitmapPath()) {
                                this.idsToDelete.add(pathData.getStickerId());
                            }
                            this.objectWiseList.remove(pathData);
                            this.pathDataList.remove(pathData);
                            // Replays the remaining items, because removing one cannot be undone
                            // in pixels alone.
                            redrawAll();
                            if (redraw) {
                                invalidate();
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    /**
     * Replays every item into a new bitmap of the main size and replaces the main layer's pixels
     * with it. drawCount is set to the returned stamp index.
     */
    public final void redrawAll() {
        if (this.mainBitmap != null && !this.mainBitmap.isRecycled()) {
            Bitmap createBitmap = Bitmap.createBitmap(this.mainBitmap.getWidth(), this.mainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            canvas.scale(this.densityScale, this.densityScale);
            this.drawCount = drawAllPaths(canvas, this.pathDataList, false);
            this.mainCanvas.save();
            // The offscreen bitmap is already at pixel scale, so the main canvas is reset to
            // identity for the copy and restored afterwards.
            this.mainCanvas.setMatrix(new Matrix());
            this.mainCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.mainCanvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
            this.mainCanvas.restore();
            createBitmap.recycle();
        }
    }

    /**
     * Adds a sticker bitmap as an item, or updates the item with the same sticker id. Its matrix
     * scales the bitmap to the sticker's size and then applies either the saved nine matrix values
     * or a rotation about the sticker's center and a translation. The item's path is the mapped
     * rectangle. A null or recycled bitmap or a null sticker is ignored, and failures are caught.
     */
    public final void addStickerBitmap(Bitmap bitmap, StickerJson stickerItem2) {
        // Makes sure the layers exist, so a sticker added before the first layout can still be
        // drawn.
        if (this.mainCanvas == null) {
            updateBitmaps();
        }
        if (bitmap != null && !bitmap.isRecycled() && stickerItem2 != null) {
            try {
                stickerItem2.getId();
                Matrix matrix = new Matrix();
                // Scales the bitmap to the sticker's size: a 200×100 bitmap for a 100×50 sticker
                // scales by 0.5 on both axes.
                matrix.postScale(stickerItem2.getWidth().floatValue() / bitmap.getWidth(), stickerItem2.getHeight().floatValue() / bitmap.getHeight());
                boolean hasValues = false;
                // Saved values are used only if exactly nine are present and at least one is
                // nonzero, since an all-zero matrix would collapse the sticker.
                if (stickerItem2.getValues() != null && stickerItem2.getValues().length == 9) {
                    float[] values = stickerItem2.getValues();
                    float sum = 0.0f;
                    for (float value : values) {
                        sum += Math.abs(value);
                    }
                    if (sum > 0.0f) {
                        Matrix valuesMatrix = new Matrix();
                        valuesMatrix.setValues(stickerItem2.getValues());
                        matrix.postConcat(valuesMatrix);
                        hasValues = true;
                    }
                }
                if (!hasValues) {
                    float xPos = stickerItem2.getXPos() != null ? stickerItem2.getXPos().floatValue() : 0.0f;
                    float yPos = stickerItem2.getYPos() != null ? stickerItem2.getYPos().floatValue() : 0.0f;
                    // The rotation is about half the sticker's width and height; the bitmap is
                    // already scaled to that size, so this is its center. The translation to the
                    // sticker's position follows.
                    matrix.postRotate(stickerItem2.getAngle() != null ? stickerItem2.getAngle().floatValue() : 0.0f,
                            (stickerItem2.getWidth() != null ? stickerItem2.getWidth().floatValue() : 0.0f) / 2.0f,
                            (stickerItem2.getHeight() != null ? stickerItem2.getHeight().floatValue() : 0.0f) / 2.0f);
                    matrix.postTranslate(xPos, yPos);
                }
                // The bitmap rectangle mapped through the matrix gives the sticker's bounds and
                // its path.
                RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(rectF);
                Path path = new Path();
                path.addRect(rectF, Path.Direction.CW);
                if (this.pathDataList != null) {
                    for (DrawingPathData pathData : this.pathDataList) {
                        // An existing item with the same sticker id is updated in place, so no
                        // duplicate is added.
                        if (pathData.isBitmapPath() && stickerItem2.getId() != null && stickerItem2.getId().equals(pathData.getStickerId())) {
                            pathData.setBitmap(bitmap);
                            pathData.setBaseMatrix(new Matrix(matrix));
                            pathData.setCurrentDrawingType(this.brushType);
                            pathData.setFinalRectF(new RectF(rectF));
                            pathData.setOriginalPath(path);
                            pathData.setEraserOn(false);
                            if (pathData.getObDrawingPaintData() == null) {
                                pathData.setObDrawingPaintData(new ObDrawingPaintData());
                            }
                            if (stickerItem2.getOpacity() != null) {
                                // Opacity is a percent converted to alpha by truncation: 50 gives
                                // 127 and 100 gives 255.
                                pathData.getObDrawingPaintData().setAlpha((int) (stickerItem2.getOpacity().intValue() * 2.55f));
                            }
                            return;
                        }
                    }
                    DrawingPathData pathData2 = new DrawingPathData();
                    pathData2.setStickerId(stickerItem2.getId());
                    pathData2.setBitmap(bitmap);
                    pathData2.setBaseMatrix(new Matrix(matrix));
                    pathData2.setBitmapPath(true);
                    pathData2.setCurrentDrawingType(this.brushType);
                    pathData2.setFinalRectF(new RectF(rectF));
                    pathData2.setOriginalPath(path);
                    pathData2.setEraserOn(false);
                    ObDrawingPaintData obDrawingPaintData = new ObDrawingPaintData();
                    if (stickerItem2.getOpacity() != null) {
                        obDrawingPaintData.setAlpha((int) (stickerItem2.getOpacity().intValue() * 2.55f));
                    }
                    pathData2.setObDrawingPaintData(obDrawingPaintData);
                    pathData2.setPathId(++this.pathIdCounter);
                    // A new sticker goes to the front of the list.
                    this.pathDataList.add(0, pathData2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Set<Integer> getIdToDelete() {
        return this.idsToDelete;
    }

    /**
     * Replays the items onto canvas and returns the next stamp index, or 1 when there is nothing
     * to draw. Items of each sticker are drawn as a group first, in the order their sticker ids
     * first appear. Items without a sticker are drawn afterwards in list order. fullOpacity draws
     * sticker bitmaps at full alpha.
     */
    public final int drawAllPaths(Canvas canvas, List<DrawingPathData> list, boolean fullOpacity) {
        if (list == null || list.isEmpty() || canvas == null) {
            return 1;
        }
        // Distinct sticker ids in first-seen order; -1 marks an item with no sticker.
        ArrayList<Integer> stickerIds = new ArrayList<>();
        for (DrawingPathData pathData : list) {
            if (pathData != null) {
                int stickerId = pathData.getStickerId() == null ? -1 : pathData.getStickerId();
                if (stickerId != -1 && !stickerIds.contains(stickerId)) {
                    stickerIds.add(stickerId);
                }
            }
        }
        // The stamp index runs through all items, so stamp items without a stored start continue
        // the count.
        int count = 1;
        // paths of one sticker share a layer so their eraser strokes stay on that sticker
        for (Integer stickerId : stickerIds) {
            int intValue = stickerId;
            ArrayList<DrawingPathData> stickerPaths = new ArrayList<>();
            boolean hasEraser = false;
            for (DrawingPathData pathData2 : list) {
                if (pathData2 != null && (pathData2.getStickerId() == null ? -1 : pathData2.getStickerId().intValue()) == intValue) {
                    stickerPaths.add(pathData2);
                    if (pathData2.isEraserOn()) {
                        hasEraser = true;
                    }
                }
            }
            // An offscreen layer is opened only when the group contains an eraser stroke.
            if (hasEraser) {
                canvas.saveLayer(null, null);
            }
            for (DrawingPathData pathData2 : stickerPaths) {
                count = drawPathData(canvas, pathData2, count, fullOpacity);
            }
            if (hasEraser) {
                canvas.restore();
            }
        }
        // Items without a sticker are drawn directly on the canvas, so their eraser strokes clear
        // everything drawn before them, stickers included.
        for (DrawingPathData pathData3 : list) {
            if (pathData3 != null && (pathData3.getStickerId() == null ? -1 : pathData3.getStickerId().intValue()) == -1) {
                count = drawPathData(canvas, pathData3, count, fullOpacity);
            }
        }
        return count;
    }

    /**
     * Draws one item and returns the next stamp index. Eraser items clear along their path, stroke
     * items are stroked, stamp items are restamped, and stickers are drawn through their matrix. A
     * null item or canvas returns count unchanged.
     */
    public final int drawPathData(Canvas canvas, DrawingPathData pathData, int count, boolean fullOpacity) {
        if (pathData == null || canvas == null) {
            return count;
        }
        Path originalPath = pathData.getOriginalPath();
        if (pathData.isEraserOn()) {
            if (originalPath != null) {
                Paint obPaint = pathData.getObPaint(new Paint(1));
                // The item's own paint is kept, with CLEAR swapped in, so its width, caps and
                // joins match the original eraser stroke.
                obPaint.setXfermode(this.eraserXfermode);
                canvas.drawPath(originalPath, obPaint);
            }
            return count;
        } else if (!pathData.isBitmapPath() || pathData.getBitmap() == null) {
            if (originalPath != null) {
                Paint obPaint2 = pathData.getObPaint(new Paint(1));
                // Stamp items whose paint has no filter get an SRC_ATOP tint from the paint color
                // made opaque, so the stamp shape takes the brush color as it did when first
                // drawn.
                if (obPaint2.getColorFilter() == null && (pathData.getCurrentDrawingType() == 4 || pathData.getCurrentDrawingType() == 16)) {
                    int color = obPaint2.getColor();
                    obPaint2.setColorFilter(new PorterDuffColorFilter(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)), PorterDuff.Mode.SRC_ATOP));
                }
                if (pathData.getCurrentDrawingType() != 4 && pathData.getCurrentDrawingType() != 16) {
                    canvas.drawPath(originalPath, obPaint2);
                } else {
                    // A stored start index reproduces the stroke's original bitmap alternation;
                    // without one, the running count is used.
                    int startDrawCount = pathData.getStartDrawCount() <= 0 ? count : pathData.getStartDrawCount();
                    count = drawPathStamps(canvas, originalPath, obPaint2, pathData.getCurrentDrawingType(), startDrawCount, pathData.getStickerRotation());
                }
            }
            return count;
        } else {
            // The shared sticker paint's alpha is set for each sticker, either full or from its
            // paint data, defaulting to 255.
            if (fullOpacity) {
                this.stampBitmapPaint.setAlpha(255);
            } else if (pathData.getObDrawingPaintData() != null) {
                int alpha = pathData.getObDrawingPaintData().getAlpha();
                this.stampBitmapPaint.setAlpha(alpha);
            } else {
                this.stampBitmapPaint.setAlpha(255);
            }
            canvas.drawBitmap(pathData.getBitmap(), pathData.getBaseMatrix(), this.stampBitmapPaint);
            return count;
        }
    }

    /**
     * Draws one stamp bitmap scaled into rectF, rotated about its center when rotation is nonzero.
     * The index picks the shape: type 4 alternates the flipped and the normal crayon, and type 16
     * chooses among three triangles. Other types, or stamps whose bitmaps are missing or recycled,
     * draw nothing.
     */
    public final void drawStamp(Canvas canvas, RectF rectF, Paint paint, int type, int index, float rotation) {
        if (canvas != null && paint != null) {
            if (rotation != 0.0f) {
                canvas.save();
                canvas.rotate(rotation, rectF.centerX(), rectF.centerY());
            }
            if (type != 4) {
                if (type == 16 && this.triangleBitmap1 != null && !this.triangleBitmap1.isRecycled() && this.triangleBitmap2 != null && !this.triangleBitmap2.isRecycled() && this.triangleBitmap3 != null && !this.triangleBitmap3.isRecycled()) {
                    // Even indices draw triangle 3, odd multiples of 3 draw triangle 2, and the
                    // rest draw triangle 1. So indices 1 to 6 draw 1, 3, 2, 3, 1, 3, and 9 draws
                    // 2.
                    if (index % 2 == 0) {
                        canvas.drawBitmap(this.triangleBitmap3, null, rectF, paint);
                    } else if (index % 3 == 0) {
                        canvas.drawBitmap(this.triangleBitmap2, null, rectF, paint);
                    } else {
                        canvas.drawBitmap(this.triangleBitmap1, null, rectF, paint);
                    }
                }
            } else if (this.crayonBitmapFlipped != null && !this.crayonBitmapFlipped.isRecycled() && this.crayonBitmap != null && !this.crayonBitmap.isRecycled()) {
                // Even indices use the flipped crayon, so neighboring stamps mirror each other.
                if (index % 2 == 0) {
                    canvas.drawBitmap(this.crayonBitmapFlipped, null, rectF, paint);
                } else {
                    canvas.drawBitmap(this.crayonBitmap, null, rectF, paint);
                }
            }
            if (rotation != 0.0f) {
                canvas.restore();
            }
        }
    }

    /**
     * Stamps the whole path onto canvas from startIndex and returns the index after the last
     * stamp. Each contour is stamped from distance 0 at the shared spacing, and a zero-length
     * contour gets one stamp. Stamp squares drawn on the stroke layer are also added to
     * touchedRects. A null path returns startIndex.
     */
    public final int drawPathStamps(Canvas canvas, Path path, Paint paint, int type, int startIndex, float rotation) {
        if (path == null) {
            return startIndex;
        }
        int index = startIndex;
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float strokeWidth = paint.getStrokeWidth();
        // The same spacing rule as the live stamping in onStrokeMove, so a replay places stamps
        // where the finger left them.
        float spacing = strokeWidth / ColorInterpolator.spacingFactor((int) strokeWidth);
        if (spacing < 0.5f) {
            spacing = 0.5f;
        }
        float[] position = new float[2];
        do {
            float length = pathMeasure.getLength();
            if (length <= 0.0f) {
                if (pathMeasure.getPosTan(0.0f, position, null)) {
                    RectF rectF = new RectF(position[0] - (strokeWidth / 2.0f), position[1] - (strokeWidth / 2.0f), position[0] + (strokeWidth / 2.0f), position[1] + (strokeWidth / 2.0f));
                    if (canvas == this.strokeCanvas && this.touchedRects != null) {
                        this.touchedRects.add(rectF);
                    }
                    drawStamp(canvas, rectF, paint, type, index, rotation);
                    index++;
                }
            } else {
                // With a spacing of 10, a 30-long contour gets stamps at 0, 10, 20 and 30, four in
                // all; the extra 0.01 absorbs float error at the end.
                for (float distance = 0.0f; distance <= length + 0.01f; distance += spacing) {
                    pathMeasure.getPosTan(distance, position, null);
                    RectF rectF2 = new RectF(position[0] - (strokeWidth / 2.0f), position[1] - (strokeWidth / 2.0f), position[0] + (strokeWidth / 2.0f), position[1] + (strokeWidth / 2.0f));
                    if (canvas == this.strokeCanvas && this.touchedRects != null) {
                        this.touchedRects.add(rectF2);
                    }
                    drawStamp(canvas, rectF2, paint, type, index, rotation);
                    index++;
                }
            }
        } while (pathMeasure.nextContour());
        return index;
    }

    /**
     * Stores the brush or eraser size, rebuilds the paint and redraws the pointer ring.
     */
    public final void setBrushSizeInternal(int size, boolean eraser) {
        if (eraser) {
            this.eraserSize = size;
        } else {
            this.brushSize = size;
        }
        updatePaint();
        // When the pointer is shown for preview while drawing is off, it is centered so the new
        // size is visible.
        if (this.showPointer && !this.drawingEnabled) {
            this.touchX = getWidth() / 2.0f;
            this.touchY = getHeight() / 2.0f;
        }
        invalidate();
    }

    /**
     * Inclusive range 0 to 100 shared by the size, offset and opacity setters.
     */
    public static boolean isValidPercent(int value) {
        return value >= 0 && value <= 100;
    }

    /** The union of the paths' bounds, as unionBounds (the name the sticker view calls). */
    public static RectF calculateBounds(List<DrawingPathData> list, boolean padded) {
        return unionBounds(list, padded);
    }

    /** An opacity the brush takes: a percent from 0 to 100, as setBrushOpacity checks it. */
    public static boolean isValidOpacity(int opacity) {
        return isValidPercent(opacity);
    }
}
