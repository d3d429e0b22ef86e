package unnamed;

import android.graphics.drawable.Drawable;

public abstract class RoundedShadowDrawable extends Drawable {

    // Cosine of 45 degrees
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

    // Adjust the shadow offset
    public static float adjustShadowOffset(float shadowOffset, float cornerRadius, boolean isCornerRadiusSquared) {
        // If the corner radius is squared, compute the adjusted shadow offset
        if (isCornerRadiusSquared) {
            // 1 - cos 45° ≈ 0.293. For an offset of 4 and a radius of 10, this gives 4 + 2.93 =
            // 6.93.
            return (float) (shadowOffset + (1.0 - COS_45_DEGREES) * cornerRadius);
        } else {
            // Otherwise, return the original shadow offset
            return shadowOffset;
        }
    }

    // Adjust the shadow offset scaled by 1.5
    public static float adjustShadowOffsetScaled(float shadowOffset, float cornerRadius, boolean isCornerRadiusSquared) {
        // If the corner radius is squared, compute the adjusted shadow offset
        if (isCornerRadiusSquared) {
            // Same as above with the offset scaled by 1.5: 6 + 2.93 = 8.93.
            return (float) ((1.5f * shadowOffset) + (1.0 - COS_45_DEGREES) * cornerRadius);
        } else {
            // Otherwise, return the original shadow offset multiplied by 1.5
            return 1.5f * shadowOffset;
        }
    }
}
