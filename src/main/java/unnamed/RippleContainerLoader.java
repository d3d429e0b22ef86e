/*
 * Resolves a Compose ripple container class by name once, at construction, and returns it from
 * getType, or null when that class cannot be loaded.
 */
package unnamed;

public final class RippleContainerLoader extends ViewGroupTraverser {
    // Null when Compose's ripple container is not on the classpath
    public final Class<?> rippleContainerClass;

    public RippleContainerLoader() {
        Class<?> cls = null;
        try {
            cls = Class.forName("androidx.compose.material.ripple.RippleContainer");
        } catch (Exception unused) {
        }
        this.rippleContainerClass = cls;
    }

    @Override // unnamed.ViewGroupTraverser
    public final Class<?> getViewClass() {
        return this.rippleContainerClass;
    }
}
