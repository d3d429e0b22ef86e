package unnamed;

/**
 * Callback for opening a submenu and closing a menu.
 */
public interface MenuCallback {
    boolean onOpenSubMenu(MenuHandle menu);

    /**
     * allMenusAreClosing is true when the whole menu chain is being dismissed, not just this one.
     */
    void onCloseMenu(MenuHandle menu, boolean allMenusAreClosing);
}
