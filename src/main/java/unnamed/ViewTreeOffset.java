package unnamed;

import android.graphics.Point;

/**
 * How far a recorded view tree is shifted on screen (ViewTreeOffsetFunction moves each snapshot's
 * rect and skeletons by it): the x and y offset in pixels.
 */
public final class ViewTreeOffset {
    public final Point offset;
    /** The offset under the name OffsetRectFunction reads (the same Point). */
    public final Point origin;

    public ViewTreeOffset(Point offset) {
        this.offset = offset;
        this.origin = offset;
    }
}
