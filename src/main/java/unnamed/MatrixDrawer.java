/*
 * Base for drawers that paint with a matrix. Each instance owns one Matrix, while scratchMatrix is
 * a single static one shared by all.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix scratchMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, GradientPaintSet gradientPaintSet, int i, Canvas canvas);
}
