/*
 * Records IntArrayConstants as the target class, or null if loading it and reading its values
 * array throws an Exception.
 */
package unnamed;

public class SpecialClassResolver extends ClassResolver {

    public final Class targetClass;

    {
        Class<?> resolved;
        try {
            resolved = IntArrayConstants.class;
            // Reading the static array forces the class to initialize inside the try.
            int[] probe = IntArrayConstants.values;
        } catch (Exception | LinkageError e) {
            resolved = null;
        }
        targetClass = resolved;
    }

    @Override public Class getTargetClass() {
        return targetClass;
    }

}
