/*
 * List adapter over the host menu's non-action items that hides the expanded one: syncSelection
 * records its index, getCount drops one entry and getItem shifts later positions past it.
 * notifyDataSetChanged re-syncs first, so the index follows menu changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over the menu's non-action items that leaves out the expanded item.
 */
public final class ExpandedItemAdapter extends BaseAdapter {
  public final MenuHost host;
  /**
   * Index of the expanded item in the non-action list, or -1 when nothing is expanded or that item
   * is not in the list.
   */
  public int selectedIndex = -1;



  public ExpandedItemAdapter(MenuHost host) {
    this.host = host;
    syncSelection();
  }

  public void syncSelection() {
    MenuEntry expanded = host.menu.getExpandedItem();

    if (expanded != null) {
      ArrayList<MenuEntry> items = host.menu.getNonActionItems();

      for (int i = 0, count = items.size(); i < count; i++) {
        if (items.get(i) == expanded) {
          selectedIndex = i;
          return;
        }
      }
    }

    selectedIndex = -1;
  }

  @Override
  public int getCount() {
    int count = host.menu.getNonActionItems().size();

      return selectedIndex < 0 ? count : (count - 1);
  }

  @Override
  public MenuEntry getItem(int position) {
      ArrayList<MenuEntry> items = host.menu.getNonActionItems();

      // Skip the expanded item
      if (selectedIndex >= 0 && position >= selectedIndex) position++;

      // Example: items A, B, C with B expanded give selectedIndex 1 and count 2; position 1
      // becomes 2 and returns C.
      return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = host.inflater.inflate(host.itemLayoutRes, parent, false);
    }

    MenuItemView itemView = (MenuItemView) view;
    itemView.initialize(getItem(position), 0);

    return view;
  }

  @Override
  public void notifyDataSetChanged() {
    syncSelection();
    super.notifyDataSetChanged();
  }



}
