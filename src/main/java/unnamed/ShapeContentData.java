package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

/**
 * The parsed transform of a lottie shape group or repeater: the animatable anchor point,
 * position, scale, rotations, skew and opacities that AnimatableTransform turns into animations.
 * Any of them may be null when the file leaves it out.
 */
public final class ShapeContentData {
    public final AnimatablePointValue anchorPoint;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;
    public final AnimatableFloatValue skew;
    public final AnimatableFloatValue skewAngle;
    public final AnimatableFloatValue rotationX;
    public final AnimatableFloatValue rotationY;
    public final AnimatableFloatValue rotationZ;
    /** Whether the layer turns along its motion path. */
    public boolean autoOrient;

    public ShapeContentData(AnimatablePointValue anchorPoint, AnimatableValue<PointF, PointF> position,
            AnimatableScaleValue scale, AnimatableFloatValue rotation, AnimatableIntegerValue opacity,
            AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity, AnimatableFloatValue skew,
            AnimatableFloatValue skewAngle, AnimatableFloatValue rotationX, AnimatableFloatValue rotationY, AnimatableFloatValue rotationZ) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }
}
