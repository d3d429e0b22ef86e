/*
 * Maps animation progress through a curve that is linear minus an exponential for the first eighth
 * of the input and a blended exponential after that, scaled so an input of 1 maps to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ExponentialOvershootInterpolator implements Interpolator {
    public static final  float NORMALIZATION_SCALE = (1.0f / getOvershootCurve(1.0f));
    public static final  float NORMALIZATION_OFFSET = (1.0f - (getOvershootCurve(1.0f) * NORMALIZATION_SCALE));

    public static  float getOvershootCurve(float f) {
        float f2 = 8.0f * f;
        if (f2 < 1.0f) {
            return f2 - (1.0f - ((float) Math.exp(-f2)));
        }
        return MiscUtils.blend(1.0f, (float) Math.exp(1.0f - f2), 0.63212055f, 0.36787945f);
    }

    @Override 
    public float getInterpolation(float f) {
        float overshootCurve = NORMALIZATION_SCALE * getOvershootCurve(f);
        // Input 0 gives a curve of 0 - (1 - e^0) = 0, so it skips the offset and stays 0; positive
        // values get the leftover rounding so that input 1 returns 1.
        return overshootCurve > 0.0f ? overshootCurve + NORMALIZATION_OFFSET : overshootCurve;
    }
}
