package unnamed;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

/**
 * An animated property: its keyframes over the animation, and the value it takes at a point
 * between two of them, which each kind of property works out in getValue.
 */
public abstract class BaseKeyframeAnimation {
    public final List keyframes;

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    /** The value at progress (0 to 1) through keyframe. */
    public abstract Object getValue(Keyframe keyframe, float progress);
}
