/*
 * Contract for objects that store and return an associated MenuItemImpl.
 */
package unnamed;

public interface HasItemData {
    void setItemData(MenuItemImpl menuItemImpl);

    MenuItemImpl getItemData();
}
