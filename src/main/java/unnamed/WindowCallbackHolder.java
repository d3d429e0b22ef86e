package unnamed;

import android.view.Window;

/**
 * Getter and setter pair for a Window.Callback.
 */
public interface WindowCallbackHolder {
    Window.Callback getCallback2();
    void setCallback2(Window.Callback callback);
}
