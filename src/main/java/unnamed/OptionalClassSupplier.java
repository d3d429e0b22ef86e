/*
 * Resolves OptionalClass once, at construction, and reports it through getTargetClass, or null
 * when loading or initialising the class fails.
 */
package unnamed;

public final class OptionalClassSupplier extends ClassSupplier {
    public final Class targetClass;

    public OptionalClassSupplier() {
        Class<OptionalClass> optionalClass;
        try {
            optionalClass = OptionalClass.class;
            // reading a static field makes the class load, or fail here
            int versionFinder = OptionalClass.version;
        } catch (Exception | LinkageError e) {
            optionalClass = null;
        }
        this.targetClass = optionalClass;
    }

    @Override
    public final Class getTargetClass() {
        // Null when the class could not be loaded.
        return this.targetClass;
    }
}
