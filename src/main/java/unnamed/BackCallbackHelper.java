/*
 * Registers a predictive back callback that wraps a MaterialBackHandler with a view's
 * OnBackInvokedDispatcher, and removes it again. register returns early while a callback is held,
 * so each helper registers at most one at a time until unregister clears it; isPriority picks
 * overlay over default priority.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(final MaterialBackHandler callback) {
        Objects.requireNonNull(callback);
        return new BackCallbackWrapper(callback, 1);
    }

    public void register(MaterialBackHandler listener, View view, boolean isPriority) {
        if (this.callback != null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();

        // With no dispatcher nothing is registered and callback stays null.
        if (dispatcher != null) {
            callback = createCallback(listener);
            dispatcher.registerOnBackInvokedCallback(
                    isPriority ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        }
    }


    public void unregister(View v) {
        OnBackInvokedDispatcher dispatcher = v.findOnBackInvokedDispatcher();
        // callback is cleared only when a dispatcher is found; otherwise a later register still
        // returns early.
        if (dispatcher != null) {
            dispatcher.unregisterOnBackInvokedCallback(callback);
            callback = null;
        }
    }
}
