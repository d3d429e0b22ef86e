/*
 * Paint whose two size constants are set once from the display density. At density 2, 28 × 2 + 0.5
 * truncates to 56 px, and the stroke width is 19.6.
 */
package unnamed;

import android.graphics.Paint;

public final class DensityPaint extends Paint {
    public static final int DEFAULT_SIZE_PX = (int) ((28f * DisplayMetricsHolder.density) + 0.5f);
    public static final float STROKE_WIDTH = (.35f * DEFAULT_SIZE_PX);

    public DensityPaint(int flags) {
        super(flags);
    }
}
