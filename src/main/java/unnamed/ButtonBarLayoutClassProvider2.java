/*
 * Looks up a framework-internal view class by reflection once, when constructed, and reports it
 * through getViewClass.
 */
package unnamed;

public final class ButtonBarLayoutClassProvider2 extends ViewClassProvider2 {
    public final Class buttonBarLayoutClass;

    public ButtonBarLayoutClassProvider2() {
        Class c = null;
        try {
            c = Class.forName("com.android.internal.widget.ButtonBarLayout");
        }
        catch (final Exception ignored) {
        }
        // If loading the class throws, the exception is swallowed and the field stays null, so
        // getViewClass returns null on that platform.
        this.buttonBarLayoutClass = c;
    }

    @Override
    public final Class getViewClass() {
        return this.buttonBarLayoutClass;
    }
}
