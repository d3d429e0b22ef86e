package unnamed;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Holds the ActionMenuView class, or null when the probe inside the constructor throws.
 */
public final class ActionMenuViewClassHolder extends ClassHolder {
    public final Class<ActionMenuView> viewClass;

    public ActionMenuViewClassHolder() {
        Class<ActionMenuView> menuClassOrNull;
        try {
            menuClassOrNull = ActionMenuView.class;
            // The class-object read only touches the class inside the try. Its value is unused.
            int probe = ActionMenuView.class.getModifiers();
        } catch (Exception | LinkageError e) {
            menuClassOrNull = null;
        }
        // Callers must handle a null viewClass.
        this.viewClass = menuClassOrNull;
    }

    @Override // unnamed.ClassHolder
    public final Class getViewClass() {
        return this.viewClass;
    }
}
