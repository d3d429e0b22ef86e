/*
 * A Sticker that draws a Drawable inside realBounds under the sticker's matrix, through a layer
 * painted with alphaPaint so that the opacity (0–100) fades the drawing once. CURRENT_TYPE
 * switches visibility: value 1 draws and reports destW/destH, or the drawable's intrinsic size
 * when those are not positive, while value 2 draws nothing and reports size 0. For sticker type
 * 35, prepareWashiTile sizes a tile copy of the original drawable, and drawContent clips to a
 * torn-edge outline and repeats the tile across the width. The sizing setters rebuild realBounds,
 * and the setters rerun prepareWashiTile for type 35.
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

@SuppressWarnings("unused")
public class ImageSticker extends Sticker {

    private Drawable drawable;
    private Drawable originalDrawable;
    /**
     * Opacity as a percentage, 0–100, defaulting to fully opaque. setAlpha also pushes it into
     * alphaPaint.
     */
    private float mOpacity = 100;
    private Rect realBounds;
    private int destW;
    private int destH;
    /**
     * 1 means shown and 2 means hidden, set by showSticker and hideSticker. draw and the size
     * getters branch on it.
     */
    private int CURRENT_TYPE = 1;
    private Camera camera;
    private Matrix cameraMatrix;
    /**
     * Paint used only as the layer paint in drawContent. Its alpha carries the sticker opacity.
     */
    Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Copy of the original drawable that drawContent draws once per tile. washiTileWidth is its
     * width in pixels after scaling to destH.
     */
    private Drawable washiTileDrawable;
    private final Path washiClipPath = new Path();
    private int washiTileWidth;

    public ImageSticker() {
    }

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        // destW and destH are still 0 here, so getWidth and getHeight fall back to the drawable's
        // intrinsic size.
        realBounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        cameraMatrix = new Matrix();
        camera = new Camera();
        CURRENT_TYPE = 1;
    }

    public ImageSticker(Drawable drawable, float f, float f2) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.destW = (int) f;
        this.destH = (int) f2;
        // Unlike the one-argument constructor, this one leaves camera and cameraMatrix null.
        realBounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        CURRENT_TYPE = 1;
    }

    public final void drawContent(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // Sticker type 35: washi tape, drawn as repeated tiles inside a torn-edge outline.
        if (getStickerType() == 35 && washiTileDrawable != null && washiTileWidth > 0) {
            // The layer is limited to the sticker's size so that the clip and all the tiles are
            // faded together by alphaPaint when the layer is restored.
            int layerId = canvas.saveLayer(new RectF(0, 0, destW, destH), alphaPaint);
            washiClipPath.reset();
            // Outline in a 191.026 x 44.5719 reference space, scaled by the height;
            // points in the right half stay anchored to the right edge.
            float[][] points = new float[][]{
                {1.0603f, 1.11455f},
                {1.74344f, 2.8375f},
                {0f, 4.35676f},
                {2.66138f, 6.9372f},
                {1.43832f, 8.39154f},
                {1.10921f, 11.1516f},
                {4.12639f, 16.1969f},
                {2.7868f, 20.6613f},
                {5.46954f, 23.5513f},
                {3.12837f, 27.2507f},
                {2.46214f, 28.8678f},
                {1.03538f, 29.7875f},
                {3.566f, 33.2139f},
                {3.25557f, 36.835f},
                {1.94089f, 39.1424f},
                {1.3049f, 40.0301f},
                {3.75903f, 42.953f},
                {2.12057f, 42.9646f},
                {2.52617f, 44.5203f},
                {2.52707f, 44.5719f},
                {185.065f, 44.5719f},
                {184.837f, 43.8541f},
                {186.732f, 41.4409f},
                {188.479f, 40.3094f},
                {187.46f, 38.1275f},
                {187.288f, 35.3344f},
                {188.563f, 33.6195f},
                {186.657f, 32.0131f},
                {188.544f, 30.3417f},
                {188.387f, 28.3056f},
                {190.142f, 27.6314f},
                {191.026f, 26.9234f},
                {189.363f, 24.487f},
                {189.43f, 21.5285f},
                {189.475f, 18.5576f},
                {184.847f, 16.5642f},
                {188.112f, 15.7032f},
                {187.521f, 13.8157f},
                {189.338f, 11.0858f},
                {189.542f, 8.6646f},
                {188.665f, 7.80712f},
                {188.575f, 4.862f},
                {187.732f, 2.67828f},
                {189.168f, 1.48279f},
                {184.793f, 0f},
                {0.629772f, 0f}
            };
            for (int i = 0; i < points.length; i++) {
                // The scale factor is destH / 44.5719. A point past the halfway mark 95.513 is
                // measured back from the right edge. For example, with destW 400 and destH
                // 44.5719, x = 185.065 becomes 400 − 5.961 = 394.039. Left-half points scale from
                // x = 0.
                float px = points[i][0] > 95.513f ? destW - (191.026f - points[i][0]) / 44.5719f * destH : points[i][0] / 44.5719f * destH;
                float py = points[i][1] / 44.5719f * destH;
                if (i == 0) {
                    washiClipPath.moveTo(px, py);
                } else {
                    washiClipPath.lineTo(px, py);
                }
            }
            washiClipPath.close();
            canvas.clipPath(washiClipPath);

            // Rounds up so the tiles cover the full width, and the clip trims any overhang. For
            // example, destW 250 with tile width 100 gives 3 tiles at 0, 100 and 200.
            int tileCount = (int) Math.ceil((float) destW / washiTileWidth);
            for (int tile = 0; tile < tileCount; tile++) {
                int left = tile * washiTileWidth;
                washiTileDrawable.setBounds(left, 0, left + washiTileWidth, destH);
                washiTileDrawable.draw(canvas);
            }
            // Restoring to the saved count composites the layer through alphaPaint and drops the
            // clip path.
            canvas.restoreToCount(layerId);
            return;
        }
        // With null bounds the layer covers the whole canvas, so alphaPaint fades the drawable as
        // one image.
        canvas.saveLayer(null, alphaPaint);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Needs an original drawable and a positive destH. The tile keeps the source aspect ratio: an
     * intrinsic size of 200×50 with destH 30 gives a tile width of 120. A zero intrinsic height
     * gives a square tile, and the width is never below 1.
     */
    public final void prepareWashiTile() {
        if (originalDrawable == null || destH <= 0) {
            return;
        }
        float ratio = originalDrawable.getIntrinsicHeight() > 0
            ? (float) originalDrawable.getIntrinsicWidth() / originalDrawable.getIntrinsicHeight()
            : 1f;
        washiTileWidth = Math.max(1, Math.round(destH * ratio));
        // mutate gives the copy its own state, so changes to it do not reach other drawables built
        // from the same constant state. Without a constant state, the original itself is used as
        // the tile.
        if (originalDrawable.getConstantState() != null) {
            washiTileDrawable = originalDrawable.getConstantState().newDrawable().mutate();
        } else {
            washiTileDrawable = originalDrawable;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (drawable != null) {
                // The save and restore pair keeps this sticker's matrix from reaching later
                // drawing. Every branch below restores once to balance this save.
                canvas.save();
                canvas.concat(getMatrix());
                drawable.setBounds(realBounds);
                if (originalDrawable != null) {
                    originalDrawable.setBounds(realBounds);
                }
                // Type 1 and any value other than 2 draw the content. Type 2 (hidden) only
                // restores the canvas.
                int currentType = CURRENT_TYPE;
                if (currentType == 1) {
                    drawContent(canvas);
                    canvas.restore();
                } else if (currentType != 2) {
                    drawContent(canvas);
                    canvas.restore();
                } else if (drawable != null) {
                    canvas.restore();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public int getHeight() {
        // A hidden sticker reports height 0. A visible one uses destH when it is positive, or else
        // the drawable's intrinsic height.
        if (CURRENT_TYPE == 1) {
            int i = this.destH;
            if (i > 0) {
                return i;
            }
            return drawable.getIntrinsicHeight();
        }
        return 0;
    }

    public float getOpacity() {
        return this.mOpacity;
    }

    public Drawable getOriginalDrawable() {
        return this.originalDrawable;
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
    public int getWidth() {
        if (CURRENT_TYPE == 1) {
            int i = this.destW;
            if (i > 0) {
                return i;
            }
            return drawable.getIntrinsicWidth();
        }
        return 0;
    }

    public void hideSticker() {
        CURRENT_TYPE = 2;
    }

    @Override
    public void release() {
        // After release, drawable is null, so draw does nothing for this sticker.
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
    public ImageSticker setAlpha(int i) {
        this.mOpacity = i;
        // The percentage maps to 0–255 and is truncated: 50 gives 127 and 100 gives 255.
        alphaPaint.setAlpha((int) (this.mOpacity * 2.55f));
        // The drawable keeps its full alpha: drawContent draws it inside a layer through
        // alphaPaint, which fades it once (its own alpha as well would fade it twice).
        return this;
    }

    @Override
    public ImageSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        // realBounds is left as it was, so the sticker keeps its current size with the new
        // drawable.
        if (getStickerType() == 35) {
            prepareWashiTile();
        }
        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float f, float f2) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.destW = (int) f;
        this.destH = (int) f2;
        // Built from the raw destW and destH, without the intrinsic-size fallback that getWidth
        // and getHeight apply.
        realBounds = new Rect(0, 0, this.destW, this.destH);
        if (getStickerType() == 35) {
            prepareWashiTile();
        }
        return this;
    }

    public ImageSticker setStickerWidthAndHeight(float width, float height) {
        this.destW = Math.round(width);
        this.destH = Math.round(height);
        if (getStickerType() == 35) {
            prepareWashiTile();
            // For washi tape the displayed drawable becomes the tile copy. originalDrawable keeps
            // the source so that later resizes can rebuild the tile from it.
            drawable = washiTileDrawable;
        }
        // Rebuilt after rounding, so a width of 120.4 gives bounds 120 pixels wide.
        realBounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        return this;
    }

    public void showSticker() {
        CURRENT_TYPE = 1;
    }
}
