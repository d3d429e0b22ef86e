/*
 * Appends an elliptical arc, bounded by a fixed rectangle, to a path that is held in a different
 * coordinate space. The path is mapped into this operation's own space, extended there, and mapped
 * back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShapePath extends ShapePathOperation {
    public float startAngle;
    public float endAngle;
    public static final RectF tempOval = new RectF();
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ArcShapePath(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyTo(Matrix matrix, Path path) {
        // The path is transformed by the inverse of matrix, the arc is added in local coordinates,
        // and the last step applies matrix again, so the points already in the path end where they
        // began.
        Matrix inverse = this.inverse;
        matrix.invert(inverse);
        path.transform(inverse);
        // The rectangle is shared by every instance, so it is reset here before each use.
        RectF rectF = tempOval;
        rectF.set(this.left, this.top, this.right, this.bottom);
        // endAngle is passed as the sweep in degrees, measured from startAngle. false joins the
        // arc to the current point with a line instead of starting a new contour.
        path.arcTo(rectF, this.startAngle, this.endAngle, false);
        path.transform(matrix);
    }
}
