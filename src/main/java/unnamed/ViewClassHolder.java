/*
 * Resolves OptionalWidget's class at construction, stores null if loading fails, and returns it
 * from getViewClass.
 */
package unnamed;

public final class ViewClassHolder extends WidgetClassProvider {

    public final Class viewClass;

    public ViewClassHolder() {
        Class<OptionalWidget> cls;
        try {
            cls = OptionalWidget.class;
            // Touch a static member so a missing class surfaces here
            int i = OptionalWidget.probe;
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
