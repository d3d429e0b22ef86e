/*
 * Supplies the PopupWindow decor view class, looked up by name once at construction.
 */
package unnamed;

public final class PopupDecorViewLookup extends ViewClassProvider {
    public final Class popupDecorViewClass;

    public PopupDecorViewLookup() {
        Class clazz;
        // Any lookup failure leaves the class null, and getViewClass returns that null unchanged.
        try {
            clazz = Class.forName("android.widget.PopupWindow$PopupDecorView");
        } catch (Exception unused) {
            clazz = null;
        }
        this.popupDecorViewClass = clazz;
    }

    @Override // unnamed.ViewClassProvider
    public final Class getViewClass() {
        return this.popupDecorViewClass;
    }
}
