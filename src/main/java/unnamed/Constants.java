/*
 * Declares a shared integer constant of zero for use by other classes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class Constants {
    public static final int ZERO_VALUE = 0;

    private static Handler mainHandler;

    /** The handler of the main thread, made on first use, that tasks are posted to. */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    static {
        Math.pow(10.0, 6.0);
    }
}
