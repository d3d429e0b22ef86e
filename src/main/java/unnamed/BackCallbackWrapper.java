package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * The OnBackInvokedCallback (API 33+) that BackCallbackHelper registers for a back handler: an
 * invoked back gesture is handed to the handler's handleBackInvoked.
 */
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final MaterialBackHandler handler;
    public final int kind;

    public BackCallbackWrapper(MaterialBackHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        handler.handleBackInvoked();
    }
}
