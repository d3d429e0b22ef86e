/*
 * Kotlin one-argument function that takes a View and adds it to the collector's surfaceViews list
 * when it is a usable SurfaceView; it always returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.SurfaceView;
import android.view.View;

public final class SurfaceViewCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SurfaceCollector collector;

    public SurfaceViewCallback(SurfaceCollector surfaceCollector) {
        super(1);
        this.collector = surfaceCollector;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        if (view instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) view;
            // The view needs a valid surface and a non-zero width and height; a 0x0 view or one
            // with an invalid surface is skipped.
            if (surfaceView.getHolder().getSurface().isValid() && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
                CommonUtils.addIfNotNull(this.collector.surfaceViews, view);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
