package unnamed;

/**
 * Stateless provider, shared through the single INSTANCE.
 */
public final class NoOpProvider implements Provider {
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}
