/*
 * A Runnable whose behavior is picked by mode. Mode 0 hides the drop-down list's selection and
 * relayouts the list. Any other value re-shows the owner's popup when the list can display more
 * rows.
 */
package unnamed;

import android.view.View;

public final class ListPopupRunnable implements Runnable {

    public final int mode;

    public final PopupListController owner;

    public ListPopupRunnable(PopupListController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Hide the list selection and re-layout the list.
                DropDownList list = this.owner.dropDownList;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                // Re-show the popup when the attached list has more items than it currently shows.
                PopupListController controller = this.owner;
                View view = controller.dropDownList;
                // All four tests must pass. For example, a list attached with 20 items, 8 child
                // views and maxItemCount 10 is re-shown. With 12 child views it is not.
                if (view != null && view.isAttachedToWindow() && controller.dropDownList.getCount() > controller.dropDownList.getChildCount() && controller.dropDownList.getChildCount() <= controller.maxItemCount) {
                    // 2 is PopupWindow's input-method-not-needed mode, so the re-shown popup does
                    // not bring up a soft keyboard.
                    controller.popup.setInputMethodMode(2);
                    controller.show();
                    return;
                }
                return;
        }
    }
}
