package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor a finished, paused or cancelled download reports on: the main thread, so that the
 * listeners a screen gave the request may touch its views.
 */
public class ExecutorSupplier {
    /** Posts each task to the main thread's looper. */
    public final Executor callbackExecutor;

    public ExecutorSupplier() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.callbackExecutor = handler::post;
    }
}
