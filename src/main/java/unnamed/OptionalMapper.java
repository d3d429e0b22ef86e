/*
 * Checks that a value is present: a non-null value returns the shared success instance, and null
 * returns a RequestBridge built from RequestSource.EMPTY.
 */
package unnamed;

public final class OptionalMapper extends ValueFactory {
    public OptionalMapper(boolean z) {
        super(z);
    }

    @Override
    public final ValidationResult create(Object value) {
        return value != null ? ValidationSuccess.DEFAULT_INSTANCE : new RequestBridge(RequestSource.EMPTY);
    }
}
