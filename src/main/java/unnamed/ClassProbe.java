/*
 * Exposes ProbeTarget through getTargetClass, or null when that class fails to load, link or
 * initialize.
 */
package unnamed;

public final class ClassProbe extends ClassProviderBase {
    public final Class targetClass;

    public ClassProbe() {
        Class<?> clazz;
        try {
            clazz = ProbeTarget.class;
            // Reading a static field forces class initialization, so an initializer or link
            // failure is caught below.
            int[] resolve = ProbeTarget.probeTable;
        } catch (Exception | LinkageError e) {
            clazz = null;
        }
        this.targetClass = clazz;
    }

    @Override
    public final Class getTargetClass() {
        return this.targetClass;
    }
}
