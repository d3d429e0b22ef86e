/*
 * Drives an animated drop shadow from five keyframe animations, for color, opacity, direction,
 * distance and blur, all built in the constructor from one description object. Each animation
 * reports its changes back here, and onValueChanged passes them on to the listener layer.
 * getDropShadow samples the current values and turns them into an offset, a blur radius and a
 * color. It then maps the result first through the given matrix and then through the inverse of
 * the other layer's transform.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import android.graphics.Color;
import android.graphics.Matrix;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;

public final class DropShadowContent implements AnimationListener2 {
    public final ColorKeyframeAnimation color;
    public final FloatKeyframeAnimator opacity;
    public final FloatKeyframeAnimator distance;
    public final FloatKeyframeAnimator direction;
    public final FloatKeyframeAnimator blur;
    public final BaseLayer listener;
    public final BaseLayer layer;
    public Matrix matrix;

    /**
     * Each animation is subscribed to by this object and added to lottieDrawable, which is also
     * stored as layer. The field order differs from the reading order: body feeds direction and
     * payload feeds distance.
     */
    public DropShadowContent(BaseLayer layer, BaseLayer lottieDrawable, NetworkRequestTask layer2) {
        this.listener = layer;
        this.layer = lottieDrawable;
        KeyframeAnimation keyframeAnimation = ((AnimatableColorValue) layer2.target).createAnimation();
        this.color = (ColorKeyframeAnimation) keyframeAnimation;
        keyframeAnimation.addUpdateListener(this);
        lottieDrawable.addAnimation(keyframeAnimation);
        this.opacity = ((AnimatableValue) layer2.builder).createAnimation();
        this.opacity.addUpdateListener(this);
        lottieDrawable.addAnimation(this.opacity);
        this.direction = ((AnimatableValue) layer2.body).createAnimation();
        this.direction.addUpdateListener(this);
        lottieDrawable.addAnimation(this.direction);
        this.distance = ((AnimatableValue) layer2.payload).createAnimation();
        this.distance.addUpdateListener(this);
        lottieDrawable.addAnimation(this.distance);
        this.blur = ((AnimatableValue) layer2.text).createAnimation();
        this.blur.addUpdateListener(this);
        lottieDrawable.addAnimation(this.blur);
    }

    @Override // unnamed.AnimationListener2
    public final void onValueChanged() {
        this.listener.notifyListeners();
    }

    /**
     * Attaches the given option only to the opacity animation, wrapped in a PercentAlphaOption.
     */
    public final void setEffect(AbstractOption baseKeyframeAnimation) {
        PercentAlphaOption percentAlphaOption = new PercentAlphaOption(baseKeyframeAnimation);
        this.opacity.addValueCallback(percentAlphaOption);
    }

    public final ShadowStyle getDropShadow(Matrix matrix, int i) {
        // Converts degrees to radians by multiplying by pi/180.
        float angle = this.direction.getFloatValue() * 0.017453292f;
        float floatValue = (Float) this.distance.getValue();
        double d = angle;
        // With a direction of 0 degrees and a distance of 10, this gives dx 0 and dy -10, since
        // cos(pi) = -1; a direction of 90 degrees gives dx 10 and dy about 0.
        float sin = (float) Math.sin(d) * floatValue;
        float cos = (float) Math.cos(d + 3.141592653589793) * floatValue;
        float floatValue2 = ((Float) this.blur.getValue()).floatValue();
        Integer num = (Integer) this.color.getValue();
        // Alpha scales the opacity value by i/255; opacity 128 with i 128 gives round(64.25) = 64.
        // The RGB channels come from the animated color, and that color's own alpha is dropped.
        int argb = Color.argb(Math.round(((Float) this.opacity.getValue()).floatValue() * i / 255.0f), Color.red(num.intValue()), Color.green(num.intValue()), Color.blue(num.intValue()));
        ShadowStyle shadowStyle = new ShadowStyle();
        shadowStyle.radius = floatValue2 * 0.33f;
        shadowStyle.dx = sin;
        shadowStyle.dy = cos;
        shadowStyle.color = argb;
        shadowStyle.source = null;
        shadowStyle.transformShadow(matrix);
        // The inverse matrix is cached and reused across calls, so each call overwrites it.
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }
        // The shadow receives the incoming matrix first and then the inverse of the layer's
        // current transform.
        this.layer.transform.getMatrix().invert(this.matrix);
        shadowStyle.transformShadow(this.matrix);
        return shadowStyle;
    }
}
