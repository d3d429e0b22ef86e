package unnamed;

/**
 * Supplies the RecycleListView class, or null when it cannot be resolved at run time.
 */
public final class RecycleListViewClassProvider extends ReflectiveClassProvider
{
    public final Class recycleListViewClass;
    
    public RecycleListViewClassProvider() {
        Class class1;
        try {
            // Loaded by name (appcompat keeps AlertController package-private), inside the try,
            // so a load failure falls into the catch.
            class1 = Class.forName("androidx.appcompat.app.AlertController$RecycleListView");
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
