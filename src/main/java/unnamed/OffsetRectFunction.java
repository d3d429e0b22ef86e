/*
 * Shifts a Skeleton's bounds, and its clip bounds when present, by the anchor's origin, then
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.Point;
import android.graphics.Rect;
import kotlin.Unit;

public final class OffsetRectFunction extends Lambda implements Function1 {
    public final ViewTreeOffset anchor;

    public OffsetRectFunction(ViewTreeOffset anchorInfo) {
        super(1);
        this.anchor = anchorInfo;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        Skeleton skeleton = (Skeleton) obj;
        Preconditions2.checkNotNullParameter(skeleton, "it");
        Rect bounds = skeleton.bounds;
        Point origin = this.anchor.origin;
        // Rect.offset changes the rect in place, so applying this twice shifts it twice. For
        // example, bounds (0,0,10,10) with origin (5,3) become (5,3,15,13).
        bounds.offset(origin.x, origin.y);
        Rect rect = skeleton.clipBounds;
        if (rect != null) {
            Point point = this.anchor.origin;
            rect.offset(point.x, point.y);
        }
        return Unit.INSTANCE;
    }
}
