package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemViewProvider extends ViewTypeProvider {

    public final Class actionMenuItemViewClass;

    /**
     * Reading the class object makes the class load here. An Exception while doing so leaves
     * the provided class as null.
     */
    public ActionMenuItemViewProvider() {
        Class actionMenuItemViewClass;
        try {
            actionMenuItemViewClass = ActionMenuItemView.class;
            int ignored = ActionMenuItemView.class.getModifiers();
        } catch (Exception | LinkageError unused) {
            actionMenuItemViewClass = null;
        }
        this.actionMenuItemViewClass = actionMenuItemViewClass;
    }

    @Override
    public final Class getItemViewClass() {
        return this.actionMenuItemViewClass;
    }
}
