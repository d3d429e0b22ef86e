/*
 * Lottie layer that fills a width by height rectangle with the color from ShapeFillData, drawn
 * through the parent matrix. Its paint alpha combines the color's own alpha, the transform's
 * opacity and the parent alpha. Callbacks registered through addValueCallback can supply a color
 * filter or a replacement fill color, which drawLayer reads on each draw; getBounds reports the
 * same rectangle mapped by boundsMatrix.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RectangleLayer extends BaseLayer {
    public final ShapeFillData shapeData;
    /**
     * Set only when a callback is added for DefaultValues.colorFilter; while null, drawLayer
     * leaves the paint's filter as it is.
     */
    public ValueAnimation colorFilter;
    public final AlphaCompatPaint paint;
    public final RectF rect;
    public final float[] points;
    public final Path path;
    public ValueAnimation fillColorAnimation;

    public RectangleLayer(LottieDrawable lottieDrawable, ShapeFillData shapeData) {
        super(lottieDrawable, shapeData);
        this.rect = new RectF();
        this.paint = new AlphaCompatPaint();
        this.points = new float[8];
        this.path = new Path();
        this.shapeData = shapeData;
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(shapeData.color);
    }

    @Override
    public final void addValueCallback(AbstractOption callback, Object property) {
        super.addValueCallback(callback, property);
        if (property == DefaultValues.colorFilter) {
            this.colorFilter = new ValueAnimation(callback, null);
        } else if (property == Integer.valueOf(1)) {
            this.fillColorAnimation = new ValueAnimation(callback, null);
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentClip) {
        super.getBounds(outBounds, parentMatrix, applyParentClip);
        // The shape's own size mapped by boundsMatrix replaces whatever super.getBounds wrote into
        // outBounds.
        this.rect.set(0.0f, 0.0f, this.shapeData.width, this.shapeData.height);
        Matrix matrix = this.boundsMatrix;
        matrix.mapRect(this.rect);
        outBounds.set(this.rect);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShapeStyle shadowStyle) {
        int opacity;
        Integer fillColor;
        int colorAlpha = Color.alpha(this.shapeData.color);
        // Nothing is drawn when the static color's alpha is 0, even if a fill color callback would
        // supply an opaque color.
        if (colorAlpha != 0) {
            ValueAnimation valueAnimation = this.fillColorAnimation;
            if (valueAnimation == null) {
                fillColor = null;
            } else {
                fillColor = (Integer) valueAnimation.getValue();
            }
            AlphaCompatPaint alphaCompatPaint = this.paint;
            if (fillColor != null) {
                alphaCompatPaint.setColor(fillColor.intValue());
            } else {
                alphaCompatPaint.setColor(this.shapeData.color);
            }
            BaseKeyframeAnimation baseKeyframeAnimation = this.transform.opacityAnimation;
            if (baseKeyframeAnimation == null) {
                opacity = 100;
            } else {
                opacity = ((Integer) baseKeyframeAnimation.getValue()).intValue();
            }
            // Opacity runs 0 to 100 and the alphas 0 to 255: color alpha 255, opacity 50 and
            // parent alpha 255 give 127.5, truncated to 127; color alpha 128, opacity 100 and
            // parent alpha 128 give 64.
            int paintAlpha = (int) (colorAlpha / 255.0f * opacity / 100.0f * (parentAlpha / 255.0f) * 255.0f);
            alphaCompatPaint.setAlpha(paintAlpha);
            boolean hasShadow = false;
            if (shadowStyle != null) {
                if (Color.alpha(shadowStyle.shadowColor) > 0) {
                    hasShadow = true;
                }
                if (hasShadow) {
                    // Paint.setShadowLayer removes the shadow when the radius is 0, so a zero
                    // radius is raised to Float.MIN_VALUE to keep a hard-edged shadow.
                    this.paint.setShadowLayer(Math.max(shadowStyle.radius, Float.MIN_VALUE), shadowStyle.dx, shadowStyle.dy, shadowStyle.shadowColor);
                } else {
                    this.paint.clearShadowLayer();
                }
            } else {
                this.paint.clearShadowLayer();
            }
            ValueAnimation colorFilterAnimation = this.colorFilter;
            if (colorFilterAnimation != null) {
                this.paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
            }
            // The four corners are mapped one by one and joined as a path, so rotation or skew in
            // parentMatrix is kept, which an axis-aligned rectangle could not show.
            if (paintAlpha > 0) {
                float[] corners = this.points;
                corners[0] = 0.0f;
                corners[1] = 0.0f;
                float width = this.shapeData.width;
                corners[2] = width;
                corners[3] = 0.0f;
                corners[4] = width;
                float height = this.shapeData.height;
                corners[5] = height;
                corners[6] = 0.0f;
                corners[7] = height;
                parentMatrix.mapPoints(corners);
                this.path.reset();
                this.path.moveTo(this.points[0], this.points[1]);
                this.path.lineTo(this.points[2], this.points[3]);
                this.path.lineTo(this.points[4], this.points[5]);
                this.path.lineTo(this.points[6], this.points[7]);
                this.path.lineTo(this.points[0], this.points[1]);
                this.path.close();
                canvas.drawPath(this.path, this.paint);
            }
        }
    }
}
