/*
 * Wraps a Java Class as a ClassProvider2, with equality and hash code following the wrapped class
 * and a text form that says Kotlin reflection is unavailable.
 */
package unnamed;

public final class PlatformClassReference implements ClassProvider2 {

    public final Class<?> jClass;

    public PlatformClassReference(Class<?> jClass) {
        Preconditions.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getContentClass() {
        return jClass;
    }

    /**
     * Two instances are considered equal if they point to the same Java class.
     */
    @Override
    public boolean equals(Object other) {
        // Any other type, and null, compares unequal, because instanceof is false for both.
        return other instanceof PlatformClassReference &&
                Preconditions.areEqual(jClass, ((PlatformClassReference)other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass + " (Kotlin reflection is not available)";
    }
}
