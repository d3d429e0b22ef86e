/*
 * Predicate that is true for a surface entry whose `SurfaceView` is the exact instance captured at
 * construction, compared by reference rather than by `equals`. A null entry is passed to the
 * not-null check before any comparison.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.SurfaceView;
import kotlin.jvm.functions.Function1;

public final class SurfaceViewMatcher extends Lambda implements Function1 {
        public final SurfaceView $surfaceView;

        public SurfaceViewMatcher(SurfaceView surfaceView) {
            super(1);
            this.$surfaceView = surfaceView;
        }

        @Override
        public final Object invoke(Object item) {
            SurfaceEntryImpl it = (SurfaceEntryImpl) item;
            Preconditions.requireNotNull(it, "it");
            return it.getSurfaceView() == this.$surfaceView;
        }
    }
