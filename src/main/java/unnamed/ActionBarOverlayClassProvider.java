package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Provides the ActionBarOverlayLayout class, or null if reaching it fails.
 */
public final class ActionBarOverlayClassProvider extends ViewGroupTraverser {
    public final Class viewClass;

    public ActionBarOverlayClassProvider() {
        Class<ActionBarOverlayLayout> cls;
        try {
            cls = ActionBarOverlayLayout.class;
            // Touching the class object loads it, so any exception is caught here and the class stays
            // null.
            int probe = ActionBarOverlayLayout.class.getModifiers();
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override // unnamed.ClassProvider5
    public final Class getViewClass() {
        return this.viewClass;
    }
}
