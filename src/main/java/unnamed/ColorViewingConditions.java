/*
 * Computes one shared set of color-appearance viewing conditions in the static initializer and
 * exposes it as DEFAULT. The white point from GsonProvider is turned into RGB white responses
 * through BaseFragment.rgbToXyz. From these come, in order, a clamped degree of adaptation,
 * per-channel adaptation factors, a luminance-level factor and the white's achromatic response,
 * each step using the ones before it. Instances are otherwise plain holders of the ten values
 * given to the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ColorViewingConditions {
    @NonNull
    public static final ColorViewingConditions DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float nBb;
    public final float nCb;
    public final float surroundFactor;
    public final float discountFactor;
    public final float[] rgbD;
    public final float fourthRootLuminanceFactor;
    public final float luminanceFactor;
    public final float zFactor;

    static {
        float[] n = GsonProvider.WHITE_POINT;

        // Adapting luminance scales GsonProvider's luminance by a fixed factor and divides by 100;
        // the exponent and cube root below both depend on it.
        float adaptingLuminance = (float) (GsonProvider.getLuminance() * 63.66197723675813D / 100.0D);

        float xw = n[0];
        float yw = n[1];
        float zw = n[2];

        float[][] matrix = BaseFragment.rgbToXyz;
        // Each white channel is one row of the matrix dotted with the white point's X, Y and Z.
        float rW = (matrix[0][0] * xw + matrix[0][1] * yw + matrix[0][2] * zw);
        float gW = (matrix[1][0] * xw + matrix[1][1] * yw + matrix[1][2] * zw);
        float bW = (matrix[2][0] * xw + matrix[2][1] * yw + matrix[2][2] * zw);


        // The comparison is between two constants and is true, so surroundFactor is always 0.69.
        float surroundFactor = 1.0F >= 0.9D ? 0.69F : 0.655F;

        float discountFactor = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        // Clamps the adaptation degree into 0..1. Example: with adapting luminance 0, exp(-42/92)
        // is about 0.634, and times 0.2777778 that is about 0.176, giving about 0.824, which is
        // already in range.
        if (discountFactor > 1.0D) {
            discountFactor = 1.0F;
        } else if (discountFactor < 0.0D) {
            discountFactor = 0.0F;
        }
        // Blends full adaptation (100 over the white channel) with none (1) by the adaptation
        // degree; a white channel of exactly 100 gives 1 whatever the degree, e.g. 100/100*0.824 +
        // 1 - 0.824 = 1.
        float drv = 100.0F / rW * discountFactor + 1.0F - discountFactor;
        float drgv = 100.0F / gW * discountFactor + 1.0F - discountFactor;
        float dbv = 100.0F / bW * discountFactor + 1.0F - discountFactor;

        float[] rgbD = new float[]{drv, drgv, dbv};

        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        // The luminance-level factor fl mixes a k^4 term with a cube-root term; at adapting
        // luminance 0, k and k4 are both 1, so both terms vanish and fl is 0.
        float fl = k4 * adaptingLuminance + 0.1F * (1.0F - k4) * (1.0F - k4) * (float) Math.cbrt(5.0D * (double) adaptingLuminance);
        // Background relative luminance divides the same luminance by the white point's Y. Its
        // square root plus 1.48 gives z, and 0.725 divided by its 0.2 power gives nbb, which ncb
        // copies.
        float backgroundRelativeLuminance = GsonProvider.getLuminance() / yw;
        float n1 = (float) Math.sqrt(backgroundRelativeLuminance);
        float z = 1.48F + n1;
        float nbb = 0.725F / (float) Math.pow(backgroundRelativeLuminance, 0.2D);
        float ncb = nbb;

        // Each adapted white channel is scaled by fl and raised to 0.42, then squeezed below into
        // 0..400 by 400x/(x+27.13).
        float rAF = (float) Math.pow(rgbD[0] * fl * rW / 100.0D, 0.42D);
        float gAF = (float) Math.pow(rgbD[1] * fl * gW / 100.0D, 0.42D);
        float bAF = (float) Math.pow(rgbD[2] * fl * bW / 100.0D, 0.42D);

        float rA = 400.0F * rAF / (rAF + 27.13F);
        float gA = 400.0F * gAF / (gAF + 27.13F);
        float bA = 400.0F * bAF / (bAF + 27.13F);

        // The achromatic response weighs red twice, green once and blue by 0.05, then scales the
        // sum by nbb.
        float achromaticResponse = (2.0F * rA + gA + 0.05F * bA) * nbb;

        // The constructor receives the fourth root of fl precomputed, and the literal 1.0 as its
        // discount factor.
        DEFAULT = new ColorViewingConditions(backgroundRelativeLuminance, achromaticResponse, nbb, ncb, surroundFactor, 1.0F, rgbD, fl,
                (float) Math.pow(fl, 0.25D), z);
    }

    public ColorViewingConditions(float adaptingLuminance, float achromaticResponse, float nBb, float nCb, float surroundFactor, float discountFactor,
                                   float[] rgbD, float luminanceFactor, float fourthRootLuminanceFactor, float zFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nBb = nBb;
        this.nCb = nCb;
        this.surroundFactor = surroundFactor;
        this.discountFactor = discountFactor;
        this.rgbD = rgbD;
        this.luminanceFactor = luminanceFactor;
        this.fourthRootLuminanceFactor = fourthRootLuminanceFactor;
        this.zFactor = zFactor;
    }
}
