/*
 * Clears a Paint's blend mode by setting it to null; Paint.setBlendMode exists only from API level
 * 29.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintUtils {

    /** The colour a paint draws text in (its own colour; a shader's colours are not read). */
    public static int resolveColor(Paint paint) {
        return paint.getColor();
    }

    public static void resetBlendMode(Paint blurP) {
        blurP.setBlendMode(null);
    }
}
