package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The calendar's create-reminder popup closing (CalendarClickListener, kind 1): the fragment's
 * popup state is cleared (CalendarFragment.clearPopupState), as the calendar clears it itself for
 * a popup that is no longer showing. The anchor is the view the popup was shown for.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final View anchor;
    public final CalendarFragment fragment;

    public PopupDismissListener(int kind, View anchor, CalendarFragment fragment) {
        this.kind = kind;
        this.anchor = anchor;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.clearPopupState();
    }
}
