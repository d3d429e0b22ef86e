/*
 * Describes a float interval: its ends, emptiness, a Lottie keyframe for its bounds, and
 * above/below tests.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

public interface FloatRange {

    float getStart();

    float getEnd();

    boolean isEmpty();

    Keyframe getBounds();

    boolean isAbove(float value);

    boolean isBelow(float value);
}
