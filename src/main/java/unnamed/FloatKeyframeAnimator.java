/*
 * Produces float values for a keyframe animation. getValue and getCurrentValue both go through
 * interpolate, which takes a value from the valueCallback when one is set and returns non-null.
 * Otherwise it interpolates between the keyframe's start and end floats at the given progress.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimator extends AbstractItemList
{
    public FloatKeyframeAnimator(final List list) {
        super((List)list);
    }
    
    @Override
    public final Object getValue(final KeyframeData keyframe, final float progress) {
        return this.interpolate(keyframe, progress);
    }
    
    public final float getCurrentValue() {
        // Uses the base class's current keyframe and interpolated progress, so the result follows
        // the animator's current position.
        return this.interpolate(this.currentKeyframe(), this.interpolatedProgress());
    }
    
    public final float interpolate(final KeyframeData keyframe, final float progress) {
        final Object startValue = keyframe.startValue;
        final Object endValue = keyframe.endValue;
        // Both end values must be present; a keyframe missing either one throws
        // IllegalStateException.
        if (startValue != null && keyframe.endValue != null) {
            final AbstractOption callback = this.valueCallback;
            if (callback != null) {
                // The callback receives the frame range, both end values, the given progress, the
                // linear progress and the raw progress. A null return falls back to plain
                // interpolation.
                final Float value = (Float)callback.resolveValue(keyframe.startFrame, keyframe.endFrame, (Float)startValue, (Float)endValue, progress, this.linearProgress(), this.progress);
                if (value != null) {
                    return (float)value;
                }
            }
            // Cache the unboxed values on first use
            if (keyframe.cachedStartFloat == -3987645.8f) {
                keyframe.cachedStartFloat = (float)startValue;
            }
            final float start = keyframe.cachedStartFloat;
            if (keyframe.cachedEndFloat == -3987645.8f) {
                keyframe.cachedEndFloat = (float)endValue;
            }
            // Interpolates between the cached floats, so later calls for the same keyframe skip
            // unboxing.
            return Interpolation.lerp(start, keyframe.cachedEndFloat, progress);
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
