/*
 * Executor that runs each command by posting it to an Android Handler, with the mode field
 * choosing the path. Modes 2 and 4 reject a null command and throw RejectedExecutionException when
 * the post fails, while modes 0, 1 and 3 ignore the result of post. Any other mode reads the
 * Handler from a ConstraintsTracker held as target.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor2 implements Executor {
    public final int mode;
    public final Object target;

    public HandlerExecutor2(int mode){
        this.mode = mode;
        // Binds to the main looper, so commands run on the main thread.
        this.target = new Handler(Looper.getMainLooper());
    }

    public HandlerExecutor2(Handler handler) {
        // Mode 4 gives the checked path, with a null command and a failed post both throwing.
        this.mode = 4;
        this.target = Objects.requireNonNull(handler);
    }

    // Modes 0-4 expect a Handler target; any other mode expects a ConstraintsTracker
    public HandlerExecutor2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        switch (mode) {
            case 0 -> {
                Handler h = (Handler) target;
                h.post(command);
            }
            case 1 -> {
                Handler h = (Handler) target;
                h.post(command);
            }
            case 2 -> {
                Handler h = (Handler) target;
                Objects.requireNonNull(command);
                // Handler.post returns false when its looper is quitting, so the command would
                // never run; throwing tells the caller instead of dropping it silently.
                if (!h.post(command)) {
                    throw new RejectedExecutionException(h + " is shutting down");
                }
            }
            case 3 -> {
                Handler h = (Handler) target;
                h.post(command);
            }
            case 4 -> {
                Handler h = (Handler) target;
                Objects.requireNonNull(command);
                if (!h.post(command)) {
                    throw new RejectedExecutionException(h + " is shutting down");
                }
            }
            default -> {
                // Throws ClassCastException here if target is not a ConstraintsTracker.
                ConstraintsTracker tracker = (ConstraintsTracker) target;
                ((Handler) tracker.handler).post(command);
            }
        }
    }
}
