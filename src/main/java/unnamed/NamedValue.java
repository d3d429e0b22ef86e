/*
 * Holds one fixed string as a MotionSpec and returns it unchanged from toString.
 */
package unnamed;

public abstract class NamedValue implements MotionSpec {
    public final String value;

    public NamedValue(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
