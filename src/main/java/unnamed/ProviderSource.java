/*
 * Supplies an ItemProvider through a single accessor.
 */
package unnamed;

public interface ProviderSource {
    ItemProvider getProvider();
}
