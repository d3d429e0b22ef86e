/*
 * Joins the NodeBuilder and ListMerger contracts into one type and declares no members of its own.
 */
package unnamed;

public interface DesignSourceCallbacks extends NodeBuilder, ListMerger {
}
