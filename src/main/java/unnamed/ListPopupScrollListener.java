/*
 * Scroll listener for a drop-down popup's list that reacts only to scroll state changes. When a
 * touch scroll starts (state 1), the popup's input method mode is not 2 (not needed) and the popup
 * has content, any pending resize is removed from the handler and run at once.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class ListPopupScrollListener implements AbsListView.OnScrollListener {
   public final DropDownPopup popup;

   public ListPopupScrollListener(DropDownPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      DropDownPopup popup = this.popup;
      ListPopupRunnable resizeRunnable = popup.resizeRunnable;
      PopupWindow window = popup.popupWindow;
      if (scrollState == 1 && window.getInputMethodMode() != 2 && window.getContentView() != null) {
         popup.handler.removeCallbacks(resizeRunnable);
         resizeRunnable.run();
      }

   }
}
