/*
 * Builds an asynchronous Handler on the looper; its messages are not held back by sync barriers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory
{
    public static Handler createHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }
}
