/*
 * Static helpers for the platform back-navigation API: find a view's dispatcher, wrap a Runnable
 * as a callback, and register or unregister it; dispatcher and callback arrive as Object and are
 * cast, so other types throw ClassCastException.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable action) {
        Objects.requireNonNull(action);
        return new BackInvokeAdapter(action, 3);
    }

    /**
     * 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is offered back events
     * before callbacks at the default priority 0.
     */
    public static void registerBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher)
                .registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher)
                .unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
