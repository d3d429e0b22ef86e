/*
 * Resolves the ActionMenuView class once, at construction, and returns it from
 * getActionMenuViewClass. The field holds null when the class cannot be loaded or linked at
 * runtime.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

public final class ActionMenuViewClassProvider
extends ActionMenuClassResolver {
    public final Class actionMenuViewClass;

    public ActionMenuViewClassProvider() {
        Class<ActionMenuView> viewClass;
        try {
            viewClass = ActionMenuView.class;
            // Reads the class object to make sure the class is usable at runtime
            int value = ActionMenuView.class.getModifiers();
        }
        catch (Exception | LinkageError exception) {
            // A missing or broken class is stored as null rather than thrown to the caller.
            viewClass = null;
        }
        this.actionMenuViewClass = viewClass;
    }

    @Override
    public final Class getActionMenuViewClass() {
        return this.actionMenuViewClass;
    }
}
