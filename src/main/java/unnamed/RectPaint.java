/*
 * Subclass of SpanAndReceiverBase whose paint-and-renderer constructor also puts an empty RectF in
 * bounds; the two-object constructor does not set bounds.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public class RectPaint extends SpanAndReceiverBase {

    public Object bounds;

    public RectPaint(Paint paint, PaintRenderer renderer) {
        super(paint, renderer);
        this.bounds = new RectF();
    }

    public RectPaint(Object first, Object second) {
        super(first, second);
    }
}
