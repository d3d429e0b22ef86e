/*
 * Handler for SurfaceView instances. It reports the SURFACE progress role and the TRAVERSE action,
 * yet its accepts check returns false for every view.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;

public class SurfaceViewTraversal extends ViewTypeHandler {

    @Override
    public ProgressRole getProgressRole(View view) {
        p91.p(view, "view");
        return ProgressRole.SURFACE;
    }

    @Override
    public Class getViewClass() {
        return SurfaceView.class;
    }

    @Override
    public final TraversalAction getTraversalAction(View view) {
        p91.p(view, "view");
        return TraversalAction.TRAVERSE;
    }

    @Override
    public final boolean accepts(View view) {
        p91.p(view, "view");
        return false;
    }
}
