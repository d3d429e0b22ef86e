/*
 * Renders a list of freehand drawing paths as a sticker by fitting the union of their bounds into
 * the sticker's view size, or into its stored width and height. computeBounds finds one padded,
 * whole-unit box around all non-eraser paths. drawPathData paints the paths in list order: eraser
 * strokes clear pixels inside a saved layer, and drawing types 4 and 16 are stamped with brush
 * bitmaps along the path. drawContent joins the two, caching the bounds and, in two modes of the
 * resizeable view, a pre-rendered bitmap that is then stretched. setPathDrawingData and
 * updateBounds clear those caches, so path changes must go through them.
 */
package unnamed;

import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import com.planner.journal.R;
import com.ui.PlanWizApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Sticker that renders a list of freehand drawing paths.
 */
public class DrawingSticker extends Sticker implements OpacityDrawable {
    /**
     * Density-scaled render of the paths, kept only while the resizeable view is in mode 2 or 3.
     * It is transient, so Java serialization skips it and drawContent rebuilds it on demand.
     */
    public transient Bitmap cachedBitmap;
    /**
     * 1 means shown and 2 means hidden (see hideSticker and showSticker); draw, getWidth and
     * getHeight only act while it is 1.
     */
    private int CURRENT_TYPE = 1;
    /**
     * Result of computeBounds for the current paths, filled lazily by drawContent and updateBounds
     * and reset to null by invalidateCache.
     */
    public transient RectF cachedBounds;
    // destHeight
    private int destH;
    /**
     * Opacity as a fraction: setAlpha stores alpha / 100 and getOpacity multiplies by 100 again.
     */
    private float mOpacity = 1.0f;
    /**
     * Sticker size in path units. A value of 0 or less makes getWidth and getHeight fall back to
     * the computed path bounds.
     */
    private int destW;
    /**
     * Rectangle from the origin to the current width and height, rebuilt by the constructors and
     * the size setters.
     */
    private Rect realBounds;
    private Camera camera;
    private Matrix cameraMatrix;

    /**
     * CLEAR mode makes an eraser stroke zero out every pixel under it. The instance is shared by
     * all stickers.
     */
    public static final PorterDuffXfermode eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    
    /**
     * Brush images shared by every sticker and loaded once by loadBrushBitmaps. While brushCrayon
     * is null, types 4 and 16 fall back to a plain drawPath.
     */
    public static Bitmap brushCrayon;
    public static Bitmap brushCrayonFlipped;
    public static Bitmap brushTriangle1;
    public static Bitmap brushTriangle2;
    public static Bitmap brushTriangle3;

    /**
     * Leaves the sizes at 0 and camera and cameraMatrix null.
     */
    public DrawingSticker() {}

    public DrawingSticker(float width, float height) {
        // The int cast truncates, so 10.9 becomes 10.
        this.destW = (int) width;
        this.destH = (int) height;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        CURRENT_TYPE = 1;
    }

    /**
     * setPathDrawingData stores clones and clears the caches before the size is taken from the
     * bounds. Example: one path from (10.2, 5) to (50.7, 30) with stroke 4 pads by 2.3, giving x
     * from 7.9 to 53.0, which widens to 7 and 53, so destW is 46.
     */
    public DrawingSticker(List<DrawingPathData> pathDrawingData) {
        setPathDrawingData(pathDrawingData);
        CURRENT_TYPE = 1;
        cameraMatrix = new Matrix();
        camera = new Camera();
        
        // Set initial dimensions based on path bounds
        if (pathDrawingData != null && !pathDrawingData.isEmpty()) {
            RectF bounds = computeBounds(pathDrawingData);
            // Needs only one non-zero side. A zero width next to a positive height still becomes 1
            // through Math.max.
            if (bounds.width() > 0 || bounds.height() > 0) {
                // Ensure we have valid dimensions
                this.destW = Math.max(1, Math.round(bounds.width()));
                this.destH = Math.max(1, Math.round(bounds.height()));
            }
        }
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * Eraser paths are skipped because they only remove pixels. Bitmap paths use the bitmap size
     * mapped through their base matrix, and vector paths use their geometric bounds. Null,
     * eraser-only or empty input returns an all-zero RectF.
     */
    public static RectF computeBounds(List<DrawingPathData> paths) {
        RectF totalBounds = new RectF();
        if (paths == null || paths.isEmpty()) {
            return totalBounds;
        }

        boolean first = true;
        for (DrawingPathData drawingPath : paths) {
            if (drawingPath == null || drawingPath.isEraserOn()) {
                continue;
            }

            RectF pathBounds = new RectF();

            if (drawingPath.isBitmapPath() && drawingPath.getBitmap() != null) {
                pathBounds.set(0, 0, drawingPath.getBitmap().getWidth(), drawingPath.getBitmap().getHeight());
                if (drawingPath.getBaseMatrix() != null) {
                    drawingPath.getBaseMatrix().mapRect(pathBounds);
                }
            } else {
                Path originalPath = drawingPath.getOriginalPath();
                if (originalPath == null || originalPath.isEmpty()) {
                    continue;
                }
                originalPath.computeBounds(pathBounds, true);
            }

            // Add padding for stroke width if available
            float padding = 0.3f;
            if (drawingPath.getObDrawingPaintData() != null) {
                padding += drawingPath.getObDrawingPaintData().getStrokeWidth() / 2;
            }
            pathBounds.inset(-padding, -padding);

            // The first box is taken as it is, and later boxes only widen it.
            if (first) {
                totalBounds.set(pathBounds);
                first = false;
            } else {
                totalBounds.union(pathBounds);
            }
        }

        // Rounds outward so the box covers anti-aliased edges and has whole-number sides: left 7.9
        // becomes 7 and right 52.3 becomes 53. An empty result is left at zero.
        if (!first) {
            totalBounds.left = (float) Math.floor(totalBounds.left);
            totalBounds.top = (float) Math.floor(totalBounds.top);
            totalBounds.right = (float) Math.ceil(totalBounds.right);
            totalBounds.bottom = (float) Math.ceil(totalBounds.bottom);
        }
        return totalBounds;
    }

    /**
     * pathDrawingData must not be null, because size() is called on it. Paths are painted in list
     * order, so an eraser clears only what came before it in the same layer.
     */
    public static void drawPathData(Canvas canvas, List<DrawingPathData> pathDrawingData) {
        boolean hasEraser = false;
        final int size = pathDrawingData.size();
        
        for (int i = 0; i < size; i++) {
            DrawingPathData drawingPath = pathDrawingData.get(i);
            if (drawingPath != null && drawingPath.isEraserOn()) {
                hasEraser = true;
                break;
            }
        }

        // Draws into an offscreen layer so CLEAR cuts holes in these strokes only, not in whatever
        // the canvas already holds. It is restored after the loop.
        if (hasEraser) {
            canvas.saveLayer(null, null);
        }

        // One Paint is reused for all paths and refilled by getObPaint for each one.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Running stamp counter carried from one brush path to the next. A path whose own start
        // count is 0 or less continues the image alternation where the previous path stopped.
        int matrixIndex = 1;
        
        for (int idx = 0; idx < size; idx++) {
            DrawingPathData drawingPath = pathDrawingData.get(idx);
            if (drawingPath == null) continue;
            
            // Get startDrawCount from DrawingPathData if available, otherwise use increment counter
            int startDrawCount = drawingPath.getStartDrawCount();
            if (startDrawCount <= 0) {
                // If startDrawCount is not set, use the matrix index
                startDrawCount = matrixIndex;
            }

            // Bitmap paths are drawn through their base matrix and then skipped. Without a matrix
            // they are not drawn, although computeBounds still counts their size.
            if (drawingPath.isBitmapPath() && drawingPath.getBitmap() != null) {
                if (drawingPath.getBaseMatrix() != null) {
                    Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
                    canvas.drawBitmap(drawingPath.getBitmap(), drawingPath.getBaseMatrix(), bitmapPaint);
                }
                continue;
            }

            Path originalPath = drawingPath.getOriginalPath();
            if (originalPath != null && !originalPath.isEmpty()) {
                drawingPath.getObPaint(paint);

                // For types 4 and 16 with no filter yet, Color.rgb forces alpha to 255, so
                // 0x80FF0000 becomes 0xFFFF0000. SRC_ATOP then recolours the brush bitmaps'
                // visible pixels while keeping their shape.
                if (paint.getColorFilter() == null) {
                    int drawingType = drawingPath.getCurrentDrawingType();
                    boolean isMultiShape = (drawingType == 4 ||
                            drawingType == 16);

                    if (isMultiShape) {
                        int brushColor = paint.getColor();
                        brushColor = Color.rgb(Color.red(brushColor), Color.green(brushColor), Color.blue(brushColor));
                        paint.setColorFilter(new PorterDuffColorFilter(brushColor, PorterDuff.Mode.SRC_ATOP));
                    }
                }

                // Resets the xfermode right after the eraser stroke so the next path on the shared
                // Paint draws normally.
                if (drawingPath.isEraserOn()) {
                    paint.setXfermode(eraserXfermode);
                    canvas.drawPath(originalPath, paint);
                    paint.setXfermode(null);
                } else {
                    int drawingType = drawingPath.getCurrentDrawingType();
                    boolean isMultiShape = (drawingType == 4 ||
                            drawingType == 16);

                    if (isMultiShape) {
                        Objects.toString(paint);
                        
                        // Draw repeating brush pattern along the path
                        if (brushCrayon != null && !brushCrayon.isRecycled()) {
                            PathMeasure measure = new PathMeasure(originalPath, false);
                            float strokeW = paint.getStrokeWidth();
                            // Stamp spacing is the stroke width divided by brushStepDivisor for
                            // that width. Its floor of 0.5 keeps the loop advancing and caps the
                            // number of stamps on very thin strokes.
                            float offset = strokeW / ColorInterpolator.brushStepDivisor((int) strokeW);
                            if (offset < 0.5f) {
                                offset = 0.5f;
                            }
                            
                            paint.setAntiAlias(true);
                            paint.setFilterBitmap(true);
                            
                            float[] coords = new float[2];
                            RectF destRect = new RectF();
                            
                            // Visits every contour, because nextContour moves to the next subpath
                            // and each one is stamped from its own start.
                            do {
                                float length = measure.getLength();
                                float currentDist = 0;
                                // A zero-length contour, such as a single tap, still gets one
                                // stamp at its point so the dot shows.
                                if (length <= 0) {
                                    if (measure.getPosTan(0, coords, null)) {
                                        float offsetX = (float) Math.round(coords[0]);
                                        float offsetY = (float) Math.round(coords[1]);
                                        float halfStroke = strokeW / 2f;
                                        // Each stamp is a square one stroke width wide, centred on
                                        // the point rounded to whole units. Point (12.4, 7.6) with
                                        // stroke 10 gives (7, 3, 17, 13).
                                        destRect.set(offsetX - halfStroke, offsetY - halfStroke, 
                                                    offsetX + halfStroke, offsetY + halfStroke);
                                        
                                        if (drawingType == 4) {
                                            // The crayon alternates between its normal and flipped
                                            // image by the parity of the counter.
                                            Bitmap brushToUse = (startDrawCount % 2 == 0) ? brushCrayonFlipped : brushCrayon;
                                            if (brushToUse != null) {
                                                canvas.drawBitmap(brushToUse, null, destRect, paint);
                                            }
                                        } else if (drawingType == 16) {
                                            Bitmap brushToUse;
                                            // Even counts use triangle 3, odd multiples of 3 use
                                            // triangle 2, and other odd counts use triangle 1.
                                            // Counts 1 to 6 give 1, 3, 2, 3, 1, 3.
                                            if (startDrawCount % 2 == 0) {
                                                brushToUse = brushTriangle3;
                                            } else if (startDrawCount % 3 == 0) {
                                                brushToUse = brushTriangle2;
                                            } else {
                                                brushToUse = brushTriangle1;
                                            }
                                            if (brushToUse != null) {
                                                canvas.drawBitmap(brushToUse, null, destRect, paint);
                                            }
                                        }
                                        startDrawCount++;
                                    }
                                } else {
                                    // The 0.01 slack stops float drift from dropping the stamp at
                                    // the very end. Length 10 with offset 2.5 stamps at 0, 2.5, 5,
                                    // 7.5 and 10.
                                    while (currentDist <= length + 0.01f) {
                                        measure.getPosTan(currentDist, coords, null);
                                        float offsetX = (float) Math.round(coords[0]);
                                        float offsetY = (float) Math.round(coords[1]);
                                        float halfStroke = strokeW / 2f;
                                        destRect.set(offsetX - halfStroke, offsetY - halfStroke, 
                                                    offsetX + halfStroke, offsetY + halfStroke);
                                        
                                        if (drawingType == 4) {
                                            Bitmap brushToUse = (startDrawCount % 2 == 0) ? brushCrayonFlipped : brushCrayon;
                                            if (brushToUse != null) {
                                                canvas.drawBitmap(brushToUse, null, destRect, paint);
                                            }
                                        } else if (drawingType == 16) {
                                            Bitmap brushToUse;
                                            if (startDrawCount % 2 == 0) {
                                                brushToUse = brushTriangle3;
                                            } else if (startDrawCount % 3 == 0) {
                                                brushToUse = brushTriangle2;
                                            } else {
                                                brushToUse = brushTriangle1;
                                            }
                                            if (brushToUse != null) {
                                                canvas.drawBitmap(brushToUse, null, destRect, paint);
                                            }
                                        }
                                        currentDist += offset;
                                        startDrawCount++;
                                    }
                                }
                            } while (measure.nextContour());
                            // Passes the counter on to the next path.
                            matrixIndex = startDrawCount;
                        } else {
                            canvas.drawPath(originalPath, paint);
                            matrixIndex = startDrawCount;
                        }
                    } else {
                        canvas.drawPath(originalPath, paint);
                    }
                }
            }
        }

        if (hasEraser) {
            canvas.restore();
        }
    }

    /**
     * Preload brush bitmaps to avoid repeated decoding
     */
    public static void loadBrushBitmaps(Context context) {
        // Use appContext if context is null
        Context contextToUse = context;
        // A null context falls back to the application context. If reading that throws, the method
        // returns without loading anything.
        if (contextToUse == null) {
            try {
                contextToUse = PlanWizApplication.appContext;
            } catch (Exception e) {
                return;
            }
        }
        
        if (contextToUse == null) {
            return;
        }
        
        // Load brush bitmaps if not already loaded
        if (brushCrayon == null || brushCrayon.isRecycled()) {
            // All four images are loaded together, guarded only by the crayon's state. Once the
            // crayon is loaded, the per-draw call from drawContent does no decoding.
            try {
                brushCrayon = PW_ObDrawingDrawView.loadBitmap(R.drawable.ob_drawing_brush_crayon, contextToUse);
                if (brushCrayon != null) {
                    // Create a vertically flipped version
                    Matrix flip = new Matrix();
                    // A scale of -1 on y mirrors the crayon vertically, and the filter flag
                    // smooths the copy.
                    flip.postScale(1, -1);
                    brushCrayonFlipped = Bitmap.createBitmap(brushCrayon, 0, 0, 
                        brushCrayon.getWidth(), brushCrayon.getHeight(), flip, true);
                }
                brushTriangle1 = PW_ObDrawingDrawView.loadBitmap(R.drawable.ob_drawing_brush_triangle_1, contextToUse);
                brushTriangle2 = PW_ObDrawingDrawView.loadBitmap(R.drawable.ob_drawing_brush_triangle_2, contextToUse);
                brushTriangle3 = PW_ObDrawingDrawView.loadBitmap(R.drawable.ob_drawing_brush_triangle_3, contextToUse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns without drawing when there are no paths, the bounds have no area, or there is no
     * target size. Bounds are computed once and reused until invalidateCache.
     */
    public final void drawContent(Canvas canvas) {
        List<DrawingPathData> pathData = getPathDrawingData();
        if (pathData == null || pathData.isEmpty()) {
            return;
        }

        // Load brush bitmaps if needed
        loadBrushBitmaps(null);

        // Calculate bounds if needed
        if (cachedBounds == null) {
            cachedBounds = computeBounds(pathData);
        }
        RectF bounds = cachedBounds;
        
        float bw = bounds.width();
        float bh = bounds.height();
        // Happens when every path is null, empty or an eraser, because computeBounds then returns
        // an all-zero box.
        if (bw <= 0 || bh <= 0) {
            return;
        }

        // Determine target size
        View stickerView = getView();
        
        // Prefer the view's laid-out size over the sticker's width/height
        float targetW = 0;
        float targetH = 0;
        
        // Each axis is chosen on its own. A view not yet laid out reports 0, so the sticker's
        // stored size is used instead.
        if (stickerView != null && stickerView.getWidth() > 0) {
            targetW = stickerView.getWidth();
        } else {
            targetW = getWidth();
        }
        
        if (stickerView != null && stickerView.getHeight() > 0) {
            targetH = stickerView.getHeight();
        } else {
            targetH = getHeight();
        }

        // Nothing to draw into
        if (targetW <= 0 || targetH <= 0) {
            return;
        }

        // Defaults to 1 when the application context cannot be read or reports a non-positive
        // density. The cache is sized in physical pixels so it stays sharp.
        float density = 1f;
        try {
            density = PlanWizApplication.appContext.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // Ignore
        }
        if (density <= 0) {
            density = 1f;
        }
        
        // Scale the cache size to the screen density
        int canvasW = Math.round(targetW * density);
        int canvasH = Math.round(targetH * density);
        
        // Cap the cache size at 2048px
        if (canvasW > 2048 || canvasH > 2048) {
            // One factor scales both sides, which keeps the aspect ratio: 3000x1500 scales by
            // about 0.683 to 2048x1024.
            float scale = Math.min(2048f / canvasW, 2048f / canvasH);
            canvasW = Math.round(canvasW * scale);
            canvasH = Math.round(canvasH * scale);
        }

        // Keeps each side at least 1 pixel, because Bitmap.createBitmap rejects zero sizes.
        canvasW = Math.max(1, canvasW);
        canvasH = Math.max(1, canvasH);

        // Determine render mode from the resizeable view
        StickerView resizableView = getResizeableView();
        // Modes 3 and 2 of the resizeable view select the cached-bitmap path; any other mode, or
        // no view, draws directly.
        boolean isOnTextMode = (resizableView != null && resizableView.touchMode == 3);
        boolean isTextFlow = (resizableView != null && resizableView.touchMode == 2);

        // Use bitmap caching in these modes
        if (isOnTextMode || isTextFlow) {
            // Check if we need to update the cache
            boolean cacheInvalid = (cachedBitmap == null || cachedBitmap.isRecycled());
            
            // The cache is rebuilt only when it is null or recycled. A later change of target size
            // stretches the old bitmap until invalidateCache clears it.
            if (cacheInvalid) {
                try {
                    cachedBitmap = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
                    Canvas cacheCanvas = new Canvas(cachedBitmap);
                    
                    // Apply scaling and translation to the cache canvas
                    float s = Math.min(canvasW / bounds.width(), canvasH / bounds.height());
                    cacheCanvas.scale(s, s);
                    cacheCanvas.translate(-bounds.left, -bounds.top);
                    
                    // Draw paths to cache
                    drawPathData(cacheCanvas, pathData);
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (cachedBitmap != null) {
                        cachedBitmap.recycle();
                        cachedBitmap = null;
                    }
                    // Fallback to direct drawing
                    drawDirect(canvas, pathData, bounds, targetW, targetH);
                    return;
                }
            }

            // Draw cached bitmap scaled to the destination size
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Opacity is applied only when the cache is drawn, so the cache itself stays fully
            // opaque.
            paint.setAlpha((int)(mOpacity * 255));
            
            // Source rect (the cache)
            Rect src = new Rect(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
            
            // Destination rect (the view bounds)
            RectF dst = new RectF(0, 0, targetW, targetH);
            
            canvas.drawBitmap(cachedBitmap, src, dst, paint);
            return;
        }

        // Standard mode rendering
        // Release the cache when not in a caching mode
        if (cachedBitmap != null) {
            // Leaving a caching mode recycles the bitmap so its memory is not held while drawing
            // directly.
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        drawDirect(canvas, pathData, bounds, targetW, targetH);
    }

    /**
     * Draws the paths straight onto the canvas, scaled from their bounds to the target size, with
     * the sticker's opacity applied through a layer.
     */
    private void drawDirect(Canvas canvas, List<DrawingPathData> pathData, RectF bounds, float targetW, float targetH) {
        canvas.save();

        // Apply scaling for standard mode
        float scale = Math.min(targetW / bounds.width(), targetH / bounds.height());
        canvas.scale(scale, scale);

        // Translate to origin
        canvas.translate(-bounds.left, -bounds.top);

        // Apply opacity
        boolean useLayer = mOpacity < 1.0f;
        if (useLayer) {
            Paint layerPaint = new Paint();
            layerPaint.setAlpha((int)(mOpacity * 255));
            canvas.saveLayer(null, layerPaint);
        }

        drawPathData(canvas, pathData);

        if (useLayer) {
            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Any error is printed and swallowed so that one bad sticker does not break the caller's
        // drawing. A hidden sticker draws nothing.
        try {
            List<DrawingPathData> pathData = getPathDrawingData();
            if (pathData == null || pathData.isEmpty()) {
                return;
            }
            
            if (CURRENT_TYPE == 1 && !pathData.isEmpty()) {
                drawContent(canvas);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    /**
     * Returns a percentage: after setAlpha(40) it returns 40.0.
     */
    public float getOpacity() {
        return this.mOpacity * 100;
    }

    public Drawable getOriginalDrawable() {
        return null;
    }

    @Override
    public SpannableStringBuilder getText() {
        return null;
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    @Override
    public int getHeight() {
        // Returns 0 while hidden, whatever the stored size. With no stored height, it recomputes
        // the bounds on every call instead of using cachedBounds.
        if (this.CURRENT_TYPE == 1) {
            if (this.destH > 0) {
                return this.destH;
            }
            List<DrawingPathData> pathData = getPathDrawingData();
            if (pathData != null && !pathData.isEmpty()) {
                return Math.round(computeBounds(pathData).height());
            }
        }
        return 0;
    }

    @Override
    public int getWidth() {
        // Same rules as getHeight, applied to the width.
        if (this.CURRENT_TYPE == 1) {
            if (this.destW > 0) {
                return this.destW;
            }
            List<DrawingPathData> pathData = getPathDrawingData();
            if (pathData != null && !pathData.isEmpty()) {
                return Math.round(computeBounds(pathData).width());
            }
        }
        return 0;
    }

    public void hideSticker() {
        this.CURRENT_TYPE = 2;
    }

    public void invalidateCache() {
        // Must run after any change to the paths so drawContent recomputes both the bounds and the
        // cached bitmap.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        cachedBounds = null;
    }

    @Override
    public void release() {
        super.release();
        if (camera != null) {
            camera = null;
        }
        // Runs after super.release() and also frees the cached bitmap.
        invalidateCache();
    }

    @Override
    public void setPathDrawingData(List<DrawingPathData> paths) {
        // Null or empty input is stored as null. Otherwise null entries are dropped, and the
        // results of clone() are stored in place of the caller's objects. If clone fails, the
        // original object is shared.
        if (paths == null || paths.isEmpty()) {
            super.setPathDrawingData(null);
        } else {
            ArrayList<DrawingPathData> copyList = new ArrayList<>();
            for (DrawingPathData item : paths) {
                if (item != null) {
                    try {
                        copyList.add(item.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        copyList.add(item);
                    }
                }
            }
            super.setPathDrawingData(copyList);
        }
        invalidateCache();
    }

    @Override
    public DrawingSticker setAlpha(int alpha) {
        // alpha is read as a percentage, so 50 gives an opacity of 0.5.
        this.mOpacity = ((float) alpha) / 100.0f;
        return this;
    }

    @Override
    public DrawingSticker setDrawable(Drawable drawable) {
        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float width, float height) {
        // The drawable is ignored, the sizes are truncated, and realBounds uses the raw new values
        // even when they are 0.
        this.destW = (int) width;
        this.destH = (int) height;
        this.realBounds = new Rect(0, 0, this.destW, this.destH);
        return this;
    }

    public DrawingSticker setStickerWidthAndHeight(float width, float height) {
        // Rounds instead of truncating, so 10.6 becomes 11.
        this.destW = Math.round(width);
        this.destH = Math.round(height);
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }

    public void showSticker() {
        this.CURRENT_TYPE = 1;
    }

    public void updateBounds() {
        List<DrawingPathData> pathData = getPathDrawingData();
        if (pathData == null || pathData.isEmpty()) {
            return;
        }
        // Clears both caches first so the bounds come from the current paths. destW and destH are
        // filled only when one of them is unset, so a size set explicitly is kept.
        invalidateCache();
        if (this.cachedBounds == null) {
            this.cachedBounds = computeBounds(getPathDrawingData());
        }
        RectF bounds = this.cachedBounds;
        if (bounds.width() > 0 || bounds.height() > 0) {
            if (this.destW <= 0 || this.destH <= 0) {
                this.destW = Math.max(1, Math.round(bounds.width()));
                this.destH = Math.max(1, Math.round(bounds.height()));
            }
            this.realBounds = new Rect(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public Sticker clone() {
        DrawingSticker cloned = (DrawingSticker) super.clone();
        if (cloned != null) {
            // The clone starts with empty caches, so it builds its own and recycling one sticker's
            // bitmap cannot affect the other.
            cloned.cachedBitmap = null;
            cloned.cachedBounds = null;
        }
        return cloned;
    }
}
