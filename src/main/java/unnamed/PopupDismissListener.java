package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DropdownPopup owner;
    public final AnchorLayoutListener layoutListener;

    public PopupDismissListener(DropdownPopup owner, AnchorLayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    /**
     * Unregisters the anchor's layout listener once the popup closes, so it stops reacting to
     * layout passes. The observer may be null.
     */
    @Override
    public final void onDismiss() {
        if (calendarFragment != null) {
            calendarFragment.clearPopupState();
            return;
        }
        ViewTreeObserver observer = owner.anchorView.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(layoutListener);
        }

    }

    /** The calendar's create-reminder popup form (kind 1): see the constructor. */
    public int kind;
    public android.view.View anchor;
    public CalendarFragment calendarFragment;

    /**
     * The calendar tab's create-reminder popup (kind 1, anchored on its create button): once the
     * popup closes, the tab drops its popup and the trigger views' listeners (clearPopupState),
     * as the tab does itself for a popup that is no longer showing.
     */
    public PopupDismissListener(int kind, android.view.View anchor, CalendarFragment calendarFragment) {
        this.owner = null;
        this.layoutListener = null;
        this.kind = kind;
        this.anchor = anchor;
        this.calendarFragment = calendarFragment;
    }
}
