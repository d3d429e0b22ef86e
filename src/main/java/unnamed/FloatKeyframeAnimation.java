/*
 * Float keyframe animation: a keyframe's start and end values are blended by a progress fraction,
 * unless the value callback supplies its own result.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public final class FloatKeyframeAnimation extends KeyframeAnimationBase {
    @Override // unnamed.KeyframeAnimationBase
    public final Object getValue(Keyframe keyframe, float f) {
        return interpolateValue(keyframe, f);
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    /**
     * Uses the base class's current keyframe and its progress, so the result follows wherever the
     * animation currently stands.
     */
    public final float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getKeyframeProgress());
    }

    /**
     * Both values must be present, or an IllegalStateException is thrown before anything else. A
     * callback that returns null falls through to the built-in blend.
     */
    public final float interpolateValue(Keyframe keyframe, float f) {
        Object startValue = keyframe.startValue;
        if (startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        StickerTemplate valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Float f4 = (Float) valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, (Float) startValue, (Float) keyframe.endValue, f, getInterpolatedProgress(), progress);
            if (f4 != null) {
                return f4.floatValue();
            }
        }
        // Keyframe unboxes each value once and keeps it, so later calls reuse it.
        float floatValue = keyframe.getStartValueFloat();
        return MathUtils.lerp(floatValue, keyframe.getEndValueFloat(), f);
    }
}
