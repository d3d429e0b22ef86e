/*
 * Produces a keyframe's animated value in one of three forms, chosen by the type fixed at
 * construction. Type 0 blends two colours, type 1 linearly interpolates an int, and any other type
 * returns a path shape that holds its start value until the fraction reaches 1. In each form an
 * installed value callback is asked first, with the keyframe's frames and values, the fraction and
 * the animation's progress. A non-null answer from it wins; in the path form its answer is
 * returned whatever it is, null included. Int endpoints are cached on the keyframe, so each boxed
 * value is unwrapped only once.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;

import java.util.List;

public final class MultiTypeKeyframeAnimation extends KeyframeAnimationBase {

    /**
     * Picks the branch getValue takes; it is set once in the constructor.
     */
    public final int valueType;

    public MultiTypeKeyframeAnimation(List list, int type) {
        super(list);
        this.valueType = type;
    }

    @Override
    public Object getValue(Keyframe keyframe, float fraction) {
        switch (valueType)
        {
            case 0:
            {
                return interpolateColor(keyframe, fraction);
            }
            case 1:
            {
                Object startValue = keyframe.startValue;
                if (startValue == null)
                {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                Object endValue = keyframe.endValue;
                int endInt = 0;
                // 784923401 marks a cached int that has not been filled yet
                if (endValue == null)
                {
                    // With no end value, the int end falls back to the start value, so the result
                    // stays at the start for every fraction.
                    if (keyframe.startValueInt == 784923401)
                    {
                        keyframe.startValueInt = ((Integer) startValue).intValue();
                    }
                    endInt = keyframe.startValueInt;
                }
                else
                {
                    if (keyframe.endValueInt == 784923401)
                    {
                        keyframe.endValueInt = ((Integer) endValue).intValue();
                    }
                    endInt = keyframe.endValueInt;
                }

                ValueAnimator2 callback = this.valueCallback;
                if (callback != null)
                {
                    float startFrame = keyframe.startFrame;
                    Float endFrame = keyframe.endFrame;
                    float interpolated = interpolatedProgress();
                    float overallProgress = this.progress;
                    // The callback gets the end frame as a possibly null Float, unlike the path
                    // branch, which passes Float.MAX_VALUE instead.
                    Integer callbackValue = (Integer) callback.resolve(startFrame, endFrame, (Integer) startValue, endInt, fraction, interpolated, overallProgress);
                    if (callbackValue != null)
                    {
                        return callbackValue.intValue();
                    }
                }

                if (keyframe.startValueInt == 784923401)
                {
                    keyframe.startValueInt = ((Integer) startValue).intValue();
                }

                int startInt = keyframe.startValueInt;

                PointF pointF = MathUtils.tempPoint;

                // Linear interpolation: with start 10, end 30 and fraction 0.25 this is 20 * 0.25
                // + 10 = 15, and the cast truncates toward zero.
                return (int) ((endInt - startInt) * fraction + startInt);
            }

        }
        // Any type other than 0 or 1 ends up here and treats both keyframe values as path shapes.
        Object startValue = keyframe.startValue;
        ValueAnimator2 callback = this.valueCallback;
        if (callback != null)
        {
            float startFrame = keyframe.startFrame;
            Float endFrame = keyframe.endFrame;
            float endFrameValue;
            if (endFrame == null) {
                // An open-ended keyframe is reported to the callback as ending at Float.MAX_VALUE.
                endFrameValue = Float.MAX_VALUE;
            } else {
                endFrameValue = endFrame.floatValue();
            }
            float linearProgress = keyframeProgress();
            float overallProgress = this.progress;

            Object endValue = keyframe.endValue;
            if(endValue == null) {
                endValue = startValue;
            }
            Object callbackValue = callback.resolve(startFrame, endFrameValue, (PathShapeData) startValue, (PathShapeData) endValue, fraction, linearProgress, overallProgress);
            return (PathShapeData) callbackValue;
        }

        // Without a callback the shape does not blend: it switches to the end value only at a
        // fraction of exactly 1.
        if (fraction == 1f && keyframe.endValue != null) {
            return (PathShapeData) keyframe.endValue;
        }

        return (PathShapeData) startValue;
    }

    public int interpolateColor(Keyframe keyframe, float fraction)
    {
        Object startValue = keyframe.startValue;
        Object startValueRef = keyframe.startValue;
        // Colour needs both ends, so unlike the int branch a missing end value is an error here.
        if (startValueRef == null || keyframe.endValue == null)
        {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueAnimator2 callback = this.valueCallback;
        if (callback != null)
        {
            Float endFrame = keyframe.endFrame;
            // The callback is asked only for keyframes that have an end frame; otherwise the plain
            // blend below is used.
            if (endFrame != null)
            {
                Integer callbackValue = (Integer) callback.resolve(keyframe.startFrame, endFrame, (Integer) startValueRef, (Integer) keyframe.endValue, fraction, interpolatedProgress(), this.progress);
                if (callbackValue != null)
                {
                    return callbackValue.intValue();
                }
            }
        }

        // Fractions outside 0..1 are clamped first, so the evaluator only ever receives a value
        // between 0 and 1.
        float progress = MathUtils.clamp(fraction, 0f, 1f);
        return ColorInterpolator.evaluate((Integer) startValueRef, progress, (Integer) keyframe.endValue);
    }

}
