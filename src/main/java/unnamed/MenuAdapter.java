/*
 * Lists a MenuBuilder's items in a ListView. In a submenu it shows the visible items, otherwise
 * the non-action items. The currently expanded item is left out by shifting positions past it.
 * checkedPosition is recomputed at construction and on every notifyDataSetChanged, and getCount
 * and getItem both read it, so they stay consistent with each other. getView reuses or inflates a
 * ListMenuItemView and marks a group divider where the group id changes.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    /**
     * The slot getItem and getCount skip; -1 means no slot is skipped.
     */
    public int checkedPosition = -1;
    public final boolean isInSubMenu;
    public final LayoutInflater inflater;
    public final MenuBuilder menu;
    public final int itemLayout;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean isInSubMenu, int itemLayout) {
        this.isInSubMenu = isInSubMenu;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayout = itemLayout;
        updateCheckedPosition();
    }

    /**
     * Index of the expanded item among the items this adapter lists, or -1 when there is none or it is not
     * found.
     */
    public final void updateCheckedPosition() {
        MenuBuilder menuModel = this.menu;
        MenuItemImpl expandedItem = menuModel.getExpandedItem();
        if (expandedItem != null) {
            // Uses the same list choice as getItem and getCount, so the index points into the list
            // they read.
            ArrayList visibleItems = this.isInSubMenu ? menuModel.getVisibleItems() : menuModel.getNonActionItems();
            int size = visibleItems.size();
            for (int i = 0; i < size; i++) {
                // Compared by reference; the first match is taken.
                if (((MenuItemImpl) visibleItems.get(i)) == expandedItem) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }
        this.checkedPosition = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemImpl getItem(int i) {
        ArrayList<MenuItemImpl> items;
        boolean inSubMenu = this.isInSubMenu;
        MenuBuilder menuModel = this.menu;
        if (inSubMenu) {
            items = menuModel.getVisibleItems();
        } else {
            items = menuModel.getNonActionItems();
        }
        int checked = this.checkedPosition;
        // Example: items A, B, C, D with C expanded at 2 give count 3, and positions 0, 1, 2 map
        // to A, B, D, because 2 becomes 3.
        if (checked >= 0 && i >= checked) {
            i++;
        }
        return items.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList<MenuItemImpl> items;
        boolean inSubMenu = this.isInSubMenu;
        MenuBuilder menuModel = this.menu;
        if (inSubMenu) {
            items = menuModel.getVisibleItems();
        } else {
            items = menuModel.getNonActionItems();
        }
        // One fewer row when an item is hidden.
        return this.checkedPosition < 0 ? items.size() : items.size() - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is just the position, so it is not stable when items change.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The inflated or recycled view is cast to ListMenuItemView below, so itemLayout must
            // produce one.
            view = this.inflater.inflate(this.itemLayout, viewGroup, false);
        }
        int groupId = getItem(i).getGroupId();
        int previous = i - 1;
        // The first row compares with itself and so never gets a divider.
        int previousGroupId = previous >= 0 ? getItem(previous).getGroupId() : groupId;
        ListMenuItemView menuItemView = (ListMenuItemView) view;
        menuItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        // Only ever switches force-show on; with the flag false, a recycled view keeps whatever it
        // had.
        if (this.forceShowIcon) {
            menuItemView.setForceShowIcon(true);
        }
        menuItemView.initialize(getItem(i), 0);
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // Recomputed before observers are told, so the counts they read already skip the new
        // expanded item.
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
