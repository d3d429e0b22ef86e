package unnamed;

/**
 * Single stateless instance; use INSTANCE.
 */
public final class NoOpHolder extends Holder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
