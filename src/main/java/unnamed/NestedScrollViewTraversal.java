/*
 * Describes NestedScrollView to the view traversal code. It supplies the class to match (null when
 * it cannot load), always asks for traversal into the view, and reports the scroll position from
 * the view's offsets.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewTraversal extends ScrollViewHandler {

    public final Class<?> viewClass;

    public NestedScrollViewTraversal() {
        Class<NestedScrollView> cls;
        try {
            cls = NestedScrollView.class;
            // Touching the class object makes the class load here, so a missing library is caught
            // and the class becomes null.
            float f = NestedScrollView.class.getModifiers();
        } catch (Exception | NoClassDefFoundError unused) {
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override
    public final TraversalAction getTraversalAction(View view) {
        NullChecks.checkParameter(view, "view");
        // Every view gets TRAVERSE, whatever its content or state.
        return TraversalAction.TRAVERSE;
    }

    @Override
    public final Class<?> getViewClass() {
        return this.viewClass;
    }

    @Override
    public final Point getScrollPosition(View view) {
        NullChecks.checkParameter(view, "view");
        // The view's horizontal and vertical scroll offsets, in pixels.
        return new Point(view.getScrollX(), view.getScrollY());
    }
}
