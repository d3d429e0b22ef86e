package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import kotlin.jvm.functions.Function0;

/**
 * A layer of an animated drawing: it reports the bounds its content covers and draws itself with
 * the parent's matrix and alpha. It keeps the paint supplier and the world scale it was built with.
 */
public abstract class BaseLayer {
    public final Function0 paint;
    public final wi2 worldScale;

    public BaseLayer(Function0 paint, wi2 worldScale) {
        this.paint = paint;
        this.worldScale = worldScale;
    }

    /** Starts the bounds empty; layers with content widen them to what they draw. */
    public void computeBounds(RectF bounds, Matrix matrix, boolean applyStrokeWidth) {
        bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public abstract void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, f91 alphaFilter);
}
