/*
 * Holds a gesture's scale, focus point and pointer list in final fields set once in the
 * constructor.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public final class GestureSnapshot {
    public final float scale;
    public final PointF focusPoint;
    public final ArrayList pointers;

    public GestureSnapshot(float f, PointF pointF, ArrayList arrayList) {
        this.scale = f;
        this.focusPoint = pointF;
        this.pointers = arrayList;
    }
}
