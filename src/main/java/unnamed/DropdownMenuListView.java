/*
 * Turns pointer hover and arrow keys into menu actions for a menu list. A hover point is mapped to
 * a list position, shifted back by the header rows of a wrapping HeaderViewListAdapter, and then
 * to an item of the underlying MenuAdapter. The item under the pointer is kept in hoveredItem, so
 * the listener gets an exit for the old item before an enter for the new one. The expand key opens
 * the selected item's submenu through performItemClick, and the collapse key clears the selection
 * and closes the menu. Both key codes are fixed at construction from the layout direction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class DropdownMenuListView extends BaseListView {
    public static final int NONE = 0;
    /**
     * Key code that closes the menu; with expandKeyCode it is 21 or 22, set once in the
     * constructor.
     */
    public final int collapseKeyCode;
    public final int expandKeyCode;
    /**
     * Hover events are examined only while a listener is set; with null they go straight to the
     * default handling.
     */
    public HoverListener hoverListener;
    /**
     * Item under the pointer at the last hover event, or null; it is compared by reference to
     * decide whether callbacks fire.
     */
    public MenuItemModel hoveredItem;

    public DropdownMenuListView(Context context, boolean focusFlag) {
        super(context, focusFlag);
        // In right-to-left layouts the arrow keys swap roles
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            this.expandKeyCode = 21;
            this.collapseKeyCode = 22;
            return;
        }
        this.expandKeyCode = 22;
        this.collapseKeyCode = 21;
    }

    public void setHoverListener(HoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }

    @Override // android.widget.AbsListView, android.view.View
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        MenuItemModel menuItemModel;
        int i;
        if (this.hoverListener != null) {
            ListAdapter adapter = getAdapter();
            MenuAdapter menuAdapter;
            // Header rows shift positions: with 2 headers, list position 5 is adapter item 3. Both
            // casts require the adapter, or the wrapped one, to be a MenuAdapter.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                int headersCount = headerViewListAdapter.getHeadersCount();
                i = headersCount;
                menuAdapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuAdapter) adapter;
                i = 0;
            }
            int action = motionEvent.getAction();
            // Action 10 is hover exit: once the pointer leaves the list, no item counts as
            // hovered.
            if (action == 10) {
                menuItemModel = null;
            } else {
                int pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
                if (pointToPosition != -1) {
                    int position = pointToPosition - i;
                    // Points over header or footer rows give an index outside the adapter's range
                    // and count as no item.
                    if (position >= 0 && position < menuAdapter.getCount()) {
                        menuItemModel = menuAdapter.getItem(position);
                    } else {
                        menuItemModel = null;
                    }
                } else {
                    menuItemModel = null;
                }
            }
            MenuItemModel menuItemModel2 = this.hoveredItem;
            // Callbacks fire only when the hovered item changes, so moving within one item sends
            // nothing. The exit for the old item comes before the field is updated and the enter
            // is sent.
            if (menuItemModel2 != menuItemModel) {
                androidx.appcompat.view.menu.MenuBuilder menuHandle = menuAdapter.menu;
                if (menuItemModel2 != null) {
                    this.hoverListener.onHoverExit(menuHandle, menuItemModel2);
                }
                this.hoveredItem = menuItemModel;
                if (menuItemModel != null) {
                    this.hoverListener.onHoverEnter(menuHandle, menuItemModel);
                }
            }
        }
        // The superclass still gets every hover event, so the default hover behaviour of the list
        // is kept.
        return super.onHoverEvent(motionEvent);
    }

    @Override // android.widget.AbsListView, android.widget.AdapterView, android.view.View, android.view.KeyEvent.Callback
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        MenuAdapter adapter;
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The expand key is consumed even when the item is disabled or has no submenu, so it never
        // falls through to the default key handling.
        if (listMenuItemView != null && keyCode == this.expandKeyCode) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView != null && keyCode == this.collapseKeyCode) {
            // The selection is cleared before the menu closes; false is passed as close's
            // closeAllMenus argument.
            setSelection(-1);
            ListAdapter adapter2 = getAdapter();
            if (adapter2 instanceof HeaderViewListAdapter) {
                adapter = (MenuAdapter) ((HeaderViewListAdapter) adapter2).getWrappedAdapter();
            } else {
                adapter = (MenuAdapter) adapter2;
            }
            adapter.menu.close(false);
            return true;
        } else {
            // Other keys, and any key when no view is selected, get the default list handling.
            return super.onKeyDown(keyCode, keyEvent);
        }
    }
}
