/*
 * Layer that stays in the BaseLayer hierarchy but contributes nothing: computeBounds lets the base
 * class run, then resets the bounds to all zeros, and draw paints nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZeroBoundsDrawable extends BaseLayer {

   @Override
   public final void computeBounds(RectF bounds, Matrix matrix, boolean applyStrokeWidth) {
      super.computeBounds(bounds, matrix, applyStrokeWidth);
      bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
   }

   @Override
   public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, f91 alphaFilter) {
   }

   public ZeroBoundsDrawable(Function0 paint, wi2 worldScale) {
      super(paint, worldScale);
   }
}
