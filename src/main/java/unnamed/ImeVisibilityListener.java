/*
 * Keeps a shared AtomicBoolean in step with whether keyboard insets are controllable, rewriting it
 * on every change so other threads read the latest value without locking.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visible;

    public ImeVisibilityListener(AtomicBoolean atomicBoolean) {
        this.visible = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // bit 8 is the IME inset type
        this.visible.set((i & 8) != 0);
    }
}
