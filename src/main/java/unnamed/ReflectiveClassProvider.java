package unnamed;

/**
 * Base of the class holders that resolve a list view class by reflection (appcompat keeps
 * AlertController's RecycleListView package-private). getTargetClass names the resolved class,
 * or null; holders written under the other name, getRecycleListViewClass, answer through it.
 */
public abstract class ReflectiveClassProvider {

    /** The resolved class, or null when it could not be loaded. */
    public Class getTargetClass() {
        return getRecycleListViewClass();
    }

    /** The resolved class under its second name; null unless a holder overrides it. */
    public Class getRecycleListViewClass() {
        return null;
    }
}
