/*
 * Holds the BottomNavigationItemView class object, or null when loading that class throws an
 * exception or linkage error, and returns it from getViewClass, so a null result means the class
 * is not available.
 */
package unnamed;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

public final class BottomNavigationItemViewClassHolder extends ViewClassProvider {
    public final Class<BottomNavigationItemView> viewClass;

    public BottomNavigationItemViewClassHolder() {
        Class<BottomNavigationItemView> menuClassOrNull;
        try {
            menuClassOrNull = BottomNavigationItemView.class;
            // Reading the modifiers makes the class resolve inside the try; the value itself is
            // unused.
            int probe = BottomNavigationItemView.class.getModifiers();
        } catch (Exception | LinkageError e) {
            menuClassOrNull = null;
        }
        this.viewClass = menuClassOrNull;
    }

    @Override // unnamed.ViewClassProvider
    public final Class getViewClass() {
        return this.viewClass;
    }
}
