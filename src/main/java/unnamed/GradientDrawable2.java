/*
 * Draws a gradient band along the segment from (startX, startY) to start, i pixels thick on one
 * side of the segment. The band is laid out in local coordinates and then mapped through the
 * inherited matrix, which is rebuilt on each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientDrawable2 extends MatrixDrawer {
    public final Point2 start;
    public final float startX;
    public final float startY;

    public GradientDrawable2(Point2 start, float startX, float startY) {
        this.start = start;
        this.startX = startX;
        this.startY = startY;
    }

    @Override // unnamed.MatrixDrawer
    public final void draw(Matrix matrix, GradientPaintSet gradientPaintSet, int i, Canvas canvas) {
        Point2 point2 = this.start;
        // Segment length; for example, start at (3, 4) with the other end at (0, 0) gives 5.
        float hypot = (float) Math.hypot(point2.y - this.startY, point2.x - this.startX);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        // The pre-operations apply the rotation first and then the translation, so the band is
        // turned to the segment's angle before being moved to (startX, startY).
        matrix2.preTranslate(this.startX, this.startY);
        matrix2.preRotate(computeAngle());
        rectF.bottom += i;
        // With i = 10, the band grows from (0, 0, len, 0) to a bottom of 10, and the shift then
        // moves it to span y from -10 to 0.
        rectF.offset(0.0f, -i);
        // Writes into the shared static color array, so each draw overwrites whatever colors the
        // array held before.
        int[] iArr = GradientPaintSet.edgeColors;
        iArr[0] = gradientPaintSet.startColor;
        iArr[1] = gradientPaintSet.middleColor;
        iArr[2] = gradientPaintSet.endColor;
        Paint paint = (Paint) gradientPaintSet.paint;
        // The gradient runs from the band's top to its bottom in local coordinates, which is
        // across the band's thickness and not along its length.
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, iArr, GradientPaintSet.edgePositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float computeAngle() {
        Point2 point2 = this.start;
        // atan of the slope gives an angle between -90 and 90 degrees; for example, equal x and y
        // differences give 45.
        return (float) Math.toDegrees(Math.atan((point2.y - this.startY) / (point2.x - this.startX)));
    }
}
