package unnamed;

/**
 * The default options object {@link SharedInstances#instance} shares; it carries no values of its
 * own.
 */
public final class DefaultOptions {
}
