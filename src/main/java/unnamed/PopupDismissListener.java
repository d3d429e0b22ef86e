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
        ViewTreeObserver observer = owner.anchorView.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(layoutListener);
        }

    }
}
