/*
 * Forwards each PopupWindow dismissal to the owning PopupHolder by calling its onDismissed method.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupHolderDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHolder owner;

    public PopupHolderDismissListener(PopupHolder owner) {
        this.owner = owner;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.owner.onDismissed();
    }
}
