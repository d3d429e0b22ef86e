/*
 * Pairs a Class with an ItemFactory in two final fields set once by the constructor.
 */
package unnamed;

public final class FactoryEntry {
    public final Class type;
    public final ItemFactory factory;

    public FactoryEntry(Class cls, ItemFactory itemFactory) {
        this.type = cls;
        this.factory = itemFactory;
    }
}
