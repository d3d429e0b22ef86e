package unnamed;

/**
 * Holds the one {@link DefaultsConfig} instance, created when this class is first touched (as
 * SearchTagFragment's class initialiser does).
 */
public final class DefaultsProvider {
    public static final DefaultsConfig DEFAULT = new DefaultsConfig();

    private DefaultsProvider() {
    }
}
