/*
 * Wraps Android's predictive-back API: it finds a view's back dispatcher, wraps a Runnable as a
 * back callback, and registers or unregisters that callback. Dispatcher and callback travel as
 * Object and are cast back, so callers must pass the values returned by getBackDispatcher and
 * createBackCallback.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(final View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable runnable) {
        Objects.requireNonNull(runnable);
        BackCallbackAdapter backCallbackAdapter = new BackCallbackAdapter(runnable,3);
        return backCallbackAdapter;
    }

    /**
     * Registers with a fixed priority of 1000000; unregistering needs the same callback object.
     */
    public static void registerBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
