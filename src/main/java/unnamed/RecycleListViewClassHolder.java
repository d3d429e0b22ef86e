/*
 * Supplies the AlertController.RecycleListView class, resolved once in the constructor by name,
 * since appcompat keeps AlertController package-private; if resolving it throws an Exception, the
 * stored class and getProvidedClass's result are null.
 */
package unnamed;

public final class RecycleListViewClassHolder extends ClassProvider {

    public final Class recycleListViewClass;

    public RecycleListViewClassHolder() {
        Class<?> cls;
        try {
            cls = Class.forName("androidx.appcompat.app.AlertController$RecycleListView");
        } catch (Exception e) {
            cls = null;
        }
        this.recycleListViewClass = cls;
    }

    @Override
    public final Class getType() {
        return this.recycleListViewClass;
    }
}
