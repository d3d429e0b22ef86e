/*
 * Exposes the ActionBarContextView class to the ViewGroupTraverser base through getViewClass. The
 * class is resolved once in the constructor, and null is stored if that throws an Exception or a
 * LinkageError.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarClassProvider extends ViewGroupTraverser {
    public final Class actionBarClass;

    public ActionBarClassProvider() {
        Class cls;
        try {
            cls = ActionBarContextView.class;
            // Touches the class object so a missing class falls back to null
            int marker = ActionBarContextView.class.getModifiers();
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.actionBarClass = cls;
    }

    @Override
    public final Class getViewClass() {
        return this.actionBarClass;
    }
}
