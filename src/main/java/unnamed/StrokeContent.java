/*
 * A Lottie stroke whose colour is animated and which can carry an animated colour filter, on top
 * of the cap, join, width, dash and opacity passed to BaseStrokeContent. The constructor builds
 * the colour animation from the stroke properties, listens to it and registers it with the layer.
 * addValueCallback either gives the colour animation a value callback or replaces the filter
 * animation. draw sets the paint from both before the base class strokes.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class StrokeContent extends BaseStrokeContent {

    public final BaseLayer mBaseLayer;
    public final ColorAnimation mColorAnimation;
    public ValueAnimation mColorFilterAnimation;
    /**
     * A hidden stroke draws nothing at all.
     */
    public final boolean mHidden;
    public final String mName;

    public StrokeContent(LottieDrawable drawable, BaseLayer baseKeyframeLayer, StrokeProperties properties) {
        super(drawable, baseKeyframeLayer, properties.capType.toPaintCap(), properties.joinType.toPaintJoin(), properties.miterLimit, properties.opacity, properties.width, properties.dashPattern, properties.dashOffset);
        this.mBaseLayer = baseKeyframeLayer;
        this.mName = properties.name;
        this.mHidden = properties.hidden;
        // The colour animation is created and registered only here; later callbacks attach to it
        // rather than replacing it.
        ColorAnimation colorAnimation = (ColorAnimation) properties.color.createAnimation();
        this.mColorAnimation = colorAnimation;
        colorAnimation.addUpdateListener(this);
        baseKeyframeLayer.addAnimation(colorAnimation);
    }

    @Override
    public final void addValueCallback(AbstractOption callback, Object obj) {
        super.addValueCallback(callback, obj);
        PointF pointF = DefaultValues.DEFAULT_POINT;
        // The key is compared by identity; Integer caching makes this boxed 2 the same object as
        // any other 2 boxed through valueOf.
        Integer integer = 2;
        ColorAnimation colorAnimation = this.mColorAnimation;
        if (obj == integer) {
            colorAnimation.setValueCallback(callback);
        } else if (obj == DefaultValues.COLOR_FILTER) {
            BaseLayer baseLayer = this.mBaseLayer;
            // Any earlier filter animation is removed from the layer first, so at most one is
            // registered.
            if (this.mColorFilterAnimation != null) {
                baseLayer.removeAnimation(this.mColorFilterAnimation);
            }
            ValueAnimation filterAnimation = new ValueAnimation(callback, null);
            this.mColorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            baseLayer.addAnimation(filterAnimation);
        }
    }

    @Override
    public final String getName() {
        return this.mName;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha, ShadowRenderState shadowRenderState) {
        if (this.mHidden) {
            return;
        }
        ColorAnimation colorAnimation = this.mColorAnimation;
        // The colour comes from the current keyframe at its progress, and the filter, once set,
        // stays on the paint that the base draw then uses.
        int color = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getKeyframeProgress());
        Paint paint = this.paint;
        paint.setColor(color);

        ValueAnimation filterAnimation = this.mColorFilterAnimation;
        if (filterAnimation != null) {
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }

        super.draw(canvas, matrix, alpha, shadowRenderState);
    }
}
