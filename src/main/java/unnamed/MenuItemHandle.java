package unnamed;

import android.view.MenuItem;

/**
 * A menu item with the support-library extras: content description and tooltip setters that
 * return the item itself, and a support sub-menu.
 */
public interface MenuItemHandle extends MenuItem {
    MenuItemHandle setContentDescriptionHandle(CharSequence contentDescription);

    MenuItemHandle setTooltipTextHandle(CharSequence tooltipText);

    androidx.core.view.ActionProvider getSupportSubMenu();

    MenuItemHandle setSupportAction(androidx.core.view.ActionProvider subMenu);
}
