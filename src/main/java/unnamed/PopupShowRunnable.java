/*
 * Runnable whose kind picks one of two actions on a PopupController. Kind 0 clears the flags
 * marked in pendingFlags and resets the pending state; any other kind shows the popup window and
 * either fades the content in or shows it at full opacity.
 */
package unnamed;

import android.view.View;

public final class PopupShowRunnable implements Runnable {
    public final int kind;
    public final PopupController popup;

    public PopupShowRunnable(PopupController popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PopupController popupController = popup;
                int pendingFlags = popupController.pendingFlags;
                if ((pendingFlags & 1) != 0) popupController.clearFlag(0);
                // Read again after the first clearFlag, so the second test sees any change that
                // call made to pendingFlags.
                pendingFlags = popupController.pendingFlags;
                if ((pendingFlags & 0x1000) != 0) popupController.clearFlag(108);
                popupController.wasShown = false;
                popupController.pendingFlags = 0;
                break;
            }
            default: {
                PopupController popupController = popup;
                popupController.popupWindow.showAtLocation(popupController.contentView, 55, 0, 0);
                ViewPropertyAnimator2 animator = popupController.animator;
                // An earlier animation is cancelled first so it does not compete with this one
                // over alpha.
                if (animator != null) animator.cancel();
                boolean animate = popupController.animateOnShow;
                if (animate) {
                    View anchor = popupController.anchorView;
                    // The fade runs only if animateOnShow is set and the anchor exists and is laid
                    // out; otherwise alpha goes straight to 1 below.
                    if (anchor != null && anchor.isLaidOut()) {
                        popupController.contentView.setAlpha(0f);
                        ViewPropertyAnimator2 anim = ViewCompat2.animate(popupController.contentView);
                        anim.setAlpha(1f);
                        popupController.animator = anim;
                        anim.setListener(new PopupAnimationListener(this, 0));
                        // Leaving here skips the immediate alpha and visibility lines; the rest is
                        // left to the animator and its PopupAnimationListener.
                        break;
                    }
                }
                popupController.contentView.setAlpha(1f);
                popupController.contentView.setVisibility(0);
                break;
            }
        }
    }
}
