/*
 * Forwards menu item collapse and expand events to another listener, first passing the item
 * through the wrapper's wrapItem, and returns that listener's answer unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemExpandListener implements MenuItem.OnActionExpandListener {
  public final ActionModeCallbackWrapper wrapper;
  public final MenuItem.OnActionExpandListener listener;

  public MenuItemExpandListener(ActionModeCallbackWrapper wrapper, MenuItem.OnActionExpandListener listener) {
    this.wrapper = wrapper;
    this.listener = listener;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    return listener.onMenuItemActionCollapse(wrapper.wrapItem(item));
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return listener.onMenuItemActionExpand(wrapper.wrapItem(item));
  }
}
