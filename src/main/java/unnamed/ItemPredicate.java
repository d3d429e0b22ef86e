/*
 * Single-method test that returns true when an item satisfies some condition.
 */
package unnamed;

public interface ItemPredicate {
    boolean apply(Object item);
}
