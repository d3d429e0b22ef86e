/*
 * Clears a Paint's blend mode by setting it to null; Paint.setBlendMode exists only from API level
 * 29.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintUtils {

    public static void resetBlendMode(Paint blurP) {
        blurP.setBlendMode(null);
    }
}
