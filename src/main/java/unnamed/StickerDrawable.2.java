/*
 * Draws a drawable-based sticker through the sticker's matrix, with show and hide states, 0 to 100
 * opacity and an optional target size. For sticker type 35 it does not draw the drawable directly;
 * it tiles a copy of the original image across the width and clips it to a fixed outline scaled to
 * that size. The size setters rebuild realBounds and, for type 35, the tile, and draw then sets
 * the bounds and calls drawContent.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

public class StickerDrawable extends Sticker {
    private Drawable drawable;
    /**
     * Keeps the source image; drawable may later be replaced by the washi tile while this field
     * still points at the source.
     */
    private Drawable originalDrawable;
    private Camera camera;
    private Matrix cameraMatrix;
    private Rect realBounds;
    private int destW;
    private int destH;
    private int CURRENT_TYPE = 1;
    private static final int CURRENT_TYPE_SHOW = 1;
    private static final int CURRENT_TYPE_HIDE = 2;
    private float mOpacity = 100F;
    private int washiTileWidth;
    private android.graphics.drawable.Drawable washiTileDrawable;


    /**
     * Each layer is saved with this paint, so its alpha fades the whole sticker at once, tiled
     * washi included.
     */
    Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path washiClipPath = new Path();

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    @Override
    public SpannableStringBuilder getText() {

        return null;
    }

    public final void drawContent(Canvas canvas) {
        if (drawable == null) {
            return;
        }

        // Sticker type 35 is drawn as tiled washi tape clipped to a torn-edge outline
        if (getStickerType() == 35 && washiTileDrawable != null && washiTileWidth > 0) {
            // Opens an offscreen layer sized to the target box; restoreToCount below composites it
            // with alphaPaint and drops the clip.
            int layerCount = canvas.saveLayer(new RectF(0, 0, destW, destH), alphaPaint);
            Path washiClipPath = this.washiClipPath;
            float width = destW;
            float height = destH;
            washiClipPath.reset();
            float[][] pointArray = {
                    {1.0603f, 1.11455f},
                    {1.74344f, 2.8375f},
                    {0.0f, 4.35676f},
                    {2.66138f, 6.9372f},
                    {1.43832f, 8.39154f},
                    {1.10921f, 11.1516f},
                    {4.12639f, 16.1969f},
                    {2.7868f, 20.6613f},
                    {5.46954f, 23.5513f},
                    {3.12837f, 27.2507f},
                    {2.46214f, 28.8678f},
                    {1.03538f, 29.7875f},
                    {3.56600f, 33.2139f},
                    {3.25557f, 36.8350f},
                    {1.94089f, 39.1424f},
                    {1.30490f, 40.0301f},
                    {3.75903f, 42.9530f},
                    {2.12057f, 42.9646f},
                    {2.52617f, 44.5203f},
                    {2.52707f, 44.5719f},
                    {185.065f, 44.5719f},
                    {184.837f, 43.8541f},
                    {186.732f, 41.4409f},
                    {188.479f, 40.3094f},
                    {187.460f, 38.1275f},
                    {187.288f, 35.3344f},
                    {188.563f, 33.6195f},
                    {186.657f, 32.0131f},
                    {188.544f, 30.3417f},
                    {188.387f, 28.3056f},
                    {190.142f, 27.6314f},
                    {191.026f, 26.9234f},
                    {189.363f, 24.4870f},
                    {189.430f, 21.5285f},
                    {189.475f, 18.5576f},
                    {184.847f, 16.5642f},
                    {188.112f, 15.7032f},
                    {187.521f, 13.8157f},
                    {189.338f, 11.0858f},
                    {189.542f, 8.66460f},
                    {188.665f, 7.80712f},
                    {188.575f, 4.86200f},
                    {187.732f, 2.67828f},
                    {189.168f, 1.48279f},
                    {184.793f, 0.0f},
                    {0.629772f, 0.0f}
            };
            for (int i = 0; i < pointArray.length; i++) {
                float[] point = pointArray[i];
                float x = point[0];
                float y = point[1];
                // The outline lives in a 191.026 by 44.5719 box and is scaled by height / 44.5719.
                // Points left of the midline 95.513 are placed from the left edge, and points
                // right of it keep their scaled distance from the right edge, so the ends keep
                // their shape and only the middle stretches. Example: height 89.1438 and width 500
                // give a factor of 2, so (1.0603, 1.11455) maps to (2.1206, 2.2291), and (185.065,
                // 44.5719) maps to (500 - 11.922, 89.1438) = (488.078, 89.1438).
                float outX = x > 95.513f ? width - ((191.026f - x) / 44.5719f) * height : ((x - 0f) / 44.5719f) * height;
                float outY = ((y - 0f) / 44.5719f) * height;
                if (i == 0) {
                    washiClipPath.moveTo(outX, outY);
                } else {
                    washiClipPath.lineTo(outX, outY);
                }
            }
            washiClipPath.close();
            canvas.clipPath(washiClipPath);
            // Rounds up so the tiles always cover the width. With destW 500 and a tile width of
            // 120 it draws 5 tiles, the last spanning 480 to 600 and cut off by the clip.
            int repeatCount = (int) Math.ceil((float) destW / (float) washiTileWidth);
            for (int index = 0; index < repeatCount; index++) {
                int repeatLeft = index * washiTileWidth;
                int repeatRight = repeatLeft + washiTileWidth;
                washiTileDrawable.setBounds(repeatLeft, 0, repeatRight, destH);
                washiTileDrawable.draw(canvas);
            }
            canvas.restoreToCount(layerCount);
            return;
        }

        canvas.saveLayer(null, alphaPaint);
        drawable.draw(canvas);
        canvas.restore();
    }

    public final void prepareWashiTile() {
        // Needs a source and a positive height; otherwise the earlier tile and tile width are left
        // unchanged.
        if (originalDrawable == null || destH <= 0) {
            return;
        }
        float aspect = originalDrawable.getIntrinsicHeight() > 0
                ? (float) originalDrawable.getIntrinsicWidth() / (float) originalDrawable.getIntrinsicHeight()
                : 1f;
        // The tile width keeps the image's aspect ratio at the target height and is at least 1 px.
        // Example: a 300 by 100 image at destH 80 gives aspect 3 and width 240; with no intrinsic
        // height the aspect is 1 and the width is 80.
        washiTileWidth = Math.max(1, Math.round(destH * aspect));
        if (originalDrawable.getConstantState() != null) {
            // Takes a separate instance from the constant state, so calling setBounds for each
            // tile leaves the bounds of originalDrawable alone; without a constant state the
            // source itself is used.
            washiTileDrawable = originalDrawable.getConstantState().newDrawable().mutate();
        } else {
            washiTileDrawable = originalDrawable;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Any failure while drawing is printed and swallowed, so one bad sticker does not stop the
        // caller's drawing.
        try {
            if (drawable != null) {
                canvas.save();
                canvas.concat(getMatrix());
                drawable.setBounds(realBounds);
                if (originalDrawable != null) {
                    originalDrawable.setBounds(realBounds);
                }

                switch (CURRENT_TYPE) {
                    case CURRENT_TYPE_SHOW:
                        drawContent(canvas);
                        break;

                    case CURRENT_TYPE_HIDE:
                        if (drawable != null) {
                            canvas.restore();
                        }
                        break;
                    default:
                        drawContent(canvas);
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getWidth() {
        // Reports 0 while hidden. Otherwise it returns destW if that is set, else the intrinsic
        // width, so in that case the drawable must not be null.
        return CURRENT_TYPE == CURRENT_TYPE_SHOW ? destW > 0 ? destW : drawable.getIntrinsicWidth() : 0;
    }


    @Override
    public int getHeight() {
        return CURRENT_TYPE == CURRENT_TYPE_SHOW ? destH > 0 ? destH : drawable.getIntrinsicHeight() : 0;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        originalDrawable = drawable;
        // destW and destH are still 0 here, so realBounds takes the drawable's intrinsic size.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        cameraMatrix = new Matrix();
        camera = new Camera();
        CURRENT_TYPE = CURRENT_TYPE_SHOW;
    }

    public StickerDrawable(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        originalDrawable = drawable;
        destW = ((int) width);
        destH = ((int) height);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        CURRENT_TYPE = CURRENT_TYPE_SHOW;
    }

    public void hideSticker() {
        CURRENT_TYPE = CURRENT_TYPE_HIDE;
    }

    public void showSticker() {
        CURRENT_TYPE = CURRENT_TYPE_SHOW;
    }

    @Override
    public void release() {
        // Once drawable is cleared below, draw skips everything.
        super.release();

        if (drawable != null) {
            drawable = null;
        }

        if (originalDrawable != null) {
            originalDrawable = null;
        }

        if (camera != null) {
            camera = null;
        }

        washiTileDrawable = null;
    }



    @Override
    public StickerDrawable setAlpha(int alpha) {
        // Example: alpha 50 stores 50 and gives both alphaPaint and the drawable 127, as each
        // product is truncated by the int cast.
        mOpacity = alpha;
        alphaPaint.setAlpha((int) (alpha * 2.55f));
        drawable.setAlpha((int) (alpha * 2.55));
        return this;
    }

    @Override
    public StickerDrawable setDrawable(Drawable drawable) {
        this.drawable = drawable;
        originalDrawable = drawable;
        if (getStickerType() == 35) {
            prepareWashiTile();
        }
        return this;
    }
    @Override
    public Sticker setDrawable(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        originalDrawable = drawable;
        destW = ((int) width);
        destH = ((int) height);
        // Uses the raw size here, whereas setStickerWidthAndHeight builds the bounds through
        // getWidth, which gives an empty rect while hidden.
        realBounds = new Rect(0, 0, destW, destH);
        if (getStickerType() == 35) {
            prepareWashiTile();
        }
        return this;
    }



    public StickerDrawable() {}

    public Drawable getOriginalDrawable() {
        return originalDrawable;
    }

    public StickerDrawable setStickerWidthAndHeight(float width, float height) {
        this.destW = Math.round(width);
        this.destH = Math.round(height);
        if (getStickerType() == 35) {
            prepareWashiTile();
            // Type 35 swaps the drawn drawable for the tile, so getDrawable returns the tile while
            // getOriginalDrawable still returns the source.
            this.drawable = washiTileDrawable;
        }
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }
}
