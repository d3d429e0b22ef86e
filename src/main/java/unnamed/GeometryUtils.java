package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Small geometry helpers for sticker bounds: the bounding box of a list of points (the sticker's
 * hit test uses it) and a rectangle mapped through a matrix (link boxes placed on a rotated,
 * scaled sticker).
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    /**
     * Sets rect to the smallest axis-aligned box holding every point of points, read as x,y
     * pairs (the even indices are x). An empty array leaves rect empty at the origin.
     */
    public static void setBoundsFromPoints(RectF rect, float[] points) {
        if (points.length < 2) {
            rect.setEmpty();
            return;
        }
        float left = points[0];
        float top = points[1];
        float right = left;
        float bottom = top;
        for (int i = 2; i + 1 < points.length; i += 2) {
            float x = points[i];
            float y = points[i + 1];
            left = Math.min(left, x);
            right = Math.max(right, x);
            top = Math.min(top, y);
            bottom = Math.max(bottom, y);
        }
        rect.set(left, top, right, bottom);
    }

    /**
     * A new rectangle bounding rect after it is mapped through matrix; rect itself is left as is.
     */
    public static RectF transformRect(RectF rect, Matrix matrix) {
        RectF mapped = new RectF();
        matrix.mapRect(mapped, rect);
        return mapped;
    }

    /** The same for a stored (serializable) rectangle, such as a text link's box. */
    public static RectF transformRect(SerializableRect rect, Matrix matrix) {
        return transformRect(rect.getRectF(), matrix);
    }
}
