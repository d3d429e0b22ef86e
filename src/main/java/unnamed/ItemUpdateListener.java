/*
 * Callback reporting that the NavItem at a list index was replaced.
 */
package unnamed;

public interface ItemUpdateListener {
    void onItemUpdated(int index, NavItem updatedItem);
}
