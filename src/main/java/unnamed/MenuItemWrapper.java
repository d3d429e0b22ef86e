/*
 * Adapts touch forwarding to two kinds of menu view, chosen by the constructor: an action menu
 * item (type 0) or an overflow button (type 1). Each TouchForwarder hook switches on that type to
 * find the popup, to open it and, for the overflow button, to close it. For an item, the popup is
 * reached through the item's callback and its menu controller; for the button, it is reached
 * straight through the button's controller.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemWrapper extends TouchForwarder {

    public final int wrapperType;
    public final View wrappedView;

    public MenuItemWrapper(ActionMenuItemView menuItemView){
        super(menuItemView);
        wrapperType = 0;
        wrappedView = menuItemView;
    }
    public MenuItemWrapper(OverflowButton overflowButton, OverflowButton forwardingView){
        super(forwardingView);
        wrapperType = 1;
        wrappedView = overflowButton;
    }

    @Override
    public final ShowablePopup getPopupCallback() {
        switch (wrapperType){
            case 0:
                ShowablePopup popupCallback = null;

                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) wrappedView;
                ItemPopupCallback callback = actionMenuItemView.g;
                if (callback != null) {
                    MenuPopupCallback itemData = (MenuPopupCallback) callback;
                    SubmenuPopupHelper popupHelper = itemData.menuController.actionButtonPopup;
                    if (popupHelper != null) {
                        popupCallback = popupHelper.getPopup();
                    }
                }
                return popupCallback;
            default:
            ShowablePopup popupCallback2 = null;

                ActionMenuController controller = ((OverflowButton) wrappedView).menuController;
                SubmenuPopupHelper overflowPopup = controller.overflowPopup;
                if (overflowPopup != null) {
                    popupCallback2 = overflowPopup.getPopup();
                }
            return popupCallback2;
        }
    }

    @Override
    public final boolean invokeItem() {
        switch (wrapperType){
            case 0:
                boolean bl;

                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) wrappedView;
                MenuItemInvoker itemInvoker = actionMenuItemView.e;
                // Reports success only when the invoker accepted the item and the popup that
                // should have opened is now showing; with no invoker the result is false.
                if (!(itemInvoker != null && itemInvoker.invoke(actionMenuItemView.b))) {
                    bl = false;
                } else {
                    ShowablePopup popup = getPopupCallback();
                    bl = popup != null && popup.isShowing();
                }
                return bl;
            default:
            ((OverflowButton) wrappedView).menuController.showOverflowMenu();
            return true;
        }
    }

    @Override
    public boolean onLongPress() {
        switch (wrapperType){
            case 1:

            ActionMenuController controller = ((OverflowButton) wrappedView).menuController;
            // Hides the overflow menu only when no open is pending; while an open is still queued,
            // nothing is hidden and false is returned.
            boolean bl = controller.pendingOpenRunnable == null;
            if (bl) {
                controller.hideOverflowMenu();
            }
            return bl;
            default:
                return super.onLongPress();
        }
    }
}
