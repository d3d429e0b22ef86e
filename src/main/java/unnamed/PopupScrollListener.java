/*
 * Handles scrolling in a drop-down popup's list. When a touch scroll starts, it cancels any
 * pending run of the popup's resizer and runs it at once. It skips this when the popup does not
 * use the input method or has no content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final DropDownPopup owner;

    public PopupScrollListener(DropDownPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        DropDownPopup popup = this.owner;
        PopupResizer resizer = popup.resizer;
        PopupWindow window = popup.popupWindow;
        // touch scroll started
        if (i == 1) {
            // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED; with no keyboard, nothing needs resizing.
            if (window.getInputMethodMode() == 2) {
                return;
            }
            if (window.getContentView() != null) {
                // The pending callback is removed first, so the resizer runs now and not again
                // later from the queue.
                popup.handler.removeCallbacks(resizer);
                resizer.run();
            }
        }
    }
}
