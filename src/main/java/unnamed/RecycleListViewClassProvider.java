package unnamed;

import androidx.appcompat.app.AlertController$RecycleListView;

/**
 * Supplies the RecycleListView class, or null when it cannot be resolved at run time.
 */
public final class RecycleListViewClassProvider extends ReflectiveClassProvider
{
    public final Class recycleListViewClass;
    
    public RecycleListViewClassProvider() {
        Class class1;
        try {
            class1 = AlertController$RecycleListView.class;
            // Reading a static field forces the class to load inside the try, so a load failure
            // falls into the catch.
            final int c = AlertController$RecycleListView.c;
        }
        catch (Exception ex) {
            class1 = null;
        }
        this.recycleListViewClass = class1;
    }
    
    @Override
    public final Class getRecycleListViewClass() {
        return this.recycleListViewClass;
    }
}
