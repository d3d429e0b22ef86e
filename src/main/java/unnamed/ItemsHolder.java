/*
 * Holds an ItemEntry array in a type usable as an ItemsProvider.
 */
package unnamed;

public final class ItemsHolder implements ItemsProvider {
    public final ItemEntry[] items;

    public ItemsHolder(ItemEntry[] items) {
        this.items = items;
    }

}
