/*
 * Drives a menu shown in a dialog, acting as the dialog's key, click and dismiss listener and as
 * the presenter's callback. A click runs the adapter item at the clicked position. Menu and back
 * keys are tracked from press to release and then close the menu and dismiss the dialog, while
 * other keys go to the menu as shortcuts.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogController implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback {
    public MenuBase menu;
    public AppLogger2 dialog;
    public MenuPresenter presenter;

    @Override
    public final boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        androidx.appcompat.view.menu.MenuBuilder menu = this.menu;
        MenuPresenter presenter = this.presenter;
        // The item adapter is built on the first click and kept on the presenter, so later clicks
        // reuse it.
        if (presenter.adapter == null) {
            presenter.adapter = new ExpandedItemAdapter(presenter);
        }
        menu.performItemAction(presenter.adapter.getItem(which), 0);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        androidx.appcompat.view.menu.MenuBuilder menu = this.menu;
        // 82 and 4 are the menu and back key codes; action 0 is a press and 1 a release.
        if (keyCode == 82 || keyCode == 4) {
            if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            // Tracking starts on the first, non-repeated press so the matching
                            // release can be recognized below; the press is consumed.
                            keyDispatcherState.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == 1 && !event.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        // Only a release whose press was tracked closes the menu; an untracked or
                        // cancelled release falls through to the shortcut lookup.
                        if (keyDispatcherState != null && keyDispatcherState.isTracking(event)) {
                            menu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        return menu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean w) {
        // Dismisses when all menus are closing or when this controller's own menu closes; another
        // menu closing alone leaves the dialog open.
        if (!w && menu != this.menu) {
            return;
        }
        android.app.Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
