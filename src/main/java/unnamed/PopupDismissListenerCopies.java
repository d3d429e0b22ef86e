package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * PopupDismissListener's body as appcompat's spinner drop-down copy (DropdownPopup with its anchor
 * layout listener), moved here unchanged; this file stays on left-out.txt. Neither type exists in
 * the tree and no app code builds that form: the calendar screens hand a kind, the anchor and the
 * fragment.
 */
public final class PopupDismissListenerCopies implements PopupWindow.OnDismissListener {
    public final DropdownPopup owner;
    public final AnchorLayoutListener layoutListener;

    public PopupDismissListenerCopies(DropdownPopup owner, AnchorLayoutListener layoutListener) {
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
