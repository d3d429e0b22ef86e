package unnamed;

/**
 * The shared defaults that SearchTagFragment's class initialiser touches through
 * {@link DefaultsProvider#DEFAULT}. Nothing reads a member of it: the touch only makes sure the
 * holder is initialised before the screen's first use.
 */
public final class DefaultsConfig {
}
