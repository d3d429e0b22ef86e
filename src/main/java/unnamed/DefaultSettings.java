package unnamed;

/**
 * The default settings object {@link DefaultInstances#instance} shares; it carries no values of
 * its own.
 */
public final class DefaultSettings {
}
