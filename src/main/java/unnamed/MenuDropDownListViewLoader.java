/*
 * Looks up a nested framework list view class by name once, at construction, and returns it from
 * getType, or null when the lookup threw.
 */
package unnamed;

public final class MenuDropDownListViewLoader extends ClassProvider {
    // Null when the hidden framework class cannot be resolved
    public final Class<?> menuDropDownListViewClass;

    public MenuDropDownListViewLoader() {
        Class<?> cls = null;
        try {
            cls = Class.forName("android.widget.MenuPopupWindow$MenuDropDownListView");
        } catch (Exception unused) {
        }
        this.menuDropDownListViewClass = cls;
    }

    @Override // unnamed.ClassProvider
    public final Class<?> getType() {
        return this.menuDropDownListViewClass;
    }
}
