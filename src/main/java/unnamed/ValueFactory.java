/*
 * Base for factories that turn any value into a ValidationResult, each carrying an enabled flag
 * fixed at construction.
 */
package unnamed;

public abstract class ValueFactory {
    public final boolean enabled;

    public ValueFactory(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract ValidationResult create(Object value);
}
