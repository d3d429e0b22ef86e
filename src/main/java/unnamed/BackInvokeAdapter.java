package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * OnBackInvokedCallback that runs the given action when the system back is invoked (API 33+),
 * as BackCallbackCompat.createBackCallback hands it to the dispatcher.
 */
public class BackInvokeAdapter implements OnBackInvokedCallback {
    public final Runnable action;
    public final int kind;

    public BackInvokeAdapter(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
