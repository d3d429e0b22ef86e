package unnamed;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * A keyframe animation whose value comes only from a value callback (lottie's
 * ValueCallbackKeyframeAnimation): used where a layer or transform property had no keyframes of
 * its own but gets a callback, starting from the given value.
 */
public class ValueAnimation extends ValueCallbackKeyframeAnimation {
    public ValueAnimation(LottieValueCallback callback, Object initialValue) {
        super(callback, initialValue);
    }
}
