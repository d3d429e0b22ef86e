/*
 * Computes pixel sizes once from Density.scale when the class loads.
 */
package unnamed;

import java.util.List;

public abstract class DimensionUtils
{
    public static final int minSizeSquared;
    public static final int minPadding;
    
    
    static {
        // Rounds 50 dp to whole pixels and squares the result. At scale 2.0 this gives 100 × 100 =
        // 10000.
        minSizeSquared = (int)(50.0f * Density.scale + 0.5f) * (int)(50.0f * Density.scale + 0.5f);
        minPadding = (int)(20.0f * Density.scale + 0.5f);
    }

    /** Dp to whole pixels, as DensityUtils.dpToPx. */
    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }
}
