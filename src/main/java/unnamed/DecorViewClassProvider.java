/*
 * Resolves the platform decor view class by name once and hands it to the traverser through
 * getViewClass, or null when the class cannot be loaded.
 */
package unnamed;

public final class DecorViewClassProvider extends ViewGroupTraverser {
    public final Class decorViewClass;

    public DecorViewClassProvider() {
        Class cls;
        try {
            cls = Class.forName("com.android.internal.policy.DecorView");
        } catch (Exception ignored) {
            cls = null;
        }
        this.decorViewClass = cls;
    }

    @Override
    public final Class getViewClass() {
        return this.decorViewClass;
    }
}
