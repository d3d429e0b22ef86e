package unnamed;

import android.view.Window;

/**
 * Helper methods for Android platform {@link android.view.Window.Callback}s.
 */
public abstract class WindowCallbackHelper {

    /**
     * Dispatches a {@link Window.Callback#onPointerCaptureChanged} call.
     *
     * @param hasCapture True when the view has captured pointer, false otherwise.
     */
    public static void dispatchPointerCaptureChanged(final Window.Callback callback, final boolean hasCapture) {
        // Here hasCapture is true when the view has pointer capture; the call goes straight to the
        // callback.
        callback.onPointerCaptureChanged(hasCapture);
    }

}
