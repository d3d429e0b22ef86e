/*
 * Connects a menu shown in a dialog with the dialog's events. A button click passes the adapter's
 * item at that position to the presenter, and dismissing the dialog tells subMenu that all menus
 * closed. Menu and back key presses are tracked from press to release, and the release closes the
 * menu and the dialog. All other keys go to performShortcut. All three fields must be set before
 * the dialog can raise events, because the handlers dereference them without checks.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback {
    public MenuListPresenter subMenu;
    public CompatAlertDialog dialog;
    public SubMenuHolder presenter;

    @Override
    public void onCloseMenu(jz2 menu, boolean allMenusAreClosing) {
        // Dismisses when every menu is closing, or when the closed menu is this helper's own
        // presenter. A close for any other menu leaves the dialog open.
        if (allMenusAreClosing || menu == presenter) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public boolean onOpenSubMenu(jz2 subMenu) {
        // Returns false, so no submenu is opened here.
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jz2 menu = presenter;

        MenuListPresenter adapter = subMenu;
        // The adapter is created lazily on the first click, and onClick reuses it afterwards.
        // `which` is the clicked row's position in that adapter.
        if (adapter.menuAdapter == null) {
            adapter.menuAdapter = new MenuItemsAdapter(adapter);
        }
        menu.q(adapter.menuAdapter.getItem(which), null, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes true as allMenusAreClosing, so a dismissal closes every menu, however the dialog
        // was closed.
        subMenu.onCloseMenu(presenter, true);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        jz2 menu = presenter;
        // Keys other than menu and back go straight to the presenter as shortcuts.
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK) {
            return menu.performShortcut(keyCode, event, 0);
        }
        // Track the key press on the dialog window so the release can close the menu
        if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            Window win = this.dialog.getWindow();
            if (win != null) {
                View decor = win.getDecorView();
                if (decor != null) {
                    KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                    if (ds != null) {
                        ds.startTracking(event, this);
                        return true;
                    }
                }
            }
        } else if (event.getAction() == 1 && !event.isCanceled()) {
            Window win = this.dialog.getWindow();
            if (win != null) {
                View decor = win.getDecorView();
                if (decor != null) {
                    KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                    if (ds != null && ds.isTracking(event)) {
                        menu.c(true);
                        dialog.dismiss();
                        return true;
                    }
                }
            }
        }
        // Reached when tracking could not start or the release did not match. The key is then
        // tried as a shortcut.
        return menu.performShortcut(keyCode, event, 0);
    }
}
