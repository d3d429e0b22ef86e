/*
 * An Interpolator built from a two-part curve over the input scaled by 8, which is then normalized
 * so that an input of 1 maps to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class SpringInterpolator implements Interpolator
{
    public static final float NORMALIZER;
    public static final float OFFSET;
    
    static {
        // NORMALIZER scales springCurve(1) to 1; OFFSET picks up the float rounding left over, so
        // getInterpolation(1) lands on 1.
        NORMALIZER = 1.0f / springCurve(1.0f);
        OFFSET = 1.0f - springCurve(1.0f) * SpringInterpolator.NORMALIZER;
    }
    
    public static float springCurve(final float n) {
        final float n2 = n * 8.0f;
        // Covers inputs below 0.125: n = 0.0625 gives n2 = 0.5 and 0.5 - (1 - e^-0.5) ≈ 0.107.
        if (n2 < 1.0f) {
            return n2 - (1.0f - (float)Math.exp(-n2));
        }
        return BundleFactory.combine(1.0f, (float)Math.exp(1.0f - n2), 0.63212055f, 0.36787945f);
    }
    
    @Override
    public final float getInterpolation(final float n) {
        final float normalizer = SpringInterpolator.NORMALIZER;
        float n2 = normalizer * springCurve(n);
        // OFFSET is added only to positive values, so an input of 0 stays at 0, since
        // springCurve(0) is 0 - (1 - e^0) = 0.
        if (n2 > 0.0f) {
            n2 += SpringInterpolator.OFFSET;
        }
        return n2;
    }
}
