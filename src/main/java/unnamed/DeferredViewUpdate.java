/*
 * Runnable that performs one of two deferred actions on a paywall fragment, chosen by the mode
 * passed at construction.
 */
package unnamed;

import android.widget.ImageView;

public final class DeferredViewUpdate implements Runnable {
    public final int mode;
    public final ComparisonPaywallFragment owner;

    public DeferredViewUpdate(ComparisonPaywallFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 makes the close button visible (0 is View.VISIBLE) and then sets up
            // back-press handling; if the button field is null, neither step happens.
            case 0: {
                ComparisonPaywallFragment fragment = this.owner;
                ImageView closeButton = fragment.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(0);
                    fragment.setupBackPress();
                }
                return;
            }
            // Every mode other than 0 dismisses and refreshes instead.
            default:
                this.owner.dismissAndRefresh();
                return;
        }
    }
}
