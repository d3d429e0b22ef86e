/*
 * Enumerates three relations: DESCENDANT, CHILD and FOLLOWS, carrying no data.
 */
package unnamed;

public enum Relation {
    DESCENDANT,
    CHILD,
    FOLLOWS;

    private Relation() {
    }
}
