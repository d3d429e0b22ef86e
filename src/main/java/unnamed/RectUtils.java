package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Rect helpers of the zoom layout and the PDF sticker: setting a rect's edges, and mapping a rect
 * through a matrix into a new one.
 */
public final class RectUtils {

    private RectUtils() {
    }

    /** Sets the rect's edges, as ImageUtils.setRoundedRect. */
    public static void setRoundedRect(RectF rect, float left, float top, float right, float bottom) {
        ImageUtils.setRoundedRect(rect, left, top, right, bottom);
    }

    /** A new rect: {@code rect} mapped through {@code matrix}; the source rect is left as it is. */
    public static RectF mapRectF(RectF rect, Matrix matrix) {
        RectF mapped = new RectF();
        matrix.mapRect(mapped, rect);
        return mapped;
    }

    /** A stored (serializable) rect mapped through {@code matrix}, as PlannerStickerView.mapRectF. */
    public static RectF mapRectF(SerializableRect rect, Matrix matrix) {
        return PlannerStickerView.mapRectF(rect, matrix);
    }
}
