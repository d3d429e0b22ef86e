package unnamed;

/**
 * A factory that a FactoryEntry pairs with the type it makes; the entry only holds it, so it
 * declares nothing.
 */
public interface ItemFactory {
}
