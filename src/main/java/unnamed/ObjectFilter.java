/*
 * Declares a one-method predicate that accepts or rejects an Item.
 */
package unnamed;

public interface ObjectFilter {
   boolean test(Item item);
}
