package unnamed;

/**
 * What an IdGenerator is built from: the long value it reads at construction.
 */
public final class IdConfig {
    public long value;
}
