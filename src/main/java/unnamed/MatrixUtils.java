package unnamed;

import android.graphics.Matrix;

/**
 * An SVG transform attribute as a Matrix, as SvgPlannerUtils.parseTransform reads it.
 */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    public static Matrix parseTransform(String transform) {
        return SvgPlannerUtils.parseTransform(transform);
    }
}
