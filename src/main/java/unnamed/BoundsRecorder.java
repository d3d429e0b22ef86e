package unnamed;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Grows a rect to cover each recorded skeleton handed to it (DrawableBoundsUtil.computeBounds
 * unions the shapes a drawable draws into its content bounds).
 */
public final class BoundsRecorder extends Lambda implements Function1 {
    public final Rect bounds;

    public BoundsRecorder(Rect bounds) {
        super(1);
        this.bounds = bounds;
    }

    @Override
    public Object invoke(Object item) {
        Skeleton skeleton = (Skeleton) item;
        Preconditions2.checkNotNullParameter(skeleton, "it");
        bounds.union(skeleton.rect);
        return UnitValue.INSTANCE;
    }
}
