/*
 * Passes the paint and render target unchanged to the PaintRenderer constructor.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintLayer extends PaintRenderer {
    public PaintLayer(Paint paint, RenderTarget ha) {
        super(paint, ha);
    }
}
