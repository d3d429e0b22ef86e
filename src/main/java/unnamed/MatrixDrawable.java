/*
 * A contract for drawable items that report their bounds into a RectF under a matrix and draw onto
 * a canvas with a matrix, an int and a shadow style.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface MatrixDrawable extends ListMerger {
    void computeBounds(RectF rectF, Matrix matrix, boolean z);

    void draw(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle);
}
