/*
 * Draws a Lottie shape fill. merge collects the path-providing contents that follow this fill, and
 * draw joins their paths under the parent matrix, then fills them with one paint. The paint's
 * color comes from the color animation, and its alpha is opacity times the parent alpha, with an
 * optional color filter, blur mask and shadow on top. Every animation is registered with the layer
 * and reports changes to onValueChanged, which invalidates the drawable. addValueCallback lets
 * callers override the color, opacity, color filter or blur.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements MatrixDrawable, AnimationListener2, DesignSourceCallbacks {
    /**
     * Copied from the fill's antiAlias flag; when it is true, draw returns without painting
     * anything.
     */
    public final boolean hidden;
    public final IntegerKeyframeAnimation colorAnimation;
    public final BaseLayer layer;
    public ValueAnimation colorFilterAnimation;
    public BaseKeyframeAnimation blurAnimation;
    public final IntegerKeyframeAnimation opacityAnimation;
    public final String name;
    public final LottieDrawable drawable;
    public final ArrayList contents = new ArrayList<>();
    public final Path path = new Path();
    public final AlphaCompatPaint paint = new AlphaCompatPaint(1, 0);
    /**
     * The blur value from the previous draw, compared on the next draw so the mask filter is not
     * set again when the value is unchanged.
     */
    public float lastBlurRadius;

    public ShapeFillContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeFill shapeFill) {
        this.layer = baseLayer;
        String name = shapeFill.name;
        AnimatableIntegerValue opacity = (AnimatableIntegerValue) shapeFill.opacity;
        AnimatableIntegerValue color = (AnimatableIntegerValue) shapeFill.color;
        this.name = name;
        this.hidden = shapeFill.antiAlias;
        this.drawable = lottieDrawable;
        // A blur animation exists only when the layer carries a blur effect, though
        // addValueCallback can create one later.
        if (baseLayer.getBlurEffect() != null) {
            BaseKeyframeAnimation blurAnim = ((AnimatableFloatValue) baseLayer.getBlurEffect().blurAmount).createAnimation();
            this.blurAnimation = blurAnim;
            blurAnim.addUpdateListener(this);
            baseLayer.addAnimation(this.blurAnimation);
        }
        // The opacity animation is created only alongside the color animation; without a color,
        // both stay null.
        if (color != null) {
            this.path.setFillType(shapeFill.fillType);
            IntegerKeyframeAnimation colorAnim = (IntegerKeyframeAnimation) color.createAnimation();
            this.colorAnimation = colorAnim;
            colorAnim.addUpdateListener(this);
            baseLayer.addAnimation(colorAnim);
            IntegerKeyframeAnimation opAnim = (IntegerKeyframeAnimation) opacity.createAnimation();
            this.opacityAnimation = opAnim;
            opAnim.addUpdateListener(this);
            baseLayer.addAnimation(opAnim);
        } else {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        }
    }

    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void merge(List contentsBefore, List contentsAfter) {
        // Only contents that come after this fill and provide a path are kept, and contentsBefore
        // is ignored, so the fill covers the shapes that follow it in the group.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ListMerger content = (ListMerger) contentsAfter.get(i);
            if (content instanceof PathProvider2) {
                this.contents.add((PathProvider2) content);
            }
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(AbstractOption callback, Object property) {
        PointF startPoint = DefaultValues.startPoint;
        // Keys are compared by identity. Integer.valueOf returns cached objects for small values,
        // so 1 and 4 match only keys boxed the same way.
        if (property == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
            return;
        }
        ColorFilter colorFilter = DefaultValues.colorFilter;
        BaseLayer baseLayer = this.layer;
        // Any earlier color filter animation is removed from the layer before it is replaced, so
        // only one stays registered and updating.
        if (property == colorFilter) {
            ValueAnimation valueAnimation = this.colorFilterAnimation;
            if (valueAnimation != null) {
                baseLayer.removeAnimation(valueAnimation);
            }
            this.colorFilterAnimation = new ValueAnimation(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorFilterAnimation);
            return;
        }
        // An existing blur animation just gets the new callback; otherwise a callback-driven one
        // is created and registered like the others.
        if (property == DefaultValues.largeSize) {
            if (this.blurAnimation != null) {
                this.blurAnimation.setValueCallback(callback);
            } else {
                this.blurAnimation = new ValueAnimation(callback, null);
                this.blurAnimation.addUpdateListener(this);
                baseLayer.addAnimation(this.blurAnimation);
            }
        }
    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathProvider2) this.contents.get(i)).getPath(), parentMatrix);
        }
        this.path.computeBounds(outBounds, false);
        // Pads the bounds by one pixel on each side; for example, (10, 10, 20, 20) becomes (9, 9,
        // 21, 21).
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowStyle shadowStyle) {
        if (this.hidden) {
            return;
        }
        TraceSection trace = TraceLogger.section;
        IntegerKeyframeAnimation integerAnimation = this.colorAnimation;
        int color = integerAnimation.interpolateColor(integerAnimation.getStartValue(), integerAnimation.getEndValue());
        float base = 100.0f;
        // Opacity runs from 0 to 100; a value of 50 gives 0.5, and with a parentAlpha of 200 the
        // alpha becomes 100.
        float opacity = ((Integer) this.opacityAnimation.getValue()).intValue() / base;
        int alpha = (int) (parentAlpha * opacity);
        // The clamped alpha is placed in the top byte and the color's RGB is kept through the
        // 0xFFFFFF mask. For example, 0xFF3366CC with alpha 100 (0x64) becomes 0x643366CC.
        int finalColor = (MiscUtils.clampAlpha(alpha) << 24) | (color & 16777215);
        AlphaCompatPaint alphaPaint = this.paint;
        alphaPaint.setColor(finalColor);
        ValueAnimation valueAnimation = this.colorFilterAnimation;
        if (valueAnimation != null) {
            alphaPaint.setColorFilter((ColorFilter) valueAnimation.getValue());
        }
        BaseKeyframeAnimation blurAnimation = this.blurAnimation;
        if (blurAnimation != null) {
            float v = (Float) blurAnimation.getValue();
            // A zero blur clears the mask filter, so no blur is drawn.
            if (v == 0.0f) {
                alphaPaint.setMaskFilter(null);
            } else if (v != this.lastBlurRadius) {
                BaseLayer baseLayer = this.layer;
                BlurMaskFilter maskFilter;
                // The layer caches one BlurMaskFilter per radius, which sibling contents can
                // reuse. The filter is given half the blur value; for example, a value of 10 makes
                // a filter of radius 5.
                if (baseLayer.cachedBlurRadius == v) {
                    maskFilter = baseLayer.cachedBlurMaskFilter;
                } else {
                    maskFilter = baseLayer.cachedBlurMaskFilter = new BlurMaskFilter(v / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    baseLayer.cachedBlurRadius = v;
                }
                alphaPaint.setMaskFilter(maskFilter);
            }
            this.lastBlurRadius = v;
        }
        if (shadowStyle != null) {
            // The shadow receives opacity scaled to 0–255; an opacity of 0.5 gives 127.
            shadowStyle.applyShadow((int) (opacity * 255.0f), alphaPaint);
        } else {
            alphaPaint.clearShadowLayer();
        }
        // The path is rebuilt on every draw from the providers' current paths, so animated shapes
        // are filled in their latest form.
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathProvider2) this.contents.get(i)).getPath(), parentMatrix);
        }
        canvas.drawPath(this.path, alphaPaint);
        TraceSection endTrace = TraceLogger.section;
    }
}
