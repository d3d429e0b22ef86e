package unnamed;

public interface ValueProvider {
    /**
     * Returns the held value.
     */
    Object getValue();

    /** The held value when asked in a scope; providers that ignore the scope answer getValue(). */
    default Object getValue(ProviderScope scope) {
        return getValue();
    }
}
