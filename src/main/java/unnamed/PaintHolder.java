/*
 * Builds a rectangle paint from a Paint and its options.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintHolder extends RectPaint {
    public PaintHolder(Paint paint, PaintOptions options) {
        super(paint, options);
    }
}
