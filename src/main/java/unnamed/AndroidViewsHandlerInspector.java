/*
 * Inspector for Compose's AndroidViewsHandler view class, which is looked up by name when the
 * inspector is built. It tells traversal to descend into every such view.
 */
package unnamed;

import android.view.View;

public final class AndroidViewsHandlerInspector extends ViewInspector {
    public final Class viewClass;

    public AndroidViewsHandlerInspector() {
        Class<?> forName;
        try {
            // The class is found by reflection, so it only has to exist at runtime. Any failure
            // leaves viewClass null, and getTargetClass then returns null.
            forName = Class.forName("androidx.compose.ui.platform.AndroidViewsHandler");
        } catch (final Exception ex) {
            forName = null;
        }
        this.viewClass = forName;
    }

    @Override
    public final TraversalAction getTraversalType(final View view) {
        Preconditions.checkNotNullParam(view, "view");
        return TraversalAction.TRAVERSE;
    }

    @Override
    public final Class getTargetClass() {
        return this.viewClass;
    }
}
