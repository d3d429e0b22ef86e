package unnamed;

import android.view.Window;

/**
 * Getter and setter pair for a Window.Callback.
 */
public interface WindowCallbackHolder {
    Window.Callback getCallback2();
    void setCallback2(Window.Callback callback);

    /** The window's callback under the name DelegateHolder answers it by. */
    default Window.Callback getWindowCallback() {
        return getCallback2();
    }

    /** Sets the window's callback under the name DelegateHolder answers it by. */
    default void setWindowCallback(Window.Callback callback) {
        setCallback2(callback);
    }
}
