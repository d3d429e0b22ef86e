/*
 * Keeps a fixed pool of four worker threads and builds asynchronous Handlers for a Looper, falling
 * back to an ordinary Handler when that isn't possible.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends Logger2 {
    public volatile Handler mainHandler;
    public final Object lock2 = new Object();
    /**
     * Threads come from NamedThreadFactory3(0); at most four tasks run at once and the rest queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory3(0));


    public static Handler createHandler(Looper looper) {
        // From API 28 ApiCompat builds the handler. Below that, reflection passes a null callback
        // and async set to true, and any reflection failure returns a plain Handler on the same
        // looper.
        if (Build.VERSION.SDK_INT >= 28) {
            return ApiCompat.createAsyncHandler(looper);
        } else {
            try {
                // hidden async Handler constructor on older API levels
                Class[] paramTypes = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                Handler handler = (Handler) Handler.class.getDeclaredConstructor(paramTypes).newInstance(looper, null, Boolean.TRUE);
                return handler;
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }
        }
    }
}
