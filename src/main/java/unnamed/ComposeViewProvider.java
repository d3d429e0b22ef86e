/*
 * Looks up the Compose view class by name once, in the constructor, and reports it from
 * getViewClass. If the lookup throws, the exception is ignored and getViewClass returns null.
 */
package unnamed;

public final class ComposeViewProvider extends ViewGroupTraverser {
    @Override
    public final Class getViewClass() {
        return composeViewClass;
    }

    public final Class composeViewClass;

    public ComposeViewProvider() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("androidx.compose.ui.platform.ComposeView");
        } catch (Exception ignore) {

        }
        composeViewClass = clazz;
    }
}
