package unnamed;

import android.content.Context;

/**
 * The dp-to-pixel, screen-size and version helpers of {@link DensityUtils} under the name some
 * callers use.
 */
public class DisplayUtils extends DensityUtils {

    protected DisplayUtils() {
    }

    /** dp to px for a context (dpToPx(float, Context)), with the arguments in the order the paywall sheet passes. */
    public static float dpToPx(Context context, float dp) {
        return dpToPx(dp, context);
    }
}
