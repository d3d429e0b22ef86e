/*
 * Resolves the ActionMenuItemView class once in the constructor and returns it from getType. When
 * referencing that class throws an exception or a linkage error, menuItemViewClass is null
 * instead, so callers must handle a null type.
 */
package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemClassHolder extends ResolvedClassProvider {
    public final Class menuItemViewClass;

    public ActionMenuItemClassHolder() {
        Class<ActionMenuItemView> type;
        try {
            type = ActionMenuItemView.class;
            // Reading the class object makes sure the class can actually be loaded
            int probe = ActionMenuItemView.class.getModifiers();
        } catch (Exception | LinkageError e) {
            type = null;
        }
        menuItemViewClass = type;
    }

    @Override // unnamed.ResolvedClassProvider
    public final Class getType() {
        return this.menuItemViewClass;
    }
}
