/*
 * Supplies the AlertController.RecycleListView class, resolved once in the constructor; if
 * resolving it or reading its field c throws an Exception, the stored class and getProvidedClass's
 * result are null.
 */
package unnamed;

import androidx.appcompat.app.AlertController;

public final class RecycleListViewClassHolder extends ClassProvider {

    public final Class recycleListViewClass;

    public RecycleListViewClassHolder() {
        Class<AlertController.RecycleListView> cls;
        try {
            cls = AlertController.RecycleListView.class;
            int i = AlertController.RecycleListView.c;
        } catch (Exception e) {
            cls = null;
        }
        this.recycleListViewClass = cls;
    }

    @Override
    public final Class getProvidedClass() {
        return this.recycleListViewClass;
    }
}
