package unnamed;

/**
 * Stateless provider, shared through the single INSTANCE.
 */
public final class NoOpProvider implements Provider {
    public static final NoOpProvider INSTANCE = new NoOpProvider();

    /** Supplies nothing: the no-op provider's value is always null. */
    @Override
    public Object get() {
        return null;
    }
}
