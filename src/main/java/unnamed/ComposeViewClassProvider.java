/*
 * Resolves the Compose view class by name once, at construction. getTargetClass returns it, or
 * null when the class can't be loaded.
 */
package unnamed;

public final class ComposeViewClassProvider extends ClassProvider5 {
    public final Class composeViewClass;

    public ComposeViewClassProvider() {
        Class cls = null;
        try {
            cls = Class.forName("androidx.compose.ui.platform.ComposeView");
        } catch (Exception unused) {
        }
        this.composeViewClass = cls;
    }

    @Override // unnamed.ClassProvider5
    public final Class getTargetClass() {
        return this.composeViewClass;
    }
}
