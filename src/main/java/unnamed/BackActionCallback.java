package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A dialog's plain back-press handler, registered by DialogDismissUtils when no animation is
 * wanted: a back press runs the given action. The (action, mask, enabled) arguments follow the
 * Kotlin default-argument form the caller was built with: bit 2 of the mask means "enabled left
 * at its default", which is true.
 */
public final class BackActionCallback extends OnBackPressedCallback {
    public final Runnable action;

    public BackActionCallback(Runnable action, int defaultsMask, boolean enabled) {
        super((defaultsMask & 2) != 0 || enabled);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        action.run();
    }
}
