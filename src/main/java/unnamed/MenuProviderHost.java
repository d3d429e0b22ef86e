package unnamed;

/**
 * Adds and removes menu sources.
 */
public interface MenuProviderHost {
    void addMenuProvider(MenuSource menuProvider);

    void removeMenuProvider(MenuSource menuProvider);
}
