/*
 * Looks up PopupWindow's nested PopupViewContainer class once, by reflection, in the constructor,
 * and returns it from getViewClass. If the lookup throws, getViewClass returns null.
 */
package unnamed;

public final class PopupContainerProvider extends ViewClassProvider {
    public final Class<?> popupContainerClass;

    public PopupContainerProvider() {
        Class<?> cls = null;
        try {
            cls = Class.forName("android.widget.PopupWindow$PopupViewContainer");
        } catch (Exception e) {
            // class not available; stays null
        }
        this.popupContainerClass = cls;
    }

    @Override // unnamed.ViewClassProvider
    public final Class<?> getViewClass() {
        return this.popupContainerClass;
    }
}
