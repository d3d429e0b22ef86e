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
import android.graphics.Camera;
import android.graphics.Matrix;

/**
 * Drawable sticker scaled to destW x destH. Type 35 is drawn as a horizontally tiled washi tape
 * clipped to a ragged outline.
 */
public class StickerDrawable extends Sticker {
    private final Path washiClipPath = new Path();
    private Drawable drawable;
    private Drawable originalDrawable;
    private Rect realBounds;
    private int destW;
    private int destH;
    /**
     * Percentage 0..100; setAlpha scales it by 2.55, so 100 gives 255 and 40 gives 102.
     */
    private float mOpacity = 100;
    /**
     * 1 means shown and 2 hidden. While hidden, getWidth and getHeight return 0.
     */
    private int CURRENT_TYPE = 1;
    private int stickerIndex = -1;
    Paint alphaPaint = new Paint(1);
    private Drawable washiTileDrawable;
    private int washiTileWidth;

    /**
     * Does nothing without an SVG or with destH <= 0. Width follows the SVG aspect ratio, then the
     * drawable's intrinsic ratio, then square.
     */
    public final void refreshWashiTile() {
        if (getSVG() != null && destH > 0) {
            float tileHeight = destH;
            float f = 0, svgH = 0, svgW = 0;
            if(getSVG().getViewBox() != null)
            {
                svgW = getSVG().getViewBox().width();
                svgH = getSVG().getViewBox().height();
            }
            // When b() gives no positive size, c() and a() are taken as width and height.
            if (svgW <= 0 || svgH <= 0) {
                svgW = getSVG().getDocumentWidth();
                svgH = getSVG().getDocumentHeight();
            }
            if (svgW > 0 && svgH > 0) {
                f = svgW / svgH;
            } else if (this.drawable != null && this.drawable.getIntrinsicHeight() > 0) {
                f = (float)this.drawable.getIntrinsicWidth() / (float)this.drawable.getIntrinsicHeight();
            } else {
                f = 1;
            }
            // At least 1 px. For example, destH 40 and ratio 4.0 give 160.
            washiTileWidth = Math.max(1, Math.round(tileHeight * f));
            getSVG().setDocumentWidth(washiTileWidth);
            getSVG().setDocumentHeight((int)tileHeight);
            Picture picture =
                getSVGColorList() != null ? getSVG().renderPicture(getSVGColorList()) : getSVG().renderDefaultPicture();
            this.washiTileDrawable = new PictureDrawable(picture);
        }
    }

    /**
     * Expects the save() made in draw(); both branches restore one level more than they save.
     */
    public final void drawWithWashiClip(final Canvas origCanvas) {
        if (drawable == null) {
            return;
        }
        if (getStickerType() == 35 && washiTileDrawable == null) {
            refreshWashiTile();
        }
        if (getStickerType() == 35
            && washiTileDrawable != null
            && washiTileWidth > 0) {
            // The layer covers the sticker bounds and uses alphaPaint, so opacity applies to the
            // whole clipped tape.
            int saved =
                origCanvas.saveLayer(new RectF(0, 0, (float)destW, (float)destH), alphaPaint);
            Path path = washiClipPath;
            int i = 0;
            float left = 0, top = 0, width = destW, height = destH;
            path.reset();
            // Outline of the tape's ragged edges in a 191.026 x 44.5719 reference box
            float[][] datas = {
                {1.0603F, 1.11455F},   {1.74344F, 2.8375F},   {0, 4.35676F},    {2.66138F, 6.9372F},
                {1.43832F, 8.39154F},  {1.10921F, 11.1516F},  {4.12639F, 16.1969F},
                {2.7868F, 20.6613F},   {5.46954F, 23.5513F},  {3.12837F, 27.2507F},
                {2.46214F, 28.8678F},  {1.03538F, 29.7875F},  {3.566F, 33.2139F},
                {3.25557F, 36.835F},   {1.94089F, 39.1424F},  {1.3049F, 40.0301F},
                {3.75903F, 42.953F},   {2.12057F, 42.9646F},  {2.52617F, 44.5203F},
                {2.52707F, 44.5719F},  {185.065F, 44.5719F},  {184.837F, 43.8541F},
                {186.732F, 41.4409F},  {188.479F, 40.3094F},  {187.46F, 38.1275F},
                {187.288F, 35.3344F},  {188.563F, 33.6195F},  {186.657F, 32.0131F},
                {188.544F, 30.3417F},  {188.387F, 28.3056F},  {190.142F, 27.6314F},
                {191.026F, 26.9234F},  {189.363F, 24.487F},   {189.43F, 21.5285F},
                {189.475F, 18.5576F},  {184.847F, 16.5642F},  {188.112F, 15.7032F},
                {187.521F, 13.8157F},  {189.338F, 11.0858F},  {189.542F, 8.6646F},
                {188.665F, 7.80712F},  {188.575F, 4.862F},    {187.732F, 2.67828F},
                {189.168F, 1.48279F},  {184.793F, 0},         {0.629772F, 0}};
            // Must equal datas.length, which holds 46 points.
            int numPoints = 46;
            float srcX = 0, srcY = 0, srcR = 191.026F, srcB = 44.5719F;
            while (i < numPoints) {
                float[] point = datas[i];
                float x = point[0];
                float y = point[1];
                // 95.513 is half of 191.026. Left points are measured from the left edge, right
                // points from the right edge, both scaled by height/44.5719. Only the middle
                // stretches: at height 44.5719 and width 300, x 185.065 maps to 294.04.
                float px = x > 95.5130F
                    ? width - (srcR - x) / (srcB - srcY) * height
                    : left + (x - srcX) / (srcB - srcY) * height;
                float py = top + (y - srcY) / (srcB - srcY) * height;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                i += 1;
            }
            path.close();
            origCanvas.clipPath(washiClipPath);
            // Rounded up so a partial last tile covers the rest. destW 300 with tile width 160
            // gives 2 tiles, the second clipped.
            int tileCount = (int)Math.ceil((float)destW / (float)washiTileWidth);
            int t = 0;
            while (t < tileCount) {
                int l = t * washiTileWidth;
                washiTileDrawable.setBounds(l, 0, l + washiTileWidth, destH);
                washiTileDrawable.draw(origCanvas);
                t++;
            }
            origCanvas.restoreToCount(saved);
            // Pops the save() from draw().
            origCanvas.restore();
        } else {
            origCanvas.saveLayer(null, alphaPaint);
            drawable.draw(origCanvas);
            origCanvas.restore();
            // Pops the save() from draw().
            origCanvas.restore();
        }
    }

    public StickerDrawable(final Drawable drawable, float w, float h) {
        // Only PictureDrawable is accepted; the cast throws for other types. Both fields reference
        // the same object.
        originalDrawable = this.drawable = (PictureDrawable)drawable;
        destW = (int)w;
        destH = (int)h;
        realBounds = new Rect(0, 0, destW, destH);
        CURRENT_TYPE = 1;
    }

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        originalDrawable = drawable;
        // destW and destH are 0 here, so the bounds come from the intrinsic size.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        CURRENT_TYPE = 1;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        try {
            canvas.save();
            canvas.concat(getMatrix());
            drawable.setBounds(realBounds);
            originalDrawable.setBounds(realBounds);
            switch (CURRENT_TYPE) {
                default:
                case 1:
                    drawWithWashiClip(canvas);
                    break;
                case 2:
                    if (drawable != null) {
                        // A hidden sticker draws nothing; this only undoes the save above.
                        canvas.restore();
                    }
                    break;
            }
        } catch (Throwable e) {
            // Errors are printed and never propagate out of draw.
            e.printStackTrace();
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public int getHeight() {
        // Before a size is set, a shown sticker falls back to the intrinsic height.
        return CURRENT_TYPE == 1 ? destH > 0 ? destH : drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public float getOpacity() {
        return mOpacity;
    }

    @Override
    public int getWidth() {
        return CURRENT_TYPE == 1 ? destW > 0 ? destW : drawable.getIntrinsicWidth() : 0;
    }

    public void hideSticker() {
        CURRENT_TYPE = 2;
    }

    @Override
    public void release() {
        super.release();

        if (this.drawable != null) {
            this.drawable = null;
        }
        if (this.originalDrawable != null) {
            this.originalDrawable = null;
        }
        this.washiTileDrawable = null;
    }

    @Override
    public StickerDrawable setAlpha(int i) {
        mOpacity = i;
        alphaPaint.setAlpha((int)(i * 2.55F));
        this.drawable.setAlpha((int)(i * 2.55F));
        return this;
    }

    @Override
    public StickerDrawable setDrawable(Drawable drawable) {
        originalDrawable = this.drawable = (PictureDrawable)drawable;

        if (getStickerType() == 35) {
            refreshWashiTile();
        }

        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float w, float h) {
        originalDrawable = this.drawable = (PictureDrawable)drawable;
        destW = (int)w;
        destH = (int)h;
        realBounds = new Rect(0, 0, destW, destH);
        if (getStickerType() == 35) {
            refreshWashiTile();
        }
        return this;
    }

    public StickerDrawable setStickerWidthAndHeight(float w, float h) {
        destW = Math.round(w);
        destH = Math.round(h);

        // Washi stickers swap in the tiled picture, while originalDrawable keeps the previous
        // drawable. Other SVG stickers are re-rendered at the new size.
        if (getStickerType() == 35 && getSVG() != null) {
            refreshWashiTile();
            if (washiTileDrawable != null) {
                this.drawable = washiTileDrawable;
            }
        } else if (getSVG() != null) {
            getSVG().setDocumentWidth(destW);
            getSVG().setDocumentHeight(destH);
            Picture colorPicture =
                getSVGColorList() != null ? getSVG().renderPicture(getSVGColorList()) : getSVG().renderDefaultPicture();
            this.drawable = new PictureDrawable(colorPicture);
        }

        // Recomputed after the size change. A hidden sticker gets 0x0 bounds.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }

    public void showSticker() {
        CURRENT_TYPE = 1;
    }

    public Drawable getOriginalDrawable() {
        return originalDrawable;
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    @Override
    public SpannableStringBuilder getText() {
        return null;
    }

    /*
     * Draws a drawable-based sticker through the sticker's matrix, with show and hide states, 0 to 100
     * opacity and an optional target size. For sticker type 35 it does not draw the drawable directly;
     * it tiles a copy of the original image across the width and clips it to a fixed outline scaled to
     * that size. The size setters rebuild realBounds and, for type 35, the tile, and draw then sets
     * the bounds and calls drawContent.
     */
    private Camera camera;
    private Matrix cameraMatrix;
    private static final int CURRENT_TYPE_SHOW = 1;
    private static final int CURRENT_TYPE_HIDE = 2;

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



    public StickerDrawable() {}

    /**
     * Drops the washi tile built for the current size, so it is built again on the next draw
     * (a gesture is about to change the sticker's size).
     */
    public final void invalidateCache() {
        this.washiTileDrawable = null;
    }
}
