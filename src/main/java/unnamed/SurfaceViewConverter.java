/*
 * Turns a SurfaceView into a SurfaceViewHandle through one shared instance created at class
 * initialization.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.SurfaceView;

public final class SurfaceViewConverter extends Lambda implements Function1 {
    public static final SurfaceViewConverter INSTANCE;

    public SurfaceViewConverter() {
        super(1);
    }

    @Override public final Object invoke(Object view) {
        // The argument is cast before the null check, so a non-SurfaceView fails with
        // ClassCastException.
        Preconditions2.checkNotNullParameter((SurfaceView) view, "it");
        return SurfaceViewHandle.from(((SurfaceView) view));
    }

    static {
        SurfaceViewConverter instance = new SurfaceViewConverter();
        INSTANCE = instance;
    }
}
