/*
 * Draws a sticker from a drawable, but for sticker type 35 it instead fills a torn-edged tape
 * outline with copies of an SVG tile repeated across the width. The size setters store the target
 * width and height, and for type 35 they rebuild the tile to the sticker's height at the SVG's
 * aspect ratio. draw applies the sticker matrix and bounds, then calls drawWashiClip, which clips
 * and tiles inside a layer painted through alphaPaint. hideSticker makes draw skip drawing and
 * makes getWidth and getHeight report zero, and showSticker undoes that.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

public class WashiSticker extends Sticker implements OpacityDrawable {
    private Drawable drawable;
    /**
     * Target size in pixels. A value of zero makes getWidth and getHeight fall back to the
     * drawable's intrinsic size.
     */
    private int destW, destH;
    /**
     * Opacity on a 0 to 100 scale, which setAlpha converts to a paint alpha of 0 to 255.
     */
    private float mOpacity = 100;
    /**
     * Value 1 means shown and 2 means hidden; draw treats any other value like 1.
     */
    private int CURRENT_TYPE = 1;
    /**
     * Bounds applied to both drawables on every draw, rebuilt from the target size whenever it
     * changes.
     */
    private Rect realBounds;
    /**
     * Holds the drawable last passed to a constructor or setDrawable. setStickerWidthAndHeight
     * replaces drawable but leaves this one unchanged.
     */
    private Drawable originalDrawable;
    private int stickerIndex = -1;
    Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reset before each rebuild, so a single Path object serves every draw.
     */
    private final Path washiClipPath = new Path();
    /**
     * One SVG tile rendered at the sticker height by updateWashiTile. washiTileWidth is its pixel
     * width, at least 1 once the tile is built.
     */
    private android.graphics.drawable.Drawable washiTileDrawable;
    private int washiTileWidth;

    /**
     * Both branches close the layer they open and then call restore once more, which pops the save
     * that draw made before applying the matrix. It must therefore run only from draw, with that
     * save in place.
     */
    public void drawWashiClip(Canvas canvas) {
        if (drawable == null) return;
        if (getStickerType() == 35 && washiTileDrawable != null && washiTileWidth > 0) {
            // The layer covers the sticker rectangle and composites through alphaPaint, so the
            // clip and all tiles fade together at the sticker's opacity.
            int layerCount = canvas.saveLayer(new RectF(0, 0, destW, destH), alphaPaint);
            Path path = washiClipPath;
            float width = destW;
            float height = destH;
            path.reset();
            // Outline points in a reference space where x runs from 0 to 191.026 and y from 0 to
            // 44.5719; the loop below scales them to the sticker.
            float[][] pts = {
                {1.0603f, 1.11455f}, {1.74344f, 2.8375f}, {0f, 4.35676f}, {2.66138f, 6.9372f},
                {1.43832f, 8.39154f}, {1.10921f, 11.1516f}, {4.12639f, 16.1969f}, {2.7868f, 20.6613f},
                {5.46954f, 23.5513f}, {3.12837f, 27.2507f}, {2.46214f, 28.8678f}, {1.03538f, 29.7875f},
                {3.566f, 33.2139f}, {3.25557f, 36.835f}, {1.94089f, 39.1424f}, {1.3049f, 40.0301f},
                {3.75903f, 42.953f}, {2.12057f, 42.9646f}, {2.52617f, 44.5203f}, {2.52707f, 44.5719f},
                {185.065f, 44.5719f}, {184.837f, 43.8541f}, {186.732f, 41.4409f}, {188.479f, 40.3094f},
                {187.46f, 38.1275f}, {187.288f, 35.3344f}, {188.563f, 33.6195f}, {186.657f, 32.0131f},
                {188.544f, 30.3417f}, {188.387f, 28.3056f}, {190.142f, 27.6314f}, {191.026f, 26.9234f},
                {189.363f, 24.487f}, {189.43f, 21.5285f}, {189.475f, 18.5576f}, {184.847f, 16.5642f},
                {188.112f, 15.7032f}, {187.521f, 13.8157f}, {189.338f, 11.0858f}, {189.542f, 8.6646f},
                {188.665f, 7.80712f}, {188.575f, 4.862f}, {187.732f, 2.67828f}, {189.168f, 1.48279f},
                {184.793f, 0f}, {0.629772f, 0f}
            };

            // points right of the middle are anchored to the right edge, the rest to the left edge
            for (int vi = 0; vi < pts.length; vi++) {
                float x = pts[vi][0];
                float y = pts[vi][1];
                // Both axes scale by height / 44.5719, so the ragged ends keep their shape at any
                // width and only the top and bottom edges stretch. With height 100 and width 500,
                // x 2.66138 maps to about 5.97, and x 188.479 maps to 500 minus about 5.71, about
                // 494.29.
                float tx = x > 95.513f ? width - ((191.026f - x) / 44.5719f) * height : ((x - 0f) / 44.5719f) * height;
                float ty = ((y - 0f) / 44.5719f) * height;
                if (vi == 0) path.moveTo(tx, ty);
                else path.lineTo(tx, ty);
            }
            path.close();
            canvas.clipPath(path);
            // The tile count rounds up so the last partial tile reaches the right edge. With destW
            // 500 and tile width 120, five tiles are drawn and the last spans 480 to 600, cut off
            // by the clip.
            int tiles = (int) Math.ceil(destW / (float) washiTileWidth);
            for (int i = 0; i < tiles; i++) {
                int left = i * washiTileWidth;
                washiTileDrawable.setBounds(left, 0, left + washiTileWidth, destH);
                washiTileDrawable.draw(canvas);
            }
            canvas.restoreToCount(layerCount);
            canvas.restore();
        } else {
            canvas.saveLayer(null, alphaPaint);
            drawable.draw(canvas);
            canvas.restore();
            canvas.restore();
        }
    }

    public void updateWashiTile() {

        // Without an SVG or a positive destH it returns early and keeps any previous tile.
        if (getSVG() == null || destH <= 0) return;
        float svgWidth = 0, svgHeight = 0;
        if (getSVG().getViewBox() != null) {
            svgWidth = getSVG().getViewBox().width();
            svgHeight = getSVG().getViewBox().height();
        }
        if (svgWidth <= 0 || svgHeight <= 0) {
            svgWidth = getSVG().getDocumentWidth();
            svgHeight = getSVG().getDocumentHeight();
        }
        // The aspect ratio comes from the view box, then the document size, then the drawable's
        // intrinsic size, and finally defaults to 1. A 60 by 20 view box with destH 50 gives a
        // tile width of round(50 * 3) = 150.
        float aspect = (svgWidth > 0 && svgHeight > 0)
                ? svgWidth / svgHeight
                : (drawable != null && drawable.getIntrinsicHeight() > 0)
                ? drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight()
                : 1f;
        // At least 1 pixel, which keeps drawWashiClip's division by the tile width and its
        // positive-width check valid.
        washiTileWidth = Math.max(1, Math.round(destH * aspect));
        // The document size is set before rendering so the picture comes out at tile size; the SVG
        // keeps this size afterwards.
        getSVG().setDocumentWidth(washiTileWidth);
        getSVG().setDocumentHeight(destH);
        Picture res;
        if (getSVGColorList() != null)
            res = getSVG().renderPicture(getSVGColorList());
        else
            res = getSVG().renderDefaultPicture();
        washiTileDrawable = new android.graphics.drawable.PictureDrawable(res);

    }

    /**
     * Sizes are truncated to int here, while setStickerWidthAndHeight rounds: 10.9 becomes 10 here
     * but 11 there.
     */
    public WashiSticker(Drawable drawable, float mStickerWidth, float mStickerHeight) {
        this.drawable = drawable;
        this.originalDrawable = this.drawable;
        this.destW = (int) mStickerWidth;
        this.destH = (int) mStickerHeight;
        this.realBounds = new Rect(0, 0, destW, destH);
        this.CURRENT_TYPE = 1;
    }

    public WashiSticker(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = this.drawable;
        // destW and destH are still 0 at this point, so these bounds take the drawable's intrinsic
        // size.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
        this.CURRENT_TYPE = 1;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count is taken first so that, if anything throws, restoreToCount unwinds every
        // save and layer opened here or in drawWashiClip. The exception is then printed rather
        // than propagated.
        int saveCount = canvas.getSaveCount();
        try {
            canvas.save();
            canvas.concat(getMatrix());

            drawable.setBounds(realBounds);
            originalDrawable.setBounds(realBounds);

            switch (CURRENT_TYPE) {
                case 1:
                    drawWashiClip(canvas);
                    break;
                case 2:
                    if (drawable != null) {
                        // A hidden sticker draws nothing; this restore only pops the save made
                        // above.
                        canvas.restore();
                    }
                    break;
                default:
                    drawWashiClip(canvas);
                    break;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        if (CURRENT_TYPE == 1) {
            return destH > 0 ? destH : drawable.getIntrinsicHeight();
        }
        return 0;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public Drawable getOriginalDrawable() {
        return originalDrawable;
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
            return destW > 0 ? destW : drawable.getIntrinsicWidth();
        }
        return 0;
    }

    public void hideSticker() {
        CURRENT_TYPE = 2;
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
        if (originalDrawable != null) {
            originalDrawable = null;
        }
        washiTileDrawable = null;
    }

    @Override
    public WashiSticker setAlpha(int alpha) {
        mOpacity = alpha;
        // Alpha 40 becomes (int)(40 * 2.55f) = 102, and 100 becomes 255.
        alphaPaint.setAlpha((int) (mOpacity * 2.55f));
        // The drawable keeps its full alpha: drawWashiClip draws it inside a layer through
        // alphaPaint, which fades it once (its own alpha as well would fade it twice).
        return this;
    }

    @Override
    public WashiSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        if (getStickerType() == 35) {
            // The tile is rebuilt from the SVG at the current destH, not from the drawable passed
            // in.
            updateWashiTile();
        }
        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float stickerWidth, float stickerHeight) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.destW = (int) stickerWidth;
        this.destH = (int) stickerHeight;
        this.realBounds = new Rect(0, 0, destW, destH);
        if (getStickerType() == 35) {
            updateWashiTile();
        }
        return this;
    }

    public WashiSticker setStickerWidthAndHeight(float width, float height) {
        this.destW = Math.round(width);
        this.destH = Math.round(height);
        // For type 35 the rebuilt tile also becomes the drawable. Other SVG stickers are
        // re-rendered whole at the new size, and without an SVG only the size and bounds change.
        if (getStickerType() == 35 && getSVG() != null) {
            updateWashiTile();
            if (washiTileDrawable != null) {
                this.drawable = washiTileDrawable;
            }
        } else if (getSVG() != null) {
            getSVG().setDocumentWidth(destW);
            getSVG().setDocumentHeight(destH);
            Picture svgPicture;
            if (getSVGColorList() != null)
                svgPicture = getSVG().renderPicture(getSVGColorList());
            else
                svgPicture = getSVG().renderDefaultPicture();
            this.drawable = new android.graphics.drawable.PictureDrawable(svgPicture);
        }

        // The bounds go through getWidth and getHeight, so a hidden sticker gets a 0 by 0
        // rectangle here.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }

    public void showSticker() {
        CURRENT_TYPE = 1;
    }
}
